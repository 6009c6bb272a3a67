/*
 * Shows the user's received reward total and a list of reward records. Both are filled from one
 * UserDao.myRewardRecord response in loadData. Before that, init prepares the views: the total
 * label is underlined, and the list gets an empty view whose tip text is followed by a tappable
 * blue italic link to the agreement web page. The rule icon and that link open the same agreement
 * page with identical arguments. The invite button opens sharing, and the title bar's second right
 * button opens MyPartnerActivity.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.appbk.api.user.MyRewardRecordRes;
import com.syrario.appbk.api.user.RewardInfo;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.MyRewardAdapter;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的赏金页面
 * */

@ContentView(R.layout.activity_my_reward)
public class MyRewardActivity extends BaseActivity {

    @ViewInject(R.id.tv_myreward)
    private TextView tv_myreward;
    @ViewInject(R.id.lv_reward_record)
    private ListView lv_reward_record;
    @ViewInject(R.id.tv)
    private TextView tv_total;

    /**
     * One handler serves both views named in the annotation; any other id falls through the switch
     * and does nothing.
     */
    @Event({R.id.img_rule, R.id.button_inviate_partner})
    private void click(View view) {
        switch (view.getId()) {

            case R.id.img_rule: // 规则按钮

                JumpUtil.jumpToWebView(this, "agreement", 0, 0,2);
                
                break;
            case R.id.button_inviate_partner:// 邀请好友

                JumpUtil.jumpToShare(this);
                
                break;
        }
    }

    @Override
    protected String initTitle() {
        // Adds a second right-hand title-bar button with the partner icon; its listener below
        // opens the partner list.
        getTitleBar().setRightTwoBtn(R.mipmap.wode_hehuoren);

        getTitleBar().setRightTwoBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 跳转到我的合伙人
                startActivity(new Intent(MyRewardActivity.this, MyPartnerActivity.class));
            }
        });

        return getString(R.string.tv_mybonus);
    }

    @Override
    protected void init() {

        // Paint.setFlags replaces all existing paint flags with only the underline flag, which
        // clears anti-aliasing; that is why it is switched back on in the next step.
        tv_total.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 抗锯齿
        tv_total.getPaint().setAntiAlias(true);

        // setEmptyView hands back the TextView it attaches, so the tip and the link can be written
        // straight into it.
        TextView emptyView = BaseUtil.setEmptyView(lv_reward_record, null);
        emptyView.setText(R.string.empty_tip_my_reward);

        // The link text is a formatted resource with the app name filled in; each of the three
        // spans below covers the whole string, from 0 to its length.
        SpannableString spannableString = new SpannableString(getString(
                R.string.empty_tip_my_partner_agreement, getString(R.string.my_app_name)));

        // 变色:前景色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.default_blue)), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 改变字体样式:斜体
        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文字的单击事件
        spannableString.setSpan(new ClickableSpan() {

            /**
             * 设置可点击文字的外观
             * 
             * @param ds 绘制文字所用的画笔
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置下划线
                ds.setUnderlineText(true);
            }

            // Because updateDrawState is overridden without calling the default, the text keeps
            // the blue from the ForegroundColorSpan instead of being repainted in the link colour;
            // only the underline is added.
            @Override
            public void onClick(View widget) {
                // 用户协议
                JumpUtil.jumpToWebView(MyRewardActivity.this, "agreement", 0, 0,2);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置属性
        emptyView.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置高亮色
        emptyView.setHighlightColor(Color.TRANSPARENT);
        // Using append rather than setText keeps the plain empty tip set above and adds the link
        // after it; the LinkMovementMethod set earlier is what lets the ClickableSpan receive
        // taps.
        emptyView.append(spannableString);

    }

    @Override
    protected void loadData() {
        UserDao.myRewardRecord(this, new BaseCallBack<MyRewardRecordRes>() {

            @Override
            public void onSuccess(MyRewardRecordRes res) {

                // 我的奖金
                Integer receivedReward = res.getReceivedReward();
                // Concatenating with an empty string turns the Integer into text, so a reward of
                // 150 shows as "150".
                tv_myreward.setText(receivedReward + "");

                // 奖金记录的list
                List<RewardInfo> rewardList = res.getRewardList();

                // A new adapter is built on each successful load and replaces whatever the
                // ListView showed before.
                MyRewardAdapter adapter = new MyRewardAdapter(MyRewardActivity.this, rewardList);
                lv_reward_record.setAdapter(adapter);

            }
        });
    }

}
