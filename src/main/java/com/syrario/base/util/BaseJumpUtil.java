package com.syrario.base.util;

import android.app.Activity;
import android.content.Intent;

import com.syrario.base.activity.BigImageActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * base 包内的页面跳转
 */
public class BaseJumpUtil {

    /**
     * 查看大图。Extras for BigImageActivity:
     * BaseIntentFlag.POSITION ("POSITION", int): index of the image shown first;
     * BaseIntentFlag.OBJ_LIST ("OBJ_LIST", ArrayList&lt;String&gt;): the image urls or local paths.
     */
    public static void jumpToBigImg(Activity activity, int position, String... imgUrls) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra(BaseIntentFlag.POSITION, position);
        intent.putStringArrayListExtra(BaseIntentFlag.OBJ_LIST, new ArrayList<>(Arrays.asList(imgUrls)));
        activity.startActivity(intent);
    }
}
