// Stand-in for Bugly's upgrade module (no upgrade service): no newer version is ever known, so a manual, non-silent check shows the "latest version" label.
package com.tencent.bugly.beta;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

public class Beta {

    public static String strToastYourAreTheLatestVersion;
    public static String strToastCheckUpgradeError;
    public static String strToastCheckingUpgrade;
    public static String strNotificationDownloading;
    public static String strNotificationClickToView;
    public static String strNotificationClickToInstall;
    public static String strNotificationClickToContinue;
    public static String strNotificationClickToRetry;
    public static String strNotificationDownloadSucc;
    public static String strNotificationDownloadError;
    public static String strNotificationHaveNewVersion;
    public static String strNetworkTipsMessage;
    public static String strNetworkTipsTitle;
    public static String strNetworkTipsConfirmBtn;
    public static String strNetworkTipsCancelBtn;
    public static String strUpgradeDialogVersionLabel;
    public static String strUpgradeDialogFileSizeLabel;
    public static String strUpgradeDialogUpdateTimeLabel;
    public static String strUpgradeDialogFeatureLabel;
    public static String strUpgradeDialogUpgradeBtn;
    public static String strUpgradeDialogInstallBtn;
    public static String strUpgradeDialogRetryBtn;
    public static String strUpgradeDialogContinueBtn;
    public static String strUpgradeDialogCancelBtn;

    public static boolean autoCheckUpgrade = true;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        // Unlike Bugly, no server is asked: only a manual, non-silent check after Bugly.init shows
        // a toast, holding whatever the label field was set to.
        if (isManual && !isSilence && Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, strToastYourAreTheLatestVersion, Toast.LENGTH_SHORT).show();
        }
    }
}
