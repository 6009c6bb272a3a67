/*
 * Drives the sign-in, WeChat sign-in, phone registration, company registration, password reset and
 * phone-code picker screens under Robolectric against the stub server's accounts. Each test checks
 * the preferences, toasts and next activity a flow leaves behind. Each test seeds accounts through
 * server.accounts, starts a screen, types into fields and clicks by resource id, then waits for
 * results that arrive after the click before asserting. Screens opened for a result are chained by
 * hand: the test starts the recorded intent itself and passes the child's result code and intent
 * back to the parent with receiveResult.
 */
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
import com.syrario.oilup.activity.SupplierRecruitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, registration, reset password and the phone-code picker. */
public class SignInTest extends AppTest {

    /** Logging in keeps the account, the server's language, the country code and the IM token; the main screen connects the IM with it. */
    @Test
    public void loginOpensMainScreen() throws Exception {
        // The account exists on the stub server before the screen starts. Its lang "zh" is what
        // the assertions below expect to come back as language index 1 and a Chinese home-tab
        // label.
        Accounts.User u = server.accounts.add("login-user", "pw1");
        u.lang = "zh";
        LoginActivity a = start(intent(LoginActivity.class));
        type(a, R.id.et_account, "login-user");
        type(a, R.id.et_password, "pw1");
        click(a, R.id.btn_login);
        // Login completes after the click returns, so the test waits for the screen to finish
        // before reading which activity it started.
        waitFor(a::isFinishing);
        // Peek rather than get leaves the MainActivity intent queued, so startNext(a) further down
        // can still launch it.
        assertEquals(MainActivity.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(u.token, SystemPreferences.getString("Authorization"));
        assertEquals("login-user", SystemPreferences.getString("OilUpuserName"));
        // The password is kept as an empty string, not as the typed "pw1".
        assertEquals("", SystemPreferences.getString("OilUpuserPassword"));
        // No code was picked on this screen, yet "86" is saved, matching the "+86" default the
        // register screen shows in the phone-code test.
        assertEquals("86", SystemPreferences.getString("OilUpcountryCode"));
        // A default of -1 makes a missing key fail the check instead of reading as index 0.
        assertEquals(1, SystemPreferences.getInt("OilUplangIndex", -1));
        // The string is resolved through the activity, so it shows the locale switched by the
        // server's "zh".
        assertEquals("首页", a.getString(R.string.tab_home));
        // The IM token is "im-" followed by the user id, for example user 7 gives "im-7".
        assertEquals("im-" + u.userId, SystemPreferences.getString("loginToken"));
        // Clearing the log first means only lines written by the main screen are searched for
        // "CONNECTED".
        ShadowLog.clear();
        startNext(a);
        boolean connected = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The |= keeps the flag true once any log message contains the word, so all entries
            // are scanned.
            connected |= item.msg.contains("CONNECTED");
        }
        assertTrue(connected);
    }

    /** WeChat sign-in: a WeChat bound to no account registers first and is signed in; next time it signs in at once. */
    @Test
    public void wechatSignInRegistersThenSignsIn() throws Exception {
        LoginActivity login = start(intent(LoginActivity.class));
        click(login, R.id.tv_wechat_login);
        // A WeChat bound to no account makes login start the register screen for a result. The
        // test waits for that intent, then takes it so the result can be handed back to the same
        // request.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        // The register screen is started by hand from the recorded intent, which carries the
        // UNIONID extra.
        RegisterActivity a = start(toRegister);
        fillRegistration(a, "13700000003", "wx-newbie");
        click(a, R.id.tv_signup);
        waitFor(a::isFinishing);
        Accounts.User u = server.accounts.byName("wx-newbie");
        // The new account must be bound to the same union id the login screen passed along.
        assertEquals(toRegister.getStringExtra("UNIONID"), u.unionId);
        // Only once the register result reaches the login screen does login finish signed in as
        // the new user.
        shadowOf(login).receiveResult(toRegister, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals(u.token, SystemPreferences.getString("Authorization"));

        // The second attempt uses the now-bound union id, so login goes straight to MainActivity
        // with no register screen.
        LoginActivity again = start(intent(LoginActivity.class));
        click(again, R.id.tv_wechat_login);
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(u.token, SystemPreferences.getString("Authorization"));
    }

    /**
     * An empty password is refused on the device with a toast; a wrong one is sent and the
     * server's "Wrong password" message is toasted, with no token stored and the screen left open.
     */
    @Test
    public void emptyFieldOrWrongPasswordShowsTheMessage() throws Exception {
        server.accounts.add("wrong-pw-user", "right");
        LoginActivity a = start(intent(LoginActivity.class));
        type(a, R.id.et_account, "wrong-pw-user");
        click(a, R.id.btn_login);
        // No wait is needed here: the empty-field check toasts at once, before any request.
        assertEquals(a.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password, "wrong");
        click(a, R.id.btn_login);
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SystemPreferences.getString("Authorization"));
        assertEquals(false, a.isFinishing());
    }

    /**
     * Phone registration hides the reset-password field and refuses an empty mobile. A wrong code
     * is rejected by the server; the right code creates the account, signs it in and opens the
     * profile screen in state "1".
     */
    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        LoginActivity login = start(intent(LoginActivity.class));
        click(login, R.id.tv_register);
        RegisterActivity a = startNext(login);
        // ed_signup_password is the new-password field of the reset form, hidden in register mode.
        assertEquals(false, a.findViewById(R.id.ed_signup_password).isShown());
        click(a, R.id.tv_signup);
        assertEquals(a.getString(R.string.input_mobile), ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_signup_username, "13700000001");
        click(a, R.id.tv_get_code);
        // The code request is asynchronous; the test waits until the stub server has recorded a
        // code for this mobile.
        waitFor(() -> server.accounts.codeSentTo("13700000001") != null);
        type(a, R.id.ed_user_name, "newbie");
        type(a, R.id.ed_user_password, "pw1");
        // "x" is a code the server never sent, so the server answers with its wrong-code message.
        type(a, R.id.ed_signup_code, "x");
        click(a, R.id.tv_signup);
        waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The test reads back the code the server sent, so it does not depend on how codes are
        // made.
        type(a, R.id.ed_signup_code, server.accounts.codeSentTo("13700000001"));
        click(a, R.id.tv_signup);
        waitFor(a::isFinishing);
        Accounts.User u = server.accounts.byName("newbie");
        assertEquals("13700000001", u.mobile);
        assertEquals(u.token, SystemPreferences.getString("Authorization"));
        assertEquals("", SystemPreferences.getString("OilUpuserPassword"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        // STATE "1" is the extra the profile screen receives after a fresh registration.
        assertEquals("1", next.getStringExtra("STATE"));
    }

    /** A company registers from the supplier page; its first profile step shows its organisation and company type. */
    @Test
    public void companyRegistersAndSeesItsProfile() throws Exception {
        // This screen is built and set up directly with Robolectric rather than through the start
        // helper.
        SupplierRecruitActivity recruit = Robolectric.buildActivity(SupplierRecruitActivity.class).setup().get();
        click(recruit, R.id.bt_want_join);
        RegisterActivity a = startNext(recruit);
        fillRegistration(a, "13700000004", "rig-co");
        click(a, R.id.tv_signup);
        // Company registration also needs a company name; it is checked before any request, so the
        // toast is read at once.
        assertEquals(a.getString(R.string.input_company_name), ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_company_name, "Rig Co");
        click(a, R.id.tv_business_nature);
        // The picker is found through the latest dialog's content view: its first child, then the
        // inner group's first child.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        click(a, R.id.tv_signup);
        waitFor(a::isFinishing);
        MyInfoActivity info = startNext(a);
        TextView org = info.findViewById(R.id.tv_enterprise_text);
        // The profile fills in after its own request, so the test waits for the organisation text.
        // contentEquals compares the CharSequence from getText with "Rig Co".
        waitFor(() -> "Rig Co".contentEquals(org.getText()));
        // The choice clicked in the picker must show as the first entry of the enterprise_nature
        // array.
        assertEquals(info.getResources().getStringArray(R.array.enterprise_nature)[0],
                ((TextView) info.findViewById(R.id.tv_enterprise_type_text)).getText().toString());
        // With no personal details entered yet, the name row stays hidden and the no-input hint
        // shows.
        assertEquals(false, info.findViewById(R.id.tv_name_text).isShown());
        assertEquals(true, info.findViewById(R.id.tv_no_input).isShown());
    }

    @Test
    public void resetPasswordFromLogin() throws Exception {
        Accounts.User u = server.accounts.add("reset-user", "old");
        // The reset looks the user up by mobile, so the account needs one before a code can be
        // sent to it.
        u.mobile = "13700000002";
        LoginActivity login = start(intent(LoginActivity.class));
        click(login, R.id.tv_forget_password);
        RegisterActivity a = startNext(login);
        type(a, R.id.ed_signup_username, "13700000002");
        click(a, R.id.tv_get_code);
        waitFor(() -> server.accounts.codeSentTo("13700000002") != null);
        type(a, R.id.ed_signup_code, server.accounts.codeSentTo("13700000002"));
        // In reset mode the registration password field is hidden; the new password goes in
        // ed_signup_password instead.
        assertEquals(false, a.findViewById(R.id.ed_user_password).isShown());
        click(a, R.id.tv_signup);
        // A new password is required before any request is sent.
        assertEquals(a.getString(R.string.input_new_password), ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_signup_password, "new");
        click(a, R.id.tv_signup);
        // Success is judged on the server's record: the stored password changes to "new".
        waitFor(() -> "new".equals(u.password));
        // The return to the login screen comes after the server answers, so the test waits for it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickPhoneCode() throws Exception {
        // TYPE 1 opens the register screen directly; its phone code starts at "+86".
        RegisterActivity a = start(intent(RegisterActivity.class).putExtra("TYPE", 1));
        assertEquals("+86", ((TextView) a.findViewById(R.id.tv_phone_code)).getText().toString());
        click(a, R.id.tv_phone_code);
        // The intent is peeked, not taken, so startNext can launch it and receiveResult can match
        // it later.
        Intent pick = shadowOf(a).peekNextStartedActivity();
        SelectPhoneCodeActivity picker = startNext(a);
        ListView list = picker.findViewById(R.id.lv_phone_code);
        // The list adapter is set after the codes load, so clicks wait for it.
        waitFor(() -> list.getAdapter() != null);
        // Position 2 is expected to yield "+44", as the final assertion checks.
        shadowOf(list).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is passed back by hand to update the register screen's code.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+44", ((TextView) a.findViewById(R.id.tv_phone_code)).getText().toString());
    }
}
