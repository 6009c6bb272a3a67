package com.syrario.oilup.message;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.helper.SubmitMessageReq;
import com.syrario.appbk.api.helper.SubmitMessageRes;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.LeaveMsgInfoActivity;
import com.syrario.oilup.activity.MesFowAndLevActivity;
import com.syrario.oilup.activity.MineMessageActivity;
import com.syrario.oilup.activity.UserInfoActivity;
import com.syrario.oilup.dao.HelperDao;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Accounts;

import static com.syrario.oilup.message.FeedbackTest.signIn;
import static com.syrario.oilup.message.FeedbackTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelperMessagesTest extends AppTest {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** My page → my left messages shows what I left; the helper's inbox opens it, with a dial-back button. */
    @Test
    public void leftMessageShowsInMineAndHelperCallsBack() throws Exception {
        signIn("hm1");
        MineMessageActivity mine = start(intent(MineMessageActivity.class));
        SubmitMessageReq req = new SubmitMessageReq();
        req.setType(1);
        req.setContent("Need a quote for 2 pumps");
        req.setName("Ann");
        req.setPhone("5550100");
        boolean[] sent = {false};
        HelperDao.submitMessage(mine, req, new BaseCallBack<SubmitMessageRes>() {
            @Override
            public void onSuccess(SubmitMessageRes res) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);

        mine = start(intent(MineMessageActivity.class));
        MineMessageActivity shown = mine;
        waitFor(() -> texts(shown).contains("Need a quote for 2 pumps"));

        JumpUtil.jumpToMesFowAndLev(mine, 1, 5);
        MesFowAndLevActivity inbox = startNext(mine);
        ListView lv = ((PullToRefreshListView) inbox.findViewById(R.id.lv_my_order)).getRefreshableView();
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        LeaveMsgInfoActivity info = startNext(inbox);
        assertTrue(texts(info).contains("Need a quote for 2 pumps"));
        assertTrue(texts(info).contains(str(R.string.tv_sub_name) + "hm1"));
        info.findViewById(R.id.ll_call_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), str(R.string.call_phone)).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }

    /** Messages → follows: who followed me shows; a tap opens their home page. */
    @Test
    public void followNoticesListFans() throws Exception {
        Accounts.User me = signIn("hm3");
        Accounts.User fan = server.accounts.add("fan3", "pw");
        fan.nickName = "Fan Three";
        server.messages.follow(fan, me);
        MineMessageActivity from = start(intent(MineMessageActivity.class));
        JumpUtil.jumpToMesFowAndLev(from, 2, 1);
        MesFowAndLevActivity follows = startNext(from);
        waitFor(() -> texts(follows).contains("Fan Three"));
        ListView lv = ((PullToRefreshListView) follows.findViewById(R.id.lv_my_order)).getRefreshableView();
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent home = shadowOf(follows).getNextStartedActivity();
        assertEquals("com.syrario.oilup.activity.UserHomeActivity", home.getComponent().getClassName());
        assertEquals(fan.userId, home.getLongExtra("USER_ID", 0));
    }

    /** A chat peer's info is fetched by user name; an unknown name closes the screen. */
    @Test
    public void userInfoByNameAndUnknownCloses() throws Exception {
        signIn("hm2");
        server.accounts.add("peer1", "pw").nickName = "Peer One";
        UserBasic peer = new UserBasic();
        peer.setUserName("peer1");
        UserInfoActivity a = start(intent(UserInfoActivity.class).putExtra("OBJ", peer));
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_display_name)).getText().toString().equals("Peer One"));

        UserBasic gone = new UserBasic();
        gone.setUserName("nobody");
        UserInfoActivity b = start(intent(UserInfoActivity.class).putExtra("OBJ", gone));
        waitFor(b::isFinishing);
    }
}
