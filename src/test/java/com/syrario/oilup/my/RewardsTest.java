/*
 * Tests partner rewards and sharing against the stub server. Two accounts register through the
 * registration screen with a referrer's partner number. The referrer's reward and partner screens
 * then list them, and an invited user sees who invited him. Further tests share the partner link
 * by copying it, as a QR card and to a platform, and check that a goods share is recorded on the
 * server with its id, action and channel.
 */
package com.syrario.oilup.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.base.util.BaseSystem;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MyPartnerActivity;
import com.syrario.oilup.activity.MyRewardActivity;
import com.syrario.oilup.activity.QRCodeActivity;
import com.syrario.oilup.activity.RegisterActivity;
import com.syrario.oilup.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardsTest extends MyTest {

    private static <T extends android.app.Activity> T screen(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Registers through the app's registration screen, with the referrer's partner number. */
    private static void register(String name, String phone, String partnerNo) throws Exception {
        // Registration is reached from the login screen. fillRegistration fills the phone and name
        // fields.
        RegisterActivity register = open(start(intent(LoginActivity.class)), R.id.tv_register);
        fillRegistration(register, phone, name);
        type(register, R.id.ed_recommender_id, partnerNo);
        click(register, R.id.tv_signup);
        // The screen finishes once the server accepts the account, so each registration completes
        // before the next one starts, which fixes the join order.
        waitFor(register::isFinishing);
    }

    /** Partners who registered with my partner number bring rewards; my partners list them in join order, and each sees who invited him. */
    @Test
    public void rewardsAndPartners() throws Exception {
        Accounts.User anna = server.accounts.add("anna", "pw");
        register("bob", "13600000001", anna.partnerNo);
        register("abe", "13600000002", anna.partnerNo);
        Accounts.User bob = server.accounts.byName("bob");
        signIn(anna);

        MyRewardActivity reward = open(meTab(), R.id.tv_partner_level);
        // The reward total for the two registrations is 40, and the first partner is named with
        // the first-partner label.
        waitFor(() -> "40".contentEquals(((TextView) reward.findViewById(R.id.tv_myreward)).getText()));
        assertTrue(texts(reward).contains("bob" + str(R.string.first_partner)));
        assertTrue(shows(reward.findViewById(R.id.img_rule)));

        reward.getTitleBar().findViewById(R.id.right_iv_one_btn).performClick();
        MyPartnerActivity partners = startNext(reward);
        waitFor(() -> texts(partners).contains("bob"));
        // Partners are listed in join order, so the first registrant comes before the second.
        assertTrue(texts(partners).indexOf("bob") < texts(partners).indexOf("abe"));
        // The referrer registered with no partner number, so the prompt naming an inviter stays
        // hidden.
        assertEquals(View.GONE, partners.findViewById(R.id.tv_prompt).getVisibility());

        signIn(bob);
        MyPartnerActivity his = screen(MyPartnerActivity.class);
        TextView prompt = his.findViewById(R.id.tv_prompt);
        // Signed in as an invited user, the prompt names the referrer once it has loaded.
        waitFor(() -> prompt.getText().toString().contains("anna"));
        assertEquals(View.VISIBLE, prompt.getVisibility());
    }

    /** My partner link is shared from the partners screen: copied, drawn as a QR card, sent to a platform. */
    @Test
    public void sharesPartnerLink() throws Exception {
        signIn("cleo");
        // The stored partner number feeds the share link, so the copied URL ends with its id.
        SystemPreferences.save("OilUppartnerNo", "100042");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyPartnerActivity partners = screen(MyPartnerActivity.class);
        ShareActivity share = open(partners, R.id.tv_invite);
        waitFor(() -> texts(share).contains("WeChat"));

        click(share, R.id.tv_copy_url);
        ClipboardManager cb = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the link in the first item of the primary clip.
        assertTrue(cb.getPrimaryClip().getItemAt(0).getText().toString().endsWith("id=100042"));

        QRCodeActivity qr = open(share, R.id.tv_share_qrcode);
        waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());
        assertTrue(shows(qr.findViewById(R.id.iv_more)));
        click(qr, R.id.iv_more);
        // The first option of the more menu saves the QR card as exactly one PNG in the image
        // folder.
        pick(0);
        assertEquals(1, new File(BaseSystem.getImgPath()).list((dir, name) -> name.endsWith(".png")).length);

        // Platform buttons are matched by their label among the touchable views of the grid.
        for (View v : share.findViewById(R.id.layout_share_platform).getTouchables()) {
            if ("WeChat".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // A successful share shows a toast and closes the share screen.
        assertEquals(str(R.string.success_share), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    /** A share of goods is counted on the server, with its platform. */
    @Test
    public void countsGoodsShare() throws Exception {
        signIn("dora");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyPartnerActivity partners = screen(MyPartnerActivity.class);
        com.syrario.oilup.bean.ShareEntity goods = new com.syrario.oilup.bean.ShareEntity();
        goods.setId("101");
        // The entity describes goods 101 with the type value this test uses for a goods share.
        goods.setType(1);
        goods.setTitle("Mud pump");
        com.syrario.oilup.util.JumpUtil.jumpToShare(partners, goods);
        ShareActivity share = startNext(partners);
        for (View v : share.findViewById(R.id.layout_share_platform).getTouchables()) {
            if ("SMS".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // The count is recorded asynchronously. The first share carries id "101", action 2 and the
        // tapped platform's name.
        waitFor(() -> !server.profile.shares.isEmpty());
        assertEquals("101", server.profile.shares.get(0).get("id"));
        assertEquals(2L, server.profile.shares.get(0).get("action"));
        assertEquals("SMS", server.profile.shares.get(0).get("channelName"));
    }
}
