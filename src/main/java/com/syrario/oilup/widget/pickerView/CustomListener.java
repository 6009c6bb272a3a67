/*
 * Callback that receives a View from its customLayout method.
 */
package com.syrario.oilup.widget.pickerView;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
