/*
 * A Switch built from layout attributes with its on and off texts cleared, so it shows no labels.
 */
package com.syrario.base.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 开关按钮，没有文字
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextOn("");
        setTextOff("");
    }
}
