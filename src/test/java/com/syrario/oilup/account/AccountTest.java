/*
 * Tests account screens against the server's user records. Each test signs in a named user, opens
 * a screen with the extras the app uses, drives its fields, and checks the server's user, stored
 * preferences or the screens started. Verification codes are read back from the server with
 * codeSentTo, so bind flows can type the real code. Two tests cover logging out: one through the
 * IM kick callback run on its own thread, one through a request made with a stale Authorization
 * token.
 */
package com.syrario.oilup.account;

import android.content.Intent;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.appbk.api.UserBasic;
import com.syrario.oilup.activity.AccountSecurityActivity;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MyInfoActivity;
import com.syrario.oilup.activity.ModifyPasswordActivity;
import com.syrario.oilup.activity.ModifyUserNameActivity;
import com.syrario.oilup.activity.RelatedPhoneActivity;
import com.syrario.oilup.activity.RelatedPhoneSubmitActivity;
import com.syrario.oilup.util.IMManager;
import com.syrario.oilup.widget.CustomDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import io.rong.imlib.RongIMClient;
import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Account and security: password, phone/email binding, user name, WeChat, token expiry. */
public class AccountTest extends AppTest {

    @Test
    public void accountSecurityShowsBindingsAndOpensEditors() throws Exception {
        Accounts.User u = signIn("safe-user", "pw");
        // Set on the server's user before the screen opens, so the screen shows the phone as bound
        // and later passes this number in the PHONE extra.
        u.mobile = "13500000001";
        UserBasic user = new UserBasic();
        user.setIsConfirm(0);
        AccountSecurityActivity a = start(intent(AccountSecurityActivity.class).putExtra("OBJ", user));
        String bound = a.getString(R.string.phone_connected);
        waitFor(() -> texts(a).contains(bound));
        assertEquals(true, texts(a).contains(a.getString(R.string.mailbox_linked_one)));
        // getNextStartedActivity consumes the intent, so each check reads the start that the click
        // just before it made.
        click(a, R.id.rl_phone_connect);
        Intent phone = shadowOf(a).getNextStartedActivity();
        assertEquals(RelatedPhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13500000001", phone.getStringExtra("PHONE"));
        click(a, R.id.rl_change_password);
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.rl_real_name_certified);
        assertEquals(MyInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        Accounts.User u = signIn("pw-user", "old1");
        ModifyPasswordActivity a = start(intent(ModifyPasswordActivity.class));
        click(a, R.id.bt_submit_modify_password);
        // An empty old password is refused at once, before anything is sent.
        assertEquals(a.getString(R.string.input_old_password), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_old_password, "wrong");
        type(a, R.id.et_new_password, "new1");
        type(a, R.id.et_sure_password, "new1");
        click(a, R.id.bt_submit_modify_password);
        // The server's error message is shown as the toast text as it stands, so the wait is on
        // that exact string.
        waitFor(() -> "Wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        // The new and confirm fields still hold new1, so only the old password is retyped.
        type(a, R.id.et_old_password, "old1");
        click(a, R.id.bt_submit_modify_password);
        waitFor(a::isFinishing);
        assertEquals("new1", u.password);
    }

    /** Signed in on another client: the IM's kick logs this one out, and the IM's thread goes on. */
    @Test
    public void kickedOfflineByAnotherClientLogsOut() throws Exception {
        signIn("kicked-user", "pw");
        // The listener is a private field of the IMManager singleton, read by reflection so the
        // test can call it as the IM would.
        Field f = IMManager.class.getDeclaredField("connectionStatusListener");
        f.setAccessible(true);
        RongIMClient.ConnectionStatusListener listener = (RongIMClient.ConnectionStatusListener) f.get(IMManager.getInstance());
        // Run on its own daemon thread; joining with a five-second limit and checking isAlive
        // fails the test if handling the kick blocks the caller's thread.
        Thread im = new Thread(() -> listener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT));
        im.setDaemon(true);
        im.start();
        im.join(5000);
        assertEquals(false, im.isAlive());
        // The logout lands later, so the flag is waited on; the token is then the empty string.
        waitFor(() -> !SystemPreferences.getBoolean("OilUpIS_LOGIN", false));
        assertEquals("", SystemPreferences.getString("Authorization"));
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() throws Exception {
        signIn("expired-user", "pw");
        // Replacing the saved token makes the next request carry one the server does not accept.
        SystemPreferences.save("Authorization", "stale-token");
        ModifyPasswordActivity a = start(intent(ModifyPasswordActivity.class));
        type(a, R.id.et_old_password, "pw");
        type(a, R.id.et_new_password, "x");
        type(a, R.id.et_sure_password, "x");
        click(a, R.id.bt_submit_modify_password);
        // The login start may be recorded on the application or on the activity, so either ends
        // the wait; the check then reads the activity's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SystemPreferences.getString("Authorization"));
        assertEquals(false, SystemPreferences.getBoolean("OilUpIS_LOGIN", false));
    }

    @Test
    public void bindThenChangePhone() throws Exception {
        Accounts.User u = signIn("phone-user", "pw");
        // TYPE 3 with STATE 0 opens the form to bind a phone; STATE 1 below opens it to verify the
        // bound phone first.
        RelatedPhoneActivity bind = start(intent(RelatedPhoneActivity.class, "TYPE", "3", "STATE", "0", "flag", "86"));
        type(bind, R.id.et_related_phone_cn, "13800000001");
        click(bind, R.id.tv_get_code);
        // codeSentTo reads the code the server issued to this number, so the test types the real
        // one.
        waitFor(() -> server.accounts.codeSentTo("13800000001") != null);
        type(bind, R.id.ed_phone_code, server.accounts.codeSentTo("13800000001"));
        click(bind, R.id.bt_submit);
        waitFor(bind::isFinishing);
        assertEquals("13800000001", u.mobile);

        // change: verify the bound number, then bind the new one
        RelatedPhoneActivity verify = start(intent(RelatedPhoneActivity.class, "TYPE", "3", "STATE", "1", "flag", "86",
                "PHONE", "13800000001"));
        click(verify, R.id.tv_get_code);
        waitFor(() -> server.accounts.codeSentTo("13800000001") != null);
        type(verify, R.id.ed_phone_code, server.accounts.codeSentTo("13800000001"));
        click(verify, R.id.bt_submit);
        // Verifying the bound number starts the submit screen for the new one rather than
        // finishing.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        RelatedPhoneSubmitActivity submit = startNext(verify);
        type(submit, R.id.et_related_phone_cn, "13900000002");
        click(submit, R.id.tv_get_code);
        waitFor(() -> server.accounts.codeSentTo("13900000002") != null);
        type(submit, R.id.ed_phone_code, server.accounts.codeSentTo("13900000002"));
        click(submit, R.id.bt_submit);
        waitFor(submit::isFinishing);
        assertEquals("13900000002", u.mobile);
    }

    @Test
    public void bindEmailWithWrongCodeIsRefused() throws Exception {
        Accounts.User u = signIn("mail-user", "pw");
        // TYPE 4 sends the code to an email address instead of a phone.
        RelatedPhoneActivity bind = start(intent(RelatedPhoneActivity.class, "TYPE", "4", "STATE", "0", "flag", "86"));
        type(bind, R.id.et_related_phone_cn, "a@b.example");
        click(bind, R.id.tv_get_code);
        waitFor(() -> server.accounts.codeSentTo("a@b.example") != null);
        // Prefixing x makes the code wrong; the server's refusal arrives as the toast, and no
        // email is stored.
        type(bind, R.id.ed_phone_code, "x" + server.accounts.codeSentTo("a@b.example"));
        click(bind, R.id.bt_submit);
        waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(u.email);
    }

    @Test
    public void changeUserName() throws Exception {
        Accounts.User u = signIn("name-user", "pw");
        // TYPE 2 is the rename form, where the WeChat button is hidden; an empty name is refused
        // before any request.
        ModifyUserNameActivity a = start(intent(ModifyUserNameActivity.class, "TYPE", "2", "NAME", "name-user"));
        assertEquals(false, a.findViewById(R.id.bt_bind_wechat).isShown());
        click(a, R.id.bt_submit_modify_user_name);
        assertEquals(a.getString(R.string.input_new_user_name), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_enter_user_name, "renamed");
        click(a, R.id.bt_submit_modify_user_name);
        waitFor(a::isFinishing);
        assertEquals("renamed", u.userName);
        // Renaming also sets isOld on the server's user to 1.
        assertEquals(1, u.isOld);
    }

    @Test
    public void bindAndUnbindWechat() throws Exception {
        Accounts.User u = signIn("wx-user", "pw");
        // TYPE 1 is the WeChat form; STATE 0 binds, with the user name field hidden, and STATE 1
        // below unbinds.
        ModifyUserNameActivity bind = start(intent(ModifyUserNameActivity.class, "TYPE", "1", "STATE", "0", "NAME", "wx-user"));
        assertEquals(false, bind.findViewById(R.id.tv_oilup_user_name).isShown());
        click(bind, R.id.bt_bind_wechat);
        waitFor(bind::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.which_can_be_used_for_quick_login),
                ShadowToast.getTextOfLatestToast());
        // The bind stores a union id of this length on the server's user.
        assertEquals(36, u.unionId.length());

        ModifyUserNameActivity unbind = start(intent(ModifyUserNameActivity.class, "TYPE", "1", "STATE", "1", "NAME", "wx-user"));
        // Unbinding first asks in a CustomDialog, confirmed with its positive button.
        click(unbind, R.id.bt_bind_wechat);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        waitFor(unbind::isFinishing);
        assertNull(u.unionId);
    }
}
