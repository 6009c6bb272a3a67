package com.syrario.oilup.message;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.FeedbackActivity;
import com.syrario.oilup.activity.MySettingActivity;
import com.syrario.oilup.my.MyTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Accounts;
import stubserver.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends MyTest {

    /** The IM's group settings open the notice editor with the group id and its notice. */
    private FeedbackActivity openNotice(Intent intent) {
        return start(intent.setClass(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
    }

    /** Me → settings → feedback: the text goes to the server, the screen thanks and closes; empty text is refused. */
    @Test
    public void sendsFeedbackAndRefusesEmptyText() throws Exception {
        signIn("fb1");
        MySettingActivity settings = open(meTab(), R.id.right_to_setting);
        FeedbackActivity a = open(settings, R.id.tv_feedback);
        a.findViewById(R.id.right_tv).performClick();
        assertEquals(str(R.string.feed_nonull), ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages.feedbacks.isEmpty());

        ((EditText) a.findViewById(R.id.ed_text)).setText("The filter keeps resetting");
        a.findViewById(R.id.right_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals(Arrays.asList("The filter keeps resetting"), server.messages.feedbacks);
        assertEquals(str(R.string.thanks), ShadowToast.getTextOfLatestToast());
    }
    /** Group mode edits the group notice; a plain member is refused by the server. */
    @Test
    public void ownerSetsGroupNoticeMemberIsRefused() throws Exception {
        Accounts.User owner = server.accounts.add("go1", "pw");
        Messages.Group g = server.messages.addGroup("g1", owner, signIn("gm1"));
        FeedbackActivity a = openNotice(new Intent().putExtra("ID", "g1").putExtra("STR", "Old"));
        ((EditText) a.findViewById(R.id.ed_text)).setText("Meeting at 9");
        a.findViewById(R.id.right_tv).performClick();
        waitFor(() -> "Only the group's owner or admins may do this".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, g.notice);

        SystemPreferences.save("Authorization", server.accounts.signIn(owner));
        a = openNotice(new Intent().putExtra("ID", "g1").putExtra("STR", "Old"));
        assertEquals("Old", ((EditText) a.findViewById(R.id.ed_text)).getText().toString());
        ((EditText) a.findViewById(R.id.ed_text)).setText("Meeting at 9");
        a.findViewById(R.id.right_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Meeting at 9", g.notice);
    }
}
