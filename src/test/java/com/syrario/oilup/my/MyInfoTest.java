/*
 * Tests the profile screen reached from the "me" tab: editing and saving fields, the area picker,
 * the avatar upload, the checks that block an incomplete save, the receipt-account editor, and
 * skipping the first profile step after registration. Screens are opened through MyTest helpers,
 * and their results are handed back with returnResult. Saved values are read off the stub server's
 * user record. uploadAvatar answers the album and crop requests with PNG files written by picture.
 */
package com.syrario.oilup.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.syrario.base.util.BaseSystem;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.LoginSuccessShowActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MessageReserveActivity;
import com.syrario.oilup.activity.ModifyMyAccountActivity;
import com.syrario.oilup.activity.MyActivity;
import com.syrario.oilup.activity.MyInfoActivity;
import com.syrario.oilup.activity.SelectAreaActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoTest extends MyTest {

    private static MyInfoActivity openMyInfo(String userName) throws Exception {
        MyActivity my = meTab();
        MyInfoActivity info = open(my, R.id.ll_user);
        // Waiting until the username field shows the name ensures the server's profile is on
        // screen before any field is edited.
        waitFor(() -> userName.contentEquals(((TextView) info.findViewById(R.id.tv_username_text)).getText()));
        return info;
    }

    /** The profile is edited from the "me" tab: the area comes from the area picker, the server keeps it all. */
    @Test
    public void editsProfile() throws Exception {
        Accounts.User u = signIn("bob");
        u.govtIdType = 2;
        // The passport is set only on the server, and the test later checks that a save which
        // never touches it keeps it.
        u.passport = "http://127.0.0.1/passport.jpg";
        MyInfoActivity info = openMyInfo("bob");
        // In this mode both the skip link of the first-time flow and the enterprise field are
        // hidden.
        assertFalse(info.findViewById(R.id.tv_no_input).isShown());
        assertFalse(info.findViewById(R.id.tv_enterprise_text).isShown());
        type(info, R.id.tv_name_text, "Bob Smith");
        type(info, R.id.tv_othername_text, "Bobby");
        type(info, R.id.tv_phone_text, "13800000000");
        type(info, R.id.tv_email_text, "bob@example.com");

        SelectAreaActivity area = open(info, R.id.tv_home);
        ListView lv = area.findViewById(R.id.lv_area);
        int canada = 0;
        // The area adapter's items are plain strings. Canada must be among them for this search to
        // stop.
        while (!"Canada".equals(lv.getAdapter().getItem(canada))) {
            canada++;
        }
        lv.performItemClick(null, canada, canada);
        // The picker has set its result, and returnResult passes it to the info screen, which
        // fills the area field.
        returnResult(info, area);
        assertEquals("Canada", ((TextView) info.findViewById(R.id.tv_area_text)).getText().toString());

        uploadAvatar(info);

        click(info, R.id.tv_input);
        // The email is awaited because it changes only when the server applies the save.
        waitFor(() -> "bob@example.com".equals(u.email));
        assertEquals("Bob Smith", u.name);
        assertEquals("Bobby", u.nickName);
        assertEquals("13800000000", u.mobile);
        assertEquals("Canada", u.address);
        assertEquals("http://127.0.0.1/passport.jpg", u.passport);
        // The avatar holds the URL of the uploaded file under the stub server's file path.
        assertTrue(u.avatar.startsWith(server.baseUrl + "/guest/file/"));

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The confirm button of the post-save dialog finishes the screen with RESULT_OK, and the
        // tab then shows the new name.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("Bob Smith", ((TextView) meTab().findViewById(R.id.tv_username)).getText().toString());
    }

    private static String toastAfterSave(Activity info) throws InterruptedException {
        click(info, R.id.tv_input);
        // Validation shows its toast without any request, so one looper pass is enough.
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
        // Name and phone are filled, so the missing email is reported. Each later step fills one
        // more field, and the next failing check is reported.
        assertEquals(str(R.string.input_email), toastAfterSave(info));

        // Without an "@", the email fails the format check that follows the empty check.
        type(info, R.id.tv_email_text, "carol-at-example");
        assertEquals(str(R.string.email_verify_fail), toastAfterSave(info));

        type(info, R.id.tv_email_text, "carol@example.com");
        assertEquals(str(R.string.adress_note), toastAfterSave(info));
        // No save reached the server, so the record still has no email.
        assertNull(u.email);
    }

    /** The receipt account is edited from my info: a missing bank name is asked for, then it is saved and shown again. */
    @Test
    public void editsReceiptAccount() throws Exception {
        signIn("dina");
        MyInfoActivity info = openMyInfo("dina");
        // The screen's private myAccountRes field is read by reflection to know that the account
        // request has answered.
        waitFor(() -> ReflectionHelpers.getField(info, "myAccountRes") != null); // the account has loaded
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_receipt_prompt).getVisibility()); // no account yet: prompted
        ModifyMyAccountActivity receipt = open(info, R.id.tv_receipt);
        type(receipt, R.id.ed_account_number, "6222 0000 1111");
        type(receipt, R.id.ed_payee_info_name, "Dina Li");
        // The save button is the right text of the title bar.
        receipt.getTitleBar().findViewById(R.id.right_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(str(R.string.input_bank_name), ShadowToast.getTextOfLatestToast());

        type(receipt, R.id.ed_payee_bank_name, "Bank of Tianjin");
        receipt.getTitleBar().findViewById(R.id.right_tv).performClick();
        waitFor(receipt::isFinishing);
        // After a successful save the editor finishes with BOOLEAN true in its result.
        assertTrue(shadowOf(receipt).getResultIntent().getBooleanExtra("BOOLEAN", false));
        returnResult(info, receipt);
        long reloading = System.currentTimeMillis();
        // A fixed half-second wait is used because no visible state marks the end of the reload.
        waitFor(() -> System.currentTimeMillis() - reloading > 500); // my info reloads the account
        ModifyMyAccountActivity again = open(info, R.id.tv_receipt);
        // The reopened editor is filled from the reloaded account, which shows the server stored
        // it.
        waitFor(() -> "Bank of Tianjin".contentEquals(((EditText) again.findViewById(R.id.ed_payee_bank_name)).getText()));
        assertEquals("6222 0000 1111", ((EditText) again.findViewById(R.id.ed_account_number)).getText().toString());
    }

    /** After registering, the profile step may be skipped: the welcome screen leads to the subscriptions, saved there, then the main screen. */
    @Test
    public void firstProfileStepCanBeSkipped() throws Exception {
        signIn("ella");
        // With STATE "1" the screen runs in its post-registration mode, where the skip link is
        // shown.
        MyInfoActivity info = start(new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class).putExtra("STATE", "1"));
        LoginSuccessShowActivity welcome = open(info, R.id.tv_no_input);
        assertTrue(info.isFinishing());
        MessageReserveActivity reserve = open(welcome, R.id.tv_enter);
        assertTrue(welcome.isFinishing());
        // A new account has no subscriptions, so the not-set hint shows.
        assertTrue(reserve.findViewById(R.id.tv_no_set).isShown());
        click(reserve, R.id.tv_subscribe);
        // The main screen starts only after the subscription save answers, hence the wait.
        waitFor(() -> shadowOf(reserve).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(reserve).getNextStartedActivity().getComponent().getClassName());
    }

    /** A photo picked from the album and cropped is compressed and uploaded as the avatar. */
    private static void uploadAvatar(MyInfoActivity info) throws Exception {
        // The permissions are granted up front so the picture flow is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(info, R.id.iv_my_info_avatar);
        // Option 1 of the avatar menu opens the album, and the started intent is kept so it can be
        // answered.
        pick(1);
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = picture(new File(info.getCacheDir(), "photo.png"));
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The crop writes to the URI in EXTRA_OUTPUT, so a picture is written there before the
        // crop is answered without data.
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // the crop is replaced by its compressed copy, which goes once it is uploaded
        waitFor(() -> new File(BaseSystem.getImgPath()).list().length == 0);
    }

    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 PNG is enough to decode, crop and compress.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
