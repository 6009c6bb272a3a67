/*
 * Shows the user's inviter and invited partners in an expandable list, loaded once through
 * UserDao.myPartner. When an inviter is returned, a prompt with their nickname appears. When the
 * partner list is non-empty, the adapter is built and the invite heading is shown. With no
 * partners, the empty view shows a tip followed by an underlined, italic, blue link that opens the
 * same agreement web page as the title's rule icon. Expanding a group collapses every other group.
 */
package com.syrario.oilup.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.syrario.appbk.api.user.MyPartnerRes;
import com.syrario.appbk.api.user.PartnerInfo;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.MyPartnerAdapter;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mypartner)
public class MyPartnerActivity extends BaseActivity {

    @ViewInject(R.id.tv_invite_subordinate)
    private TextView tv_invite_subordinate;
    @ViewInject(R.id.tv_prompt)
    private TextView tv_prompt;
    @ViewInject(R.id.expandablistview)
    private ExpandableListView expandablistview;

    private MyPartnerAdapter myPartnerAdapter;
    /**
     * Null until loadData succeeds; taken directly from the response.
     */
    private List<PartnerInfo> partnerList;

    @Override
    protected String initTitle() {
        getTitleBar().setRightImg(R.mipmap.wodejiangjin_toubu_guize);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same arguments as the empty-view link, so both open the same agreement page.
                JumpUtil.jumpToWebView(MyPartnerActivity.this, "agreement", 0, 0L, 2);
            }
        });
        return getString(R.string.tv_mypartner);
    }

    @Event({R.id.tv_invite})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                // The invite button opens the sharing flow.
                JumpUtil.jumpToShare(this);
                break;
        }
    }


    @Override
    protected void init() {
        // setEmptyView returns the TextView used as the list's empty view, and the tip and link
        // are written into it here.
        TextView emptyView = BaseUtil.setEmptyView(expandablistview, null);
        emptyView.setText(R.string.empty_tip_my_partner);
        // The agreement text is formatted with the app name, and the three spans below each cover
        // the whole string.
        SpannableString ss = new SpannableString(getString(R.string.empty_tip_my_partner_agreement, getString(R.string.my_app_name)));
        ss.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.default_blue)), 0, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super keeps only the underline; the blue colour comes
                // from the ForegroundColorSpan instead of the default link colour.
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                JumpUtil.jumpToWebView(MyPartnerActivity.this, "agreement", 0, 0L, 2);
            }

        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan to receive taps, and the
        // transparent highlight hides the pressed background.
        emptyView.setMovementMethod(LinkMovementMethod.getInstance());
        emptyView.setHighlightColor(Color.TRANSPARENT);
        // Appending keeps the plain tip text in front of the link.
        emptyView.append(ss);
        expandablistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //实现手风琴效果，一次伸缩式展开一组组员
                for (int i = 0; i < myPartnerAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expandablistview.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        UserDao.myPartner(this, new BaseCallBack<MyPartnerRes>() {
            @Override
            public void onSuccess(final MyPartnerRes res) {
                PartnerInfo upper = res.getUpper();
                if (upper != null) {
                    tv_prompt.setVisibility(View.VISIBLE);
                    // Html.fromHtml renders the markup in the string resource, with the inviter's
                    // nickname filled in.
                    tv_prompt.setText(Html.fromHtml(getString(R.string.tv_invate_note, upper.getNickName())));
                } else
                    tv_prompt.setVisibility(View.GONE);
                partnerList = res.getPartnerList();
                // For a null or empty list no adapter is set, so the empty view with the agreement
                // link stays visible.
                if (partnerList != null && partnerList.size() != 0) {
                    tv_invite_subordinate.setVisibility(View.VISIBLE);
                    //填充适配器
                    myPartnerAdapter = new MyPartnerAdapter(MyPartnerActivity.this, partnerList);
                    expandablistview.setAdapter(myPartnerAdapter);
                }
            }
        });
    }

}
