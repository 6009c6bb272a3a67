package com.syrario.oilup.my;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.oilup.R;
import com.syrario.oilup.activity.MyActivity;
import com.syrario.oilup.activity.MyInfoActivity;
import com.syrario.oilup.activity.SelectAreaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoTest extends MyTest {

    private static MyInfoActivity openMyInfo(String userName) throws Exception {
        MyActivity my = meTab();
        MyInfoActivity info = open(my, R.id.ll_user);
        waitFor(() -> userName.contentEquals(((TextView) info.findViewById(R.id.tv_username_text)).getText()));
        return info;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The profile is edited from the "me" tab: the area comes from the area picker, the server keeps it all. */
    @Test
    public void editsProfile() throws Exception {
        Accounts.User u = signIn("bob");
        u.govtIdType = 2;
        u.passport = "http://127.0.0.1/passport.jpg";
        MyInfoActivity info = openMyInfo("bob");
        type(info, R.id.tv_name_text, "Bob Smith");
        type(info, R.id.tv_othername_text, "Bobby");
        type(info, R.id.tv_phone_text, "13800000000");
        type(info, R.id.tv_email_text, "bob@example.com");

        SelectAreaActivity area = open(info, R.id.tv_home);
        ListView lv = area.findViewById(R.id.lv_area);
        int canada = 0;
        while (!"Canada".equals(lv.getAdapter().getItem(canada))) {
            canada++;
        }
        lv.performItemClick(null, canada, canada);
        returnResult(info, area);
        assertEquals("Canada", ((TextView) info.findViewById(R.id.tv_area_text)).getText().toString());

        click(info, R.id.tv_input);
        waitFor(() -> "bob@example.com".equals(u.email));
        assertEquals("Bob Smith", u.name);
        assertEquals("Bobby", u.nickName);
        assertEquals("13800000000", u.mobile);
        assertEquals("Canada", u.address);
        assertEquals("http://127.0.0.1/passport.jpg", u.passport);

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("Bob Smith", ((TextView) meTab().findViewById(R.id.tv_username)).getText().toString());
    }

    private static String toastAfterSave(Activity info) throws InterruptedException {
        click(info, R.id.tv_input);
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Each required field left empty is asked for, and nothing is sent. */
    @Test
    public void emptyFieldsAreAskedFor() throws Exception {
        Accounts.User u = signIn("carol");
        MyInfoActivity info = openMyInfo("carol");
        type(info, R.id.tv_name_text, "Carol");
        type(info, R.id.tv_phone_text, "13900000000");
        assertEquals(str(R.string.input_email), toastAfterSave(info));

        type(info, R.id.tv_email_text, "carol-at-example");
        assertEquals(str(R.string.email_verify_fail), toastAfterSave(info));

        type(info, R.id.tv_email_text, "carol@example.com");
        assertEquals(str(R.string.adress_note), toastAfterSave(info));
        assertNull(u.email);
    }
}
