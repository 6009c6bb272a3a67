/*
 * Maps a gravity to a slide animation resource. Gravity.BOTTOM gives the bottom slide-in or
 * slide-out; any other gravity returns -1.
 */
package com.syrario.oilup.widget.pickerView;

import android.view.Gravity;

import com.syrario.oilup.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
        }

        return INVALID;
    }

}
