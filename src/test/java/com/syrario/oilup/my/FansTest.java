/*
 * Tests the fans and following lists reached from the "me" tab, and the fans screen opened from a
 * notification. The first test seeds one follow in each direction and checks that each list shows
 * only its side. It then unfollows through the long-press menu and confirm dialog, and follows a
 * fan back, reading the mutual flag from the adapter item. The second test broadcasts the
 * notification-opened intent the way PushTest does and checks where back leads.
 */
package com.syrario.oilup.my;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.user.MyAttention;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MyActivity;
import com.syrario.oilup.activity.MyVisitorsOrFansActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FansTest extends MyTest {

    /** Whom I follow and my fans, from the "me" tab; a long press stops following, or follows a fan back. */
    @Test
    public void followingAndFans() throws Exception {
        Accounts.User ida = signIn("ida");
        Accounts.User jon = server.accounts.add("jon", "pw");
        Accounts.User kim = server.accounts.add("kim", "pw");
        // The signed-in user follows one account and is followed by the other, so each list has
        // exactly one row.
        server.messages.follow(ida, jon);
        server.messages.follow(kim, ida);
        MyActivity my = meTab();

        MyVisitorsOrFansActivity fans = open(my, R.id.tv_wdfs);
        waitFor(() -> texts(fans).contains("kim"));
        assertFalse(texts(fans).contains("jon"));

        MyVisitorsOrFansActivity following = open(my, R.id.tv_wdgz);
        waitFor(() -> texts(following).contains("jon"));
        assertFalse(texts(following).contains("kim"));
        assertNotNull(find(following.findViewById(R.id.rel_content), TextView.class, "jon")); // the row's tap area holds it
        // These counts belong to the followed account on the row: it follows nobody and has one
        // fan, the signed-in user.
        assertTrue(texts(following).contains(str(R.string.attention) + "0"));
        assertTrue(texts(following).contains(str(R.string.tv_fans) + "1"));
        ListView lv = ((PullToRefreshListView) following.findViewById(R.id.lv_my_visitor_fans)).getRefreshableView();
        // Unfollowing takes three steps: the long-press menu, its first option, then the confirm
        // button of the next dialog.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, lv.getHeaderViewsCount(), 0);
        pick(0);
        clickInDialog(str(R.string.btn_sure));
        waitFor(() -> !texts(following).contains("jon"));

        // Opening the list afresh shows the unfollow reached the server, not only the old screen's
        // adapter.
        MyVisitorsOrFansActivity again = open(my, R.id.tv_wdgz);
        // A fixed idle is used because the expected empty list looks the same as a list that has
        // not loaded yet.
        idleFor(500);
        assertEquals(0, rows(again.findViewById(R.id.lv_my_visitor_fans)));

        // On the fans page a long press follows a fan back
        ListView fansList = ((PullToRefreshListView) fans.findViewById(R.id.lv_my_visitor_fans)).getRefreshableView();
        fansList.getOnItemLongClickListener().onItemLongClick(fansList, null, fansList.getHeaderViewsCount(), 0);
        pick(0);
        // The fan's item gets a mutual value of 1 once the follow-back succeeds.
        waitFor(() -> ((MyAttention) fansList.getAdapter().getItem(fansList.getHeaderViewsCount())).getIsMutual() == 1);
    }

    /** Opened from a "new fan" notification, back leads to the main screen. */
    @Test
    public void fromNotificationBackGoesToMainScreen() throws Exception {
        signIn("lea");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"type\":8}"));
        ShadowLooper.idleMainLooper();
        // The receiver only records the started intent. Starting it here builds the fans screen
        // from the notification's extras.
        MyVisitorsOrFansActivity fans = start(shadowOf(app).getNextStartedActivity());
        assertEquals(str(R.string.myfans), fans.getTitleBar().getTitleText());
        fans.onBackPressed();
        // Back starts the main screen and also finishes this one.
        assertEquals(MainActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fans.isFinishing());
    }
}
