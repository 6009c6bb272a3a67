/*
 * Callback that receives one untyped Object when onDismiss is invoked.
 */
package com.syrario.oilup.widget.pickerView;

public  interface OnDismissListener{

    public void onDismiss(Object o);

}
