/*
 * Tests left messages and follow notices from both sides through the stub server. A message is
 * submitted through HelperDao directly and then read in the sender's own list; a helper account
 * then signs in through the login screen and opens it from the inbox in his message centre. The
 * follow test builds twelve followers to exercise paging, and the last test checks that the user
 * info screen closes for an unknown user name.
 */
package com.syrario.oilup.message;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.helper.SubmitMessageReq;
import com.syrario.appbk.api.helper.SubmitMessageRes;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.my.MyTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.LeaveMsgInfoActivity;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MesFowAndLevActivity;
import com.syrario.oilup.activity.MessageActivity;
import com.syrario.oilup.activity.MineMessageActivity;
import com.syrario.oilup.activity.UserInfoActivity;
import com.syrario.oilup.dao.HelperDao;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Test;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelperMessagesTest extends MyTest {

    /** Me → my left messages shows what I left; the catalogue's helper signs in, and the inbox in his message centre opens it, with a dial-back button. */
    @Test
    public void leftMessageShowsInMineAndHelperCallsBack() throws Exception {
        signIn("hm1");
        MineMessageActivity mine = open(meTab(), R.id.tv_wdly);
        SubmitMessageReq req = new SubmitMessageReq();
        req.setType(1);
        req.setContent("Need a quote for 2 pumps");
        req.setName("Ann");
        req.setPhone("5550100");
        // The one-element array lets the anonymous callback set a flag that the waiting lambda can
        // read, because a captured local must be effectively final.
        boolean[] sent = {false};
        HelperDao.submitMessage(mine, req, new BaseCallBack<SubmitMessageRes>() {
            @Override
            public void onSuccess(SubmitMessageRes res) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);

        // The screen is opened again so its list loads after the submit; shown is a final copy for
        // the lambda, since mine is reassigned.
        mine = open(meTab(), R.id.tv_wdly);
        MineMessageActivity shown = mine;
        waitFor(() -> texts(shown).contains("Need a quote for 2 pumps"));

        // From here on the test acts as the helper account.
        LoginActivity login = start(intent(LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_account)).setText("helper");
        ((EditText) login.findViewById(R.id.et_password)).setText("helper");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // An ordinary user's centre has five rows, as MessageCentreTest checks, so the row at
        // index 5 clicked below is a sixth row the test expects for the helper.
        MessageActivity centre = open(meTab(), R.id.right_to_message);
        ((ViewGroup) centre.findViewById(R.id.layout_message)).getChildAt(5).performClick();
        MesFowAndLevActivity inbox = startNext(centre);
        ListView lv = ((PullToRefreshListView) inbox.findViewById(R.id.lv_my_order)).getRefreshableView();
        // Waits for at least one data row beyond the list's header views.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        assertFalse(lv.findViewById(R.id.img_msg_avater).isShown()); // a left message, no follow notice
        // Row positions count the header views, so the first data row is at getHeaderViewsCount().
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        LeaveMsgInfoActivity info = startNext(inbox);
        assertTrue(texts(info).contains("Need a quote for 2 pumps"));
        // The sender shown is the account that submitted, hm1, not the name Ann typed into the
        // request.
        assertTrue(texts(info).contains(str(R.string.tv_sub_name) + "hm1"));
        click(info, R.id.ll_call_phone);
        // Confirming the dialog starts a dial intent for the phone given in the request.
        clickInDialog(str(R.string.call_phone));
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }

    /** Messages → follows: who followed me shows, ten a page; a tap opens their home page. */
    @Test
    public void followNoticesListFans() throws Exception {
        Accounts.User me = signIn("hm3");
        // Eleven followers plus Fan Three make twelve, two more than a first page of ten.
        for (int i = 0; i < 11; i++) {
            server.messages.follow(server.accounts.add("fan3-" + i, "pw"), me);
        }
        Accounts.User fan = server.accounts.add("fan3", "pw");
        fan.nickName = "Fan Three";
        server.messages.follow(fan, me);
        MineMessageActivity from = start(intent(MineMessageActivity.class));
        JumpUtil.jumpToMesFowAndLev(from, 2, 1);
        MesFowAndLevActivity follows = startNext(from);
        waitFor(() -> texts(follows).contains("Fan Three"));
        PullToRefreshListView list = follows.findViewById(R.id.lv_my_order);
        ListView lv = list.getRefreshableView();
        assertFalse(lv.findViewById(R.id.tv_note).isShown()); // a follow notice, no left message
        // Pulling up loads the last two rows; the mode dropping to pull-from-start marks that no
        // more pages remain.
        pullUp(list);
        waitFor(() -> list.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(12, rows(list));
        // The first data row is expected to be Fan Three, the last follower added, and tapping it
        // starts the home page with his user id.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent home = shadowOf(follows).getNextStartedActivity();
        assertEquals("com.syrario.oilup.activity.UserHomeActivity", home.getComponent().getClassName());
        assertEquals(fan.userId, home.getLongExtra("USER_ID", 0));
    }

    /** A chat peer whose account is gone: the info screen closes. */
    @Test
    public void userInfoOfUnknownNameCloses() throws Exception {
        signIn("hm2");
        UserBasic gone = new UserBasic();
        gone.setUserName("nobody");
        MineMessageActivity from = start(intent(MineMessageActivity.class));
        // gone has only a user name that no account has, so the info screen finds no user and
        // finishes itself.
        JumpUtil.jumpToUserInfo(from, gone);
        UserInfoActivity info = startNext(from);
        waitFor(info::isFinishing);
    }
}
