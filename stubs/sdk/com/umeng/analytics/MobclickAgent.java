// Stand-in for Umeng analytics (no analytics service): sign-in and sign-off are recorded nowhere.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
