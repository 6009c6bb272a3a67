/*
 * Stores an Activity and a flag for whether to finish it when the user declines to open settings;
 * the constructor only keeps both values.
 */
package com.syrario.oilup.util.permission;

import android.app.Activity;

/**
 * 权限设置（系统设置页）的持有者；目前只被创建
 */
public class PermissionSetting {

    private Activity activity;
    /**
     * 用户拒绝去设置时是否关闭页面
     */
    private boolean isFinish;

    public PermissionSetting(Activity activity, boolean isFinish) {
        this.activity = activity;
        this.isFinish = isFinish;
    }
}
