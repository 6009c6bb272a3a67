/*
 * Stays bound to one ViewPager as its page-change listener and keeps one TextView tab per page in
 * mTabLayout. Selection runs in both directions. A tab click sets the pager's page, and the
 * pager's onPageSelected calls setCurrentItem, which marks that tab selected and posts a scroll to
 * it. setViewPager must be called before notifyDataSetChanged or setCurrentItem. An outside
 * listener set through setOnPageChangeListener gets every page event forwarded after the tabs
 * update.
 */
package com.syrario.base.widget.pageindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.base.R;

/**
 * Tabs for the pages of a ViewPager, one per page title, in a horizontal scroll. The selected tab
 * is scrolled to the middle and shown in the main colour. Tabs are rebuilt by
 * notifyDataSetChanged from the pager's current adapter.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    /**
     * Interface for a callback when the selected tab has been reselected.
     */
    public interface OnTabReselectedListener {
        /**
         * Callback when the selected tab has been reselected.
         *
         * @param position Position of the current center item.
         */
        void onTabReselected(int position);
    }

    /**
     * Holds the tabs in page order. Each tab's tag is its page index.
     */
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private OnTabReselectedListener mTabReselectedListener;
    /**
     * Remembered so that rebuilding the tabs can reselect the same page, clamped to the new count.
     */
    private int mSelectedTabIndex;
    /**
     * The scroll waiting in the message queue, if any. It is set back to null once it has run.
     */
    private Runnable mTabSelector;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {
            // The pager's page is read before it changes, so that a tap on the current tab is
            // recognised as a reselection.
            final int oldSelected = mViewPager.getCurrentItem();
            final int newSelected = (Integer) view.getTag();
            mViewPager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && mTabReselectedListener != null) {
                mTabReselectedListener.onTabReselected(newSelected);
            }
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    /**
     * Scrolls to the tab at position. A missing child, such as an index past the last tab, does
     * nothing.
     */
    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (tabView == null) {
            return;
        }
        // Cancels a scroll still pending, so only the latest selection moves the strip.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                // Centres the tab. For example, with the tab's left at 500, tab width 100 and
                // strip width 400, the result is 500 - 150 = 350. Posting the runnable lets this
                // read positions after layout.
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending scroll so it does not run once the view has left the window.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    /**
     * The text colour follows the selected state: the main colour when selected and the default
     * text colour otherwise. setCurrentItem toggles that state. An iconResId of 0 means the tab
     * has no icon.
     */
    private void addTab(int index, CharSequence text, int iconResId) {
        final TextView tabView = new TextView(getContext());
        tabView.setTag(index);
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(text);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(15);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tabView.setPadding(padding, 0, padding, 0);
        tabView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.main_color),
                        getResources().getColor(R.color.default_text_color)}));
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        mTabLayout.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (mListener != null) {
            mListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // Updates the tabs before the outside listener hears of the new page.
        setCurrentItem(arg0);
        if (mListener != null) {
            mListener.onPageSelected(arg0);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager returns early, so this indicator is not registered twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Unregisters from the old pager so that its pages stop moving these tabs.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Needs a bound pager. A null adapter gives no tabs, and a null page title gives an empty tab.
     * For example, if 5 was selected and the count drops to 3, the selection becomes 2; a count of
     * 0 gives 0.
     */
    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        final int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            int iconResId = adapter instanceof IconPagerAdapter
                    ? ((IconPagerAdapter) adapter).getIconResId(i) : 0;
            addTab(i, title == null ? "" : title, iconResId);
        }
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = Math.max(0, count - 1);
        }
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // Binding already selects the remembered index; the initial position then overrides it.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Throws until setViewPager has been called.
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        // Also moves the pager, so selecting from code and selecting from a click end the same
        // way.
        mViewPager.setCurrentItem(item);

        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            // Exactly one tab is selected when item is in range. An index out of range leaves none
            // selected and starts no scroll.
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(item);
            }
        }
    }

    /**
     * The indicator occupies the pager's listener slot itself, so other code registers here to get
     * the forwarded events.
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }
}
