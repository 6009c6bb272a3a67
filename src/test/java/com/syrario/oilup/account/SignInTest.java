package com.syrario.oilup.account;

import android.content.Intent;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MyInfoActivity;
import com.syrario.oilup.activity.RegisterActivity;
import com.syrario.oilup.activity.SelectPhoneCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, registration, reset password and the phone-code picker. */
public class SignInTest extends AppTest {

    /** Logging in keeps the account and the IM token; the main screen connects the IM with it. */
    @Test
    public void loginOpensMainScreen() throws Exception {
        Accounts.User u = server.accounts.add("login-user", "pw1");
        LoginActivity a = start(intent(LoginActivity.class));
        type(a, R.id.et_account, "login-user");
        type(a, R.id.et_password, "pw1");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(u.token, SystemPreferences.getString("Authorization"));
        assertEquals("login-user", SystemPreferences.getString("OilUpuserName"));
        assertEquals("im-" + u.userId, SystemPreferences.getString("loginToken"));
        ShadowLog.clear();
        startNext(a);
        boolean connected = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            connected |= item.msg.contains("CONNECTED");
        }
        assertTrue(connected);
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsTheMessage() throws Exception {
        server.accounts.add("wrong-pw-user", "right");
        LoginActivity a = start(intent(LoginActivity.class));
        type(a, R.id.et_account, "wrong-pw-user");
        click(a, R.id.btn_login);
        assertEquals(a.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password, "wrong");
        click(a, R.id.btn_login);
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SystemPreferences.getString("Authorization"));
        assertEquals(false, a.isFinishing());
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        LoginActivity login = start(intent(LoginActivity.class));
        click(login, R.id.tv_register);
        RegisterActivity a = startNext(login);
        type(a, R.id.ed_signup_username, "13700000001");
        click(a, R.id.tv_get_code);
        waitFor(() -> server.accounts.codeSentTo("13700000001") != null);
        type(a, R.id.ed_user_name, "newbie");
        type(a, R.id.ed_user_password, "pw1");
        type(a, R.id.ed_signup_code, "x");
        click(a, R.id.tv_signup);
        waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.ed_signup_code, server.accounts.codeSentTo("13700000001"));
        click(a, R.id.tv_signup);
        waitFor(a::isFinishing);
        Accounts.User u = server.accounts.byName("newbie");
        assertEquals("13700000001", u.mobile);
        assertEquals(u.token, SystemPreferences.getString("Authorization"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("STATE"));
    }

    @Test
    public void resetPasswordFromLogin() throws Exception {
        Accounts.User u = server.accounts.add("reset-user", "old");
        u.mobile = "13700000002";
        LoginActivity login = start(intent(LoginActivity.class));
        click(login, R.id.tv_forget_password);
        RegisterActivity a = startNext(login);
        type(a, R.id.ed_signup_username, "13700000002");
        click(a, R.id.tv_get_code);
        waitFor(() -> server.accounts.codeSentTo("13700000002") != null);
        type(a, R.id.ed_signup_code, server.accounts.codeSentTo("13700000002"));
        type(a, R.id.ed_signup_password, "new");
        click(a, R.id.tv_signup);
        waitFor(() -> "new".equals(u.password));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickPhoneCode() throws Exception {
        RegisterActivity a = start(intent(RegisterActivity.class).putExtra("TYPE", 1));
        click(a, R.id.tv_phone_code);
        Intent pick = shadowOf(a).peekNextStartedActivity();
        SelectPhoneCodeActivity picker = startNext(a);
        ListView list = picker.findViewById(R.id.lv_phone_code);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+44", ((TextView) a.findViewById(R.id.tv_phone_code)).getText().toString());
    }
}
