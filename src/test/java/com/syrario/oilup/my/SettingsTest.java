/*
 * Robolectric tests drive the settings screen, opened from the me tab's settings button after
 * signing in as a stub-server user. They cover logging out, switching the language to Chinese and
 * back, and clearing the cache, checking the version and opening the password, about and feedback
 * pages. Each test checks the stored preferences, the intents that were started and the texts on
 * screen.
 */
package com.syrario.oilup.my;

import android.content.Intent;
import android.widget.TextView;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.AboutOursActivity;
import com.syrario.oilup.activity.DemandHallActivity;
import com.syrario.oilup.activity.FeedbackActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MyActivity;
import com.syrario.oilup.activity.MySettingActivity;
import com.syrario.oilup.activity.RegisterActivity;
import com.syrario.oilup.util.DataCleanManager;
import com.syrario.oilup.util.MyUtils;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MyTest {

    /** Log out from the settings of the "me" tab: the stored sign-in is gone and the main screen starts afresh. */
    @Test
    public void logsOut() throws Exception {
        signIn("dan");
        MySettingActivity settings = open(meTab(), R.id.right_to_setting);
        click(settings, R.id.tv_logout);
        // Logging out asks for confirmation, and only the dialog's sure button clears the sign-in
        // that the assertions below look for.
        clickInDialog(str(R.string.btn_sure));
        assertFalse(MyUtils.isLogin());
        // Both the in-memory login flag and the stored Authorization preference must be cleared,
        // so a restart cannot sign the user back in.
        assertTrue(SystemPreferences.getString("Authorization").isEmpty());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen must start with its old task cleared, so that no signed-in screen stays
        // on the back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The language is switched on the server, kept, and the app restarts in it: the tabs, the me tab and a list speak it; then back to English. */
    @Test
    public void switchesLanguage() throws Exception {
        Accounts.User u = signIn("eve");
        MySettingActivity settings = open(meTab(), R.id.right_to_setting);
        TextView lang = settings.findViewById(R.id.tv_lang_value);
        // Eve's account starts in English, and the later picks rely on index 1 of the list being
        // Chinese and index 0 English.
        assertEquals("English", lang.getText().toString());
        click(settings, R.id.tv_language);
        pick(1);
        // Waiting for settings to finish lets the server-side lang and the stored index be checked
        // only after the switch has completed.
        waitFor(settings::isFinishing);
        assertEquals("zh", u.lang);
        // A default of -1 makes a missing key fail this check instead of passing as 0.
        assertEquals(1, SystemPreferences.getInt("OilUplangIndex", -1));
        // The restart is the next activity that settings started, a fresh MainActivity that is
        // built in the new language.
        MainActivity main = startNext(settings);
        assertEquals("首页", tabLabel(main, "home"));
        assertEquals("我的", tabLabel(main, "my"));
        // Index 4 gives the me tab and index 1 the demand hall, as the returned activity types
        // show.
        MyActivity my = startTab(main, 4);
        // This waits until the member data from the stub server is shown, then checks that the
        // member line carries this user's id.
        waitFor(() -> texts(my).contains("未认证"));
        assertTrue(texts(my).containsAll(Arrays.asList("会员ID： " + u.userId, "签到")));
        DemandHallActivity hall = startTab(main, 1);
        // A row ending in the Chinese suffix shows that the hall's list has loaded in the new
        // language.
        waitFor(() -> texts(hall).stream().anyMatch(t -> t.endsWith("人已抢单")));
        assertTrue(texts(hall).containsAll(Arrays.asList("排序", "类型")));

        MySettingActivity zh = open(my, R.id.right_to_setting);
        assertEquals("简体中文", ((TextView) zh.findViewById(R.id.tv_lang_value)).getText().toString());
        assertEquals("设置", zh.getTitleBar().getTitleText());
        assertTrue(texts(zh).containsAll(Arrays.asList("语言", "退出登录")));
        click(zh, R.id.tv_language);
        // Index 0 switches back to English, which is checked on the server and in the new main
        // screen's home tab label.
        pick(0);
        waitFor(zh::isFinishing);
        assertEquals("en", u.lang);
        MainActivity en = startNext(zh);
        assertEquals("Home", tabLabel(en, "home"));
    }

    /** A tab's label, as its indicator shows it. */
    private static String tabLabel(MainActivity main, String tag) {
        // The label is a TextView inside the tab's indicator view, which is reached through the
        // Robolectric shadows of the TabHost and of the tab spec.
        return ((TextView) shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getIndicatorAsView().findViewById(R.id.tv_tab_name)).getText().toString();
    }

    /** The cache is cleared, the version is checked, and the password, about and feedback pages open. */
    @Test
    public void cacheVersionAndPages() throws Exception {
        signIn("finn");
        MySettingActivity settings = open(meTab(), R.id.right_to_setting);
        // A 4096-byte file in the cache dir gives the clearing step something to delete, and its
        // absence afterwards proves that the dir was emptied.
        File junk = new File(settings.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        click(settings, R.id.tv_cleancache);
        assertFalse(junk.exists());
        // The label must match the size recomputed after clearing, not the size from before.
        assertEquals(DataCleanManager.getTotalCacheSize(settings),
                ((TextView) settings.findViewById(R.id.tv_cleancache_text)).getText().toString());

        click(settings, R.id.tv_version);
        // Idling the main looper lets any work that the version check posted run before the latest
        // toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Beta.strToastYourAreTheLatestVersion, ShadowToast.getTextOfLatestToast());

        click(settings, R.id.tv_changepassword);
        Intent reset = shadowOf(settings).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        // The BOOLEAN extra set to true marks this register screen as the password page.
        assertTrue(reset.getBooleanExtra("BOOLEAN", false));
        // The open helper returns the activity that the click started, so these lines check which
        // screen each item leads to.
        assertTrue(open(settings, R.id.tv_aboutour) instanceof AboutOursActivity);
        assertTrue(open(settings, R.id.tv_feedback) instanceof FeedbackActivity);
    }
}
