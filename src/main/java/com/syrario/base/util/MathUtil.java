/*
 * Money and duration helpers: converts a yuan amount string to whole cents, and formats a number
 * of seconds either as seconds or minutes text or as an mm:ss clock.
 */
package com.syrario.base.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 计算
 *
 */

public class MathUtil {

    /**
     * 元转换为分
     */
    public static long formatYuanToCent(String yuan) {
        long cent;
        // An empty or null string counts as 0 cents.
        if (TextUtils.isEmpty(yuan)) {
            cent = 0;
        } else {
            BigDecimal big = new BigDecimal(yuan);
            BigDecimal hundred = new BigDecimal(100);
            BigDecimal result = big.multiply(hundred);
            // longValue drops the fraction: "12.345" gives 1234.5, which becomes 1234.
            cent = result.longValue();
        }
        return cent;
    }

    /**
     * 格式化时间
     */
    public static String formatDuration(long seconds) {
        String duration;

        if (seconds < 60) {
            duration = seconds + "秒";
        } else {
            BigDecimal big = new BigDecimal(seconds);
            BigDecimal sixty = new BigDecimal(60);
            // Rounding mode 3 is floor, and the scale stays that of the dividend, which is 0. So
            // 150 seconds gives 2, shown as "2分钟".
            BigDecimal result = big.divide(sixty, 3);
            duration = result + "分钟";
        }
        return duration;
    }

    public static String formatDuration1(long seconds) {
        String duration = "";

        long ms = seconds * 1000;
        long minute = ms / (60 * 1000);//分
        long s = ms % (60 * 1000);//秒
        // s is always a whole number of seconds in ms, so rounding changes nothing. For example,
        // 125 gives minute 2 and second 5, shown as "02:05".
        long second = Math.round(s / 1000.0f);

        if (minute < 10) {
            duration += "0";
        }
        duration += minute + ":";

        if (second < 10) {
            duration += "0";
        }
        duration += second;

        return duration;
    }
}
