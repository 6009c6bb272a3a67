/*
 * Converts between dp and pixels using the screen density.
 */
package com.syrario.oilup.util;

import android.content.Context;

import com.syrario.base.util.BaseUtil;

/**
 * dp 与 px 换算
 */
public class DeviceUtils {

    public static int dp2px(Context context, float dpValue) {
        return BaseUtil.dip2px(context, dpValue);
    }

    public static float px2dp(Context context, float pxValue) {
        // For example 30px at density 3.0 gives 10dp.
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
