/*
 * Tests the message centre reached from the me tab: the unread badge fed by the IM, system notices
 * and their paging, category subscriptions and the IM conversation list. Notices and subscriptions
 * live on the stub server, while unread counts and conversations come from messages pushed into
 * the RongIM instance during the test. Screens load asynchronously, so each check waits for text
 * or a server flag before asserting.
 */
package com.syrario.oilup.message;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.RedPointView;
import com.syrario.oilup.my.MyTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GrabMangerActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MessageActivity;
import com.syrario.oilup.activity.MessageReserveActivity;
import com.syrario.oilup.activity.MyActivity;
import com.syrario.oilup.activity.MyVisitorsOrFansActivity;
import com.syrario.oilup.activity.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stubserver.Accounts;
import stubserver.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageCentreTest extends MyTest {

    /** Me tab → the message icon of its title. */
    private static MessageActivity centre() throws Exception {
        return open(meTab(), R.id.right_to_message);
    }

    /**
     * The lists here are pull-to-refresh wrappers; rows and item clicks go to the inner ListView.
     */
    private static ListView list(android.app.Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Me → messages: the unread count from the IM shows on the me tab and its row; a tapped notice is marked read and opens its target. */
    @Test
    public void noticeIsMarkedReadAndOpensItsTarget() throws Exception {
        Accounts.User u = signIn("mc1");
        // The grab notice is sent first and the fan notice second; the list shows the newer one on
        // top, so the fan notice is the first data row and the grab notice the next.
        Messages.Notice grab = server.messages.sendNotice(u, 7, 0, "Grab", "Another grab was chosen");
        Messages.Notice n = server.messages.sendNotice(u, 8, 0, "New fan", "Someone follows you");
        RongIM.getInstance().logout();
        MyActivity my = meTab();
        // One system conversation message gives an unread count of 1, both on the me tab and on
        // the centre's first row.
        RongIM.getInstance().receiveMessage(new Message(Conversation.ConversationType.SYSTEM, "OILUP", "OILUP"));
        // The me tab's indicator view is reached through MainActivity's TabHost, using the tab tag
        // "my".
        View meTabIndicator = shadowOf(shadowOf(((MainActivity) my.getParent()).getTabHost()).getSpecByTag("my")).getIndicatorAsView();
        assertEquals("1", ((RedPointView) meTabIndicator.findViewById(R.id.tv_tab_unread)).getText().toString());
        assertTrue(shows(my.findViewById(R.id.right_to_message)));
        MessageActivity centre = open(my, R.id.right_to_message);
        ViewGroup rows = centre.findViewById(R.id.layout_message);
        // This user gets five rows; HelperMessagesTest relies on a sixth row for the helper.
        assertEquals(5, rows.getChildCount());
        assertEquals("1", ((RedPointView) rows.getChildAt(0).findViewById(R.id.tv_message_num)).getText().toString());

        rows.getChildAt(0).performClick();
        SystemMessageActivity notices = startNext(centre);
        ListView lv = list(notices, R.id.lv);
        waitFor(() -> texts(notices).contains("Someone follows you"));
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        // The wait covers both the server's read flag for the notice and the screen it starts.
        waitFor(() -> n.isRead == 1 && shadowOf(notices).peekNextStartedActivity() != null);
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals(MyVisitorsOrFansActivity.class.getName(), next.getComponent().getClassName());
        // The fan notice opens the visitors or fans screen with flag 4.
        assertEquals(4, next.getIntExtra("flag", 0));

        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
        waitFor(() -> grab.isRead == 1 && shadowOf(notices).peekNextStartedActivity() != null);
        GrabMangerActivity grabs = start(shadowOf(notices).getNextStartedActivity());
        // The grab notice opens the grab screen on its third page, index 2.
        assertEquals(2, ((ViewPager) grabs.findViewById(R.id.my_view_pager)).getCurrentItem()); // not chosen
    }

    /** Notices come ten to a page; pulling up loads the rest and ends paging. */
    @Test
    public void noticesArePaged() throws Exception {
        Accounts.User u = signIn("mc2");
        for (int i = 1; i <= 12; i++) {
            // Twelve notices numbered 1 to 12; Notice 12, the newest, is expected on the first
            // page of ten.
            server.messages.sendNotice(u, 1, i, "Goods", "Notice " + i);
        }
        SystemMessageActivity notices = start(new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        PullToRefreshListView lv = notices.findViewById(R.id.lv);
        waitFor(() -> texts(notices).contains("Notice 12"));
        // BOTH means more pages can still be pulled; once the second page is loaded only
        // pull-from-start remains.
        assertEquals(PullToRefreshBase.Mode.BOTH, lv.getMode());
        pullUp(lv);
        // The adapter count includes header and footer views, so they are subtracted to count the
        // twelve notices alone.
        waitFor(() -> lv.getRefreshableView().getAdapter().getCount() - lv.getRefreshableView().getHeaderViewsCount()
                - lv.getRefreshableView().getFooterViewsCount() == 12);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, lv.getMode());
    }

    /** Messages → subscriptions: the picked categories are kept by the server and come back selected. */
    @Test
    public void subscribesToCategories() throws Exception {
        signIn("mc3");
        MessageActivity centre = centre();
        ((ViewGroup) centre.findViewById(R.id.layout_message)).getChildAt(4).performClick();
        // The fifth row, index 4, started the subscriptions screen taken here.
        MessageReserveActivity reserve = startNext(centre);
        waitFor(() -> texts(reserve).contains("Pumps") && texts(reserve).contains("Purchase"));
        GridView equipment = reserve.findViewById(R.id.equipment_gridview);
        // This selects the second equipment category; index 0 stays unpicked.
        equipment.performItemClick(equipment.getChildAt(1), 1, 0);
        click(reserve, R.id.tv_subscribe);
        waitFor(reserve::isFinishing);

        // Reopened with flag "Message", the screen is expected to load the server's saved choice:
        // three categories, with only the second one checked.
        MessageReserveActivity again = start(new Intent(reserve, MessageReserveActivity.class).putExtra("flag", "Message"));
        GridView equipment2 = again.findViewById(R.id.equipment_gridview);
        waitFor(() -> equipment2.getCount() == 3);
        assertTrue(equipment2.isItemChecked(1));
        assertTrue(!equipment2.isItemChecked(0));
    }

    /** The message centre lists the IM conversations; the admin's @mentions are stripped from the preview. */
    @Test
    public void conversationsShowWithAdminMentionsStripped() throws Exception {
        signIn("mc5");
        RongIM.getInstance().logout();
        String admin = BaseUtil.getImId("admin01");
        // The admin's IM id is built with BaseUtil.getImId so the conversation belongs to the
        // admin account; only that sender's @mention is stripped, so u9's text keeps "@Ann".
        RongIM.getInstance().receiveMessage(new Message(Conversation.ConversationType.PRIVATE, admin, admin, new TextMessage("@Tom your rig is listed")));
        RongIM.getInstance().receiveMessage(new Message(Conversation.ConversationType.PRIVATE, "u9", "u9", new TextMessage("@Ann see you")));
        MessageActivity centre = centre();
        assertTrue(texts(centre).containsAll(Arrays.asList("your rig is listed", "@Ann see you")));
    }
}
