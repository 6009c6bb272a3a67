package com.syrario.oilup.my;

import android.view.View;
import android.widget.TextView;

import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MyActivity;
import com.syrario.oilup.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MeTabTest extends MyTest {

    /** The "me" tab shows the profile from the server; the daily sign-in earns coins once a day. */
    @Test
    public void meTabShowsProfileAndSignsIn() throws Exception {
        signIn("anna").nickName = "Anna K";
        MyActivity my = meTab();
        assertEquals("Anna K", ((TextView) my.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(str(R.string.not_certified), ((TextView) my.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals("Anna K", MyApplication.getInstance().myInfoRes.getNickName());

        TextView sign = my.findViewById(R.id.tv_sign_in);
        assertTrue(sign.isEnabled());
        click(my, R.id.tv_sign_in);
        waitFor(() -> !sign.isEnabled());
        assertEquals(str(R.string.signed), sign.getText().toString());
        assertEquals(str(R.string.congratulations, 1),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_day)).getText().toString());

        // Signed today: the tab shows it on the next visit
        MyActivity again = meTab();
        assertFalse(again.findViewById(R.id.tv_sign_in).isEnabled());

        // "Add partner" opens its page under a title bar with a way back
        WebViewActivity partner = open(again, R.id.tv_add_partner);
        assertEquals(View.VISIBLE, partner.getTitleBar().getVisibility());
    }
}
