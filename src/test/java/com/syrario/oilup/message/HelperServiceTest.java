/*
 * Tests the forms that reach a helper: asking a price from a goods page, asking for a call back as
 * a guest, and the service enquiry. Each form refuses a bad submit on the device with a toast,
 * which is read right after the click. A valid submit goes to the stub server and the screen
 * finishes, after which the stored data or the sender's own list is checked.
 */
package com.syrario.oilup.message;

import android.content.Intent;
import android.widget.EditText;

import com.syrario.appbk.api.Goods;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.my.MyTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GoodsInfoActivity;
import com.syrario.oilup.activity.LeaveMesAndCallBackActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MineMessageActivity;
import com.syrario.oilup.activity.ServiceAndPartnerActivity;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;

public class HelperServiceTest extends MyTest {

    /**
     * Clicks and returns the latest toast at once, so it only fits refusals raised during the
     * click itself; the toast of an accepted submit comes later and is read after the screen
     * finishes.
     */
    private static String toastAfterSubmit(android.app.Activity a, int button) throws InterruptedException {
        click(a, button);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Goods info → ask price: a message prefilled from my profile; empty text and a short phone are refused. */
    @Test
    public void leaveMessageOnGoods() throws Exception {
        Accounts.User me = signIn("ls1");
        // The name and mobile set on the server's user are what the form is expected to prefill.
        me.name = "Lee";
        me.mobile = "13800000000";
        Goods goods = new Goods();
        goods.setGoodsId("5");
        goods.setQuotaid("9");
        goods.setGoodsCode("G-5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtil.jumpToGoodsInfo(main, goods);
        GoodsInfoActivity info = startNext(main);
        LeaveMesAndCallBackActivity a = open(info, R.id.btn_ask_price);
        waitFor(() -> ((EditText) a.findViewById(R.id.ed_phone)).getText().toString().equals("13800000000"));
        assertEquals("Lee", ((EditText) a.findViewById(R.id.ed_name)).getText().toString());
        // With no content the toast repeats the content field's hint.
        assertEquals(((EditText) a.findViewById(R.id.ed_content)).getHint(), toastAfterSubmit(a, R.id.tv_sub));
        type(a, R.id.ed_content, "Price for 3 valves?");
        // A five-digit phone is refused as not a valid phone; the eleven-digit number below is
        // accepted.
        type(a, R.id.ed_phone, "12345");
        assertEquals(str(R.string.enter_yes_phone), toastAfterSubmit(a, R.id.tv_sub));
        type(a, R.id.ed_phone, "13912345678");
        click(a, R.id.tv_sub);
        waitFor(a::isFinishing);
        assertEquals(str(R.string.leave_success), ShadowToast.getTextOfLatestToast());

        MineMessageActivity mine = open(meTab(), R.id.tv_wdly);
        waitFor(() -> texts(mine).contains("Price for 3 valves?"));
    }

    /** A guest asks for a call back in a time window; the phone is required. */
    @Test
    public void guestAsksForCallBack() throws Exception {
        // Clearing the login flag and the token makes the app act as a guest.
        SystemPreferences.save("OilUpIS_LOGIN", false);
        SystemPreferences.save("Authorization", "");
        Goods goods = new Goods();
        goods.setGoodsId("6");
        goods.setQuotaid("1");
        // The screen is started directly with its extras: the id 7, flag 2 and the goods object.
        LeaveMesAndCallBackActivity a = start(new Intent(RuntimeEnvironment.getApplication(), LeaveMesAndCallBackActivity.class)
                .putExtra("ID", 7L).putExtra("flag", 2).putExtra("OBJ", goods));
        // A guest's empty phone gives a toast equal to the phone field's hint, because the phone
        // is required.
        assertEquals(((EditText) a.findViewById(R.id.ed_phone)).getHint(), toastAfterSubmit(a, R.id.tv_sub));
        type(a, R.id.ed_name, "Guest");
        type(a, R.id.ed_phone, "5550199");
        click(a, R.id.tv_sub);
        waitFor(a::isFinishing);
        assertEquals(str(R.string.callback_success), ShadowToast.getTextOfLatestToast());
    }

    /** The service enquiry is prefilled from the profile; the type must be picked first. */
    @Test
    public void serviceEnquiry() throws Exception {
        Accounts.User me = signIn("sp1");
        me.name = "Sam";
        me.mobile = "13700000000";
        ServiceAndPartnerActivity a = start(new Intent(RuntimeEnvironment.getApplication(), ServiceAndPartnerActivity.class).putExtra("TYPE", 1));
        waitFor(() -> ((EditText) a.findViewById(R.id.ed_phone)).getText().toString().equals("13700000000"));
        assertEquals("Sam", ((EditText) a.findViewById(R.id.ed_name)).getText().toString());
        type(a, R.id.ed_text, "Need a lease for 6 months");
        // Content is filled in but no type is picked yet, so the submit is refused with the
        // service type prompt.
        assertEquals(str(R.string.service_type), toastAfterSubmit(a, R.id.tv_input));
        click(a, R.id.tv_type);
        // The entry at index 1 of the chooser opened by the type row is expected to be sent as
        // service type "1".
        pick(1);
        click(a, R.id.tv_input);
        waitFor(a::isFinishing);
        // The newest application is the last one in the server's list.
        Map<String, Object> sent = server.messages.applications.get(server.messages.applications.size() - 1);
        assertEquals("1", sent.get("serviceType"));
        assertEquals("Need a lease for 6 months", sent.get("content"));
        assertEquals("13700000000", sent.get("mobile"));
    }
}
