/*
 * Generic item source offering a count, the item at an index, and an item's index.
 */
package com.syrario.oilup.widget.pickerView;

public  interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
