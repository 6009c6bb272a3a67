/*
 * Login-state helpers over SystemPreferences. A user counts as logged in only when the IS_LOGIN
 * flag is true and a non-empty AUTHORIZATION token is stored. The other helpers open the
 * application's loginClass page when that check fails, or hand logout to BaseUtil with that page.
 */
package com.syrario.oilup.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syrario.base.BaseApplication;
import com.syrario.base.util.BaseConstants;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.SystemPreferences;

/**
 * 登录状态
 */
public class MyUtils {

    /**
     * 已登录：登录时保存了 OilUpIS_LOGIN 和 token（Authorization）
     */
    public static boolean isLogin() {
        // Both values must hold. A true flag with an empty or missing token still counts as logged
        // out.
        return SystemPreferences.getBoolean(BaseConstants.IS_LOGIN, false)
                && !TextUtils.isEmpty(SystemPreferences.getString(BaseConstants.AUTHORIZATION));
    }

    /**
     * 未登录时打开登录页并返回 false
     */
    public static boolean isLoginDeal(Activity activity) {
        if (isLogin()) {
            return true;
        }
        // The login page is only started here; the caller is expected to stop its action on the
        // false result.
        activity.startActivity(new Intent(activity, BaseApplication.getInstance().loginClass));
        return false;
    }

    /**
     * 退出登录，登录页取代之前所有页面
     */
    public static void logout(Activity activity) {
        // Activity shortcut that always passes isClearTask = true.
        logout(activity, true);
    }

    /**
     * 退出登录并打开登录页
     *
     * @param isClearTask see BaseUtil.logout
     */
    public static void logout(Context context, boolean isClearTask) {
        BaseUtil.logout(context, BaseApplication.getInstance().loginClass, isClearTask);
    }
}
