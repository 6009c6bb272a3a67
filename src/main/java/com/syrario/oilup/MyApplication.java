/*
 * Sets up process-wide services when the app starts: the login screen for the base class, the app
 * language, the IM client with an extra message template, and the Bugly upgrade checker with
 * localized texts. getInstance casts the base class's shared INSTANCE, so callers get this
 * subclass with its public mainActivity and myInfoRes fields, which other code reads and sets.
 * attachBaseContext installs MultiDex before onCreate runs, so every later step can load classes
 * from secondary dex files.
 */
package com.syrario.oilup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.base.BaseApplication;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.provider.ContactNotificationMessageProvider;
import com.syrario.oilup.util.IMManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import io.rong.imkit.RongIM;

public class MyApplication extends BaseApplication {
    public MainActivity mainActivity;
    public MyInfoRes myInfoRes;

    /**
     * Casts the base class's INSTANCE to this type; if INSTANCE holds any other application class,
     * the cast throws ClassCastException.
     */
    public static MyApplication getInstance() {
        return (MyApplication) INSTANCE;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // loginClass is inherited from the base application; this sets it to LoginActivity.
        loginClass = LoginActivity.class;
        // Runs before initBugly, whose setBuglyStr reads all its texts through getString.
        BaseUtil.changeAppLanguage(this);
        IMManager.init(this);
        // A failed template registration is only printed, so startup still goes on to initBugly
        // without this provider.
        try {
            RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initBugly();
    }

    /**
     * Copies each upgrade and download text from this app's string resources into the static Beta
     * fields, overwriting whatever they held; it is public, so other code can call it again to
     * refresh them.
     */
    public void setBuglyStr() {
        Beta.strToastYourAreTheLatestVersion = getString(R.string.strToastYourAreTheLatestVersion);
        Beta.strToastCheckUpgradeError = getString(R.string.strToastCheckUpgradeError);
        Beta.strToastCheckingUpgrade = getString(R.string.strToastCheckingUpgrade);
        Beta.strNotificationDownloading = getString(R.string.strNotificationDownloading);
        Beta.strNotificationClickToView = getString(R.string.strNotificationClickToView);
        Beta.strNotificationClickToInstall = getString(R.string.strNotificationClickToInstall);
        Beta.strNotificationClickToContinue = getString(R.string.strNotificationClickToContinue);
        Beta.strNotificationClickToRetry = getString(R.string.strNotificationClickToRetry);
        Beta.strNotificationDownloadSucc = getString(R.string.strNotificationDownloadSucc);
        Beta.strNotificationDownloadError = getString(R.string.strNotificationDownloadError);
        Beta.strNotificationHaveNewVersion = getString(R.string.strNotificationHaveNewVersion);
        Beta.strNetworkTipsMessage = getString(R.string.strNetworkTipsMessage);
        Beta.strNetworkTipsTitle = getString(R.string.strNetworkTipsTitle);
        Beta.strNetworkTipsConfirmBtn = getString(R.string.strNetworkTipsConfirmBtn);
        Beta.strNetworkTipsCancelBtn = getString(R.string.strNetworkTipsCancelBtn);
        Beta.strUpgradeDialogVersionLabel = getString(R.string.strUpgradeDialogVersionLabel);
        Beta.strUpgradeDialogFileSizeLabel = getString(R.string.strUpgradeDialogFileSizeLabel);
        Beta.strUpgradeDialogUpdateTimeLabel = getString(R.string.strUpgradeDialogUpdateTimeLabel);
        Beta.strUpgradeDialogFeatureLabel = getString(R.string.strUpgradeDialogFeatureLabel);
        Beta.strUpgradeDialogUpgradeBtn = getString(R.string.strUpgradeDialogUpgradeBtn);
        Beta.strUpgradeDialogInstallBtn = getString(R.string.strUpgradeDialogInstallBtn);
        Beta.strUpgradeDialogRetryBtn = getString(R.string.strUpgradeDialogRetryBtn);
        Beta.strUpgradeDialogContinueBtn = getString(R.string.strUpgradeDialogContinueBtn);
        Beta.strUpgradeDialogCancelBtn = getString(R.string.strUpgradeDialogCancelBtn);
    }

    /**
     * Texts are set first, then MainActivity is added to canShowUpgradeActs so the upgrade prompt
     * can appear there, and Bugly.init runs last with BuildConfig.DEBUG as its debug flag.
     */
    private void initBugly() {
        setBuglyStr();
        if ("debug".equals("release") || "spd".equals("release")) {
            Beta.autoCheckUpgrade = false;
        }
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuildConfig.DEBUG);
    }

    /**
     * MultiDex.install must run here, before onCreate, so classes outside the main dex file can be
     * loaded during the rest of startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
