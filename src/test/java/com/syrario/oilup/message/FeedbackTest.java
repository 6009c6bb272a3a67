/*
 * Drives the feedback screen in its two uses through the stub server: plain feedback reached from
 * settings, and the group notice editor reached from a group's info screen. Each test signs in,
 * opens the screen, submits with the title's right text and checks both the server's stored state
 * and the toast.
 */
package com.syrario.oilup.message;

import android.app.Activity;
import android.widget.EditText;

import com.syrario.oilup.R;
import com.syrario.oilup.activity.FeedbackActivity;
import com.syrario.oilup.activity.GroupInfoActivity;
import com.syrario.oilup.activity.MySettingActivity;
import com.syrario.oilup.my.MyTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Accounts;
import stubserver.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends MyTest {

    /** Me → settings → feedback: the text goes to the server, the screen thanks and closes; empty text is refused. */
    @Test
    public void sendsFeedbackAndRefusesEmptyText() throws Exception {
        signIn("fb1");
        MySettingActivity settings = open(meTab(), R.id.right_to_setting);
        FeedbackActivity a = open(settings, R.id.tv_feedback);
        // Submitting while the text box is still empty must be refused on the device: the toast
        // shows the empty-text message and nothing reaches the server's feedback list.
        a.findViewById(R.id.right_tv).performClick();
        assertEquals(str(R.string.feed_nonull), ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages.feedbacks.isEmpty());

        ((EditText) a.findViewById(R.id.ed_text)).setText("The filter keeps resetting");
        a.findViewById(R.id.right_tv).performClick();
        // Sending is asynchronous, and the screen finishing is the sign that the server answered,
        // so the list and the toast are checked only after it.
        waitFor(a::isFinishing);
        assertEquals(Arrays.asList("The filter keeps resetting"), server.messages.feedbacks);
        assertEquals(str(R.string.thanks), ShadowToast.getTextOfLatestToast());
    }
    /** Group mode edits the group notice from the group's info, which then shows it; a plain member is refused by the server. */
    @Test
    public void ownerSetsGroupNoticeMemberIsRefused() throws Exception {
        Accounts.User owner = server.accounts.add("go1", "pw");
        // signIn returns the signed-in user, so gm1 joins as a plain member and is the one who
        // first tries to edit; go1 owns the group but is not signed in yet.
        Messages.Group g = server.messages.addGroup("g1", owner, signIn("gm1"));
        g.name = "Pump crew";
        g.notice = "Old";
        FeedbackActivity a = open(GroupTest.groupInfo(g), R.id.tv_group_notice);
        ((EditText) a.findViewById(R.id.ed_text)).setText("Meeting at 9");
        a.findViewById(R.id.right_tv).performClick();
        // The refusal text comes back from the server as a toast, so the test waits for that toast
        // because the screen does not finish.
        waitFor(() -> "Only the group's owner or admins may do this".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Old", g.notice);

        signIn(owner);
        GroupInfoActivity info = GroupTest.groupInfo(g);
        a = open(info, R.id.tv_group_notice);
        assertEquals("Old", ((EditText) a.findViewById(R.id.ed_text)).getText().toString());
        ((EditText) a.findViewById(R.id.ed_text)).setText("Meeting at 9");
        a.findViewById(R.id.right_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Meeting at 9", g.notice);
        // The editor's result is handed back to the info screen, which must then show the new
        // notice without being reopened.
        returnResult(info, a);
        waitFor(() -> texts(info).contains("Meeting at 9"));
    }
}
