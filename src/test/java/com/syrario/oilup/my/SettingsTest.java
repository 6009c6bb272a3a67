package com.syrario.oilup.my;

import android.content.Intent;
import android.widget.TextView;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MySettingActivity;
import com.syrario.oilup.util.MyUtils;

import org.junit.Test;

import io.rong.imkit.RongIM;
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
        clickInDialog(str(R.string.btn_sure));
        assertFalse(MyUtils.isLogin());
        assertTrue(SystemPreferences.getString("Authorization").isEmpty());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The language is switched on the server, kept, and the app restarts in it. */
    @Test
    public void switchesLanguage() throws Exception {
        Accounts.User u = signIn("eve");
        MySettingActivity settings = open(meTab(), R.id.right_to_setting);
        TextView lang = settings.findViewById(R.id.tv_lang_value);
        assertEquals("English", lang.getText().toString());
        click(settings, R.id.tv_language);
        pick(1);
        waitFor(settings::isFinishing);
        assertEquals("zh", u.lang);
        assertEquals(1, SystemPreferences.getInt("OilUplangIndex", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        MySettingActivity restarted = start(new Intent(settings, MySettingActivity.class));
        assertEquals("简体中文", ((TextView) restarted.findViewById(R.id.tv_lang_value)).getText().toString());
        assertEquals("设置", restarted.getTitleBar().getTitleText());
    }
}
