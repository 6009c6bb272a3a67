/*
 * Callback that reports a selection by its integer index.
 */
package com.syrario.oilup.widget.pickerView;

public  interface OnItemSelectedListener {

    void onItemSelected(int index);

}
