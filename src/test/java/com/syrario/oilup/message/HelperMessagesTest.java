package com.syrario.oilup.message;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.helper.ClientMessage;
import com.syrario.appbk.api.helper.GetMessageListReq;
import com.syrario.appbk.api.helper.GetMessageListRes;
import com.syrario.appbk.api.helper.SubmitMessageReq;
import com.syrario.appbk.api.helper.SubmitMessageRes;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.LeaveMsgInfoActivity;
import com.syrario.oilup.activity.MineMessageActivity;
import com.syrario.oilup.activity.UserInfoActivity;
import com.syrario.oilup.dao.HelperDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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

    /** My page → my left messages: what I left shows, newest first; the helper opens one and dials back. */
    @Test
    public void leftMessageShowsInMineAndHelperDialsBack() throws Exception {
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

        List<ClientMessage> inbox = new ArrayList<>();
        GetMessageListReq listReq = new GetMessageListReq();
        listReq.setPage(0);
        listReq.setPageSize(10);
        HelperDao.getMessageList(mine, false, listReq, new BaseCallBack<GetMessageListRes>() {
            @Override
            public void onSuccess(GetMessageListRes res) {
                inbox.addAll(res.getMessageList());
            }
        });
        waitFor(() -> !inbox.isEmpty());
        LeaveMsgInfoActivity info = start(intent(LeaveMsgInfoActivity.class).putExtra("OBJ", inbox.get(0)));
        assertTrue(texts(info).contains("Need a quote for 2 pumps"));
        assertTrue(texts(info).contains(str(R.string.tv_sub_name) + "hm1"));
        info.findViewById(R.id.ll_call_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), str(R.string.call_phone)).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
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
