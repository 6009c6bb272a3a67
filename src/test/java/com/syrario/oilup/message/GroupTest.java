/*
 * Tests the group screens reached from a group conversation: managing admins and muting members,
 * checking the stub server's group record after each change. groupInfo reaches the info screen the
 * way a user does, through the IM conversation list, and FeedbackTest uses it too. pick answers a
 * member picker that a screen started for a result. Roles and mute times are read straight from
 * the server's maps, so each step waits until the server and the screen agree.
 */
package com.syrario.oilup.message;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.base.activity.BigImageActivity;
import com.syrario.base.widget.switchbutton.SwitchButton;
import com.syrario.oilup.my.MyTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GroupInfoActivity;
import com.syrario.oilup.activity.MessageActivity;
import com.syrario.oilup.activity.SelectMemberActivity;
import com.syrario.oilup.activity.SetGroupManagementerActivity;
import com.syrario.oilup.activity.SetGroupProhibitionsActivity;
import com.syrario.oilup.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stubserver.Accounts;
import stubserver.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupTest extends MyTest {

    /** Me → messages → a tapped group conversation opens the group's info, as the IM opens a conversation's settings. */
    static GroupInfoActivity groupInfo(Messages.Group g) throws Exception {
        // Receiving one group message creates the conversation, so the list has a row at position
        // 0 to tap.
        RongIM.getInstance().receiveMessage(new Message(Conversation.ConversationType.GROUP, g.groupId, "x", new TextMessage("Hi all")));
        MessageActivity centre = open(meTab(), R.id.right_to_message);
        shadowOf((ListView) centre.getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView()).performItemClick(0);
        Intent setting = shadowOf(centre).getNextStartedActivity();
        // The started intent names no component, so it is resolved through the package manager to
        // the screen that handles it before the test starts it.
        GroupInfoActivity info = start(setting.setComponent(setting.resolveActivity(centre.getPackageManager())));
        // The name arrives from the server after the screen starts, so callers get a screen whose
        // group details are already loaded.
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_group_name)).getText().toString().equals(g.name));
        return info;
    }

    /** Picks the named members in the member picker the screen opened, and hands the choice back. */
    private static void pick(Activity from, String... names) {
        // The request is peeked, not taken, so startNext can still start the picker from it; the
        // same intent is needed below to route the result back.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        SelectMemberActivity picker = startNext(from);
        ListView lv = picker.findViewById(R.id.lv);
        // Each name is compared with every row, so a name matching several rows checks them all
        // and a name matching none is skipped without failing; rows must be the name strings
        // themselves for equals to match.
        for (String name : names) {
            for (int i = 0; i < lv.getCount(); i++) {
                if (name.equals(lv.getItemAtPosition(i))) {
                    lv.setItemChecked(i, true);
                }
            }
        }
        picker.findViewById(R.id.right_tv).performClick();
        // Under Robolectric the picker's result is not delivered on its own, so its result code
        // and intent are handed to the opening screen by hand.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The owner adds an admin from the members, opens their info (and avatar) from the grid, then removes them again. */
    @Test
    public void ownerAddsAndRemovesAdmin() throws Exception {
        Accounts.User owner = signIn("go2");
        Accounts.User ann = server.accounts.add("ann2", "pw");
        Messages.Group g = server.messages.addGroup("g2", owner, ann, server.accounts.add("bob2", "pw"));
        g.name = "Rig crew";
        SetGroupManagementerActivity a = open(groupInfo(g), R.id.tv_group_managers);
        GridView grid = a.findViewById(R.id.gridview);
        // Before any admin is added the grid shows two tiles, and the first one starts the member
        // picker.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.img_member_avater).performClick();
        pick(a, "ann2");
        // Once ann is made admin, the test expects her role string to be "2" on the server and a
        // third tile in the grid.
        waitFor(() -> "2".equals(g.roles.get(ann)) && grid.getAdapter().getCount() == 3);
        assertTrue(texts(a).contains("ann2"));
        ann.nickName = "Ann Two";
        ann.mobile = "13600000000";
        ann.avatar = "file:///avatars/ann2.png";
        // With ann an admin, the first tile is now her avatar and opens her info screen; her
        // profile was changed on the server just before, so the info must come from the server.
        grid.getChildAt(0).findViewById(R.id.img_member_avater).performClick();
        UserInfoActivity info = startNext(a);
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_display_name)).getText().toString().equals("Ann Two"));
        assertTrue(texts(info).contains("13600000000"));
        click(info, R.id.img_avatar);
        Intent zoom = shadowOf(info).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("file:///avatars/ann2.png", zoom.getStringArrayListExtra("OBJ_LIST").get(0));

        // The third tile starts the picker again, this time for removal; afterwards her role is
        // "3" and the grid is back to two tiles.
        grid.getChildAt(2).findViewById(R.id.img_member_avater).performClick();
        pick(a, "ann2");
        waitFor(() -> "3".equals(g.roles.get(ann)) && grid.getAdapter().getCount() == 2);
    }

    /** An admin mutes a member for the first time span; a plain member may not. */
    @Test
    public void adminMutesMemberPlainMemberIsRefused() throws Exception {
        Accounts.User owner = server.accounts.add("go3", "pw");
        Accounts.User cat = server.accounts.add("cat3", "pw");
        Accounts.User admin = signIn("ad3");
        Messages.Group g = server.messages.addGroup("g3", owner, admin, cat);
        g.roles.put(admin, "2");
        g.name = "Yard crew";
        SetGroupProhibitionsActivity a = open(groupInfo(g), R.id.tv_group_nowords);
        waitFor(() -> ((GridView) a.findViewById(R.id.gridview)).getAdapter() != null);
        click(a, R.id.tv_selected);
        pick(a, "cat3");
        // The first mute span offered is labelled 10 minutes; the test waits for both the server's
        // entry for cat and that label.
        waitFor(() -> g.blockedUntil.containsKey(cat.userId)
                && ((TextView) a.findViewById(R.id.tv_time)).getText().toString().equals("10" + str(R.string.min)));
        assertTrue(texts(a).contains("cat3"));

        signIn(cat);
        SetGroupProhibitionsActivity b = open(groupInfo(g), R.id.tv_group_nowords);
        waitFor(() -> ((GridView) b.findViewById(R.id.gridview)).getAdapter() != null);
        SwitchButton all = b.findViewById(R.id.sw_all_nowords);
        assertTrue(all.isChecked()); // all but the owner and admin muted: shown as all muted
        all.setChecked(false);
        // The switch change is refused by the server, so only cat's earlier mute remains and the
        // map still has one entry.
        waitFor(() -> "Only the group's owner or admins may do this".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, g.blockedUntil.size());
    }
}
