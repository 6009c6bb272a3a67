package com.syrario.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class FloatPermissionManager {

    private static final FloatPermissionManager INSTANCE = new FloatPermissionManager();

    public static FloatPermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true when the app may draw over other apps. Otherwise opens the system page where the
     * user grants it and returns false.
     */
    public boolean applyFloatWindow(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        return false;
    }
}
