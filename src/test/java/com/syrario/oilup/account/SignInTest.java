package com.syrario.oilup.account;

import android.content.Intent;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

import static com.syrario.oilup.account.AccountTest.click;
import static com.syrario.oilup.account.AccountTest.intent;
import static com.syrario.oilup.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, registration, reset password and the phone-code picker. */
public class SignInTest extends AppTest {

    @Test
    public void loginOpensMainScreen() throws Exception {
        Accounts.User u = server.accounts.add("login-user", "pw1");
        LoginActivity a = start(intent(LoginActivity.class));
        type(a, R.id.et_account, "login-user");
        type(a, R.id.et_password, "pw1");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(u.token, SystemPreferences.getString("Authorization"));
        assertEquals("login-user", SystemPreferences.getString("OilUpuserName"));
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
}
