package com.syrario.base.widget.pageindicator;

public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Page count; getIconResId supplies an icon for each index from 0 up to this count minus one.
     */
    int getCount();
}
