package com.syrario.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.Logger;

import org.xutils.x;

/**
 * Base of the app's Application: keeps the running instance for NetUtil and the utilities, the
 * sign-in screen to open on logout, and starts xUtils, Fresco and Logger.
 */
public class BaseApplication extends Application {

    protected static BaseApplication INSTANCE;

    /**
     * The sign-in screen; the app sets it in its onCreate.
     */
    public Class<? extends Activity> loginClass;

    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        x.Ext.init(this);
        Fresco.initialize(this);
        Logger.init(getPackageName());
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
