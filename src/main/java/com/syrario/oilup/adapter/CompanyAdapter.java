/*
 * Shows companies using the shared note row layout. The header is filled by
 * NoteUtil.showPublisherInfo with publisher type 2, and up to the first two non-blank topic titles
 * appear as tappable lines that open the note info screen. reqToInfo is passed unchanged to both
 * the header and the topic jumps. attentionOrCancel toggles the follow state through UserDao and,
 * on success, updates the model and calls NoteUtil.refreshCompanyAttentionState with this adapter.
 */
package com.syrario.oilup.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.topic.Company;
import com.syrario.appbk.api.user.AttentionReq;
import com.syrario.appbk.api.user.AttentionRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.util.NoteUtil;

import java.util.List;

import org.xutils.x;

/**
 * 公司列表
 */
public class CompanyAdapter extends ArrayAdapter<Company> {
    /**
     * The same list is handed to super, so getCompanyList returns the adapter's live data.
     */
    private List<Company> companyList;
    private BaseActivity activity;
    /**
     * Request code passed unchanged to NoteUtil and JumpUtil.
     */
    private int reqToInfo;

    public List<Company> getCompanyList() {
        return companyList;
    }

    public CompanyAdapter(BaseActivity activity, List<Company> companyList, int reqToInfo) {
        super(activity, 0, companyList);
        this.companyList = companyList;
        this.activity = activity;
        this.reqToInfo = reqToInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteUtil.NoteViewHolder holder = null;
        if (convertView == null) {
            holder = new NoteUtil.NoteViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_note, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        }else {
            holder = (NoteUtil.NoteViewHolder) convertView.getTag();
        }
        // The row background is reset to white on every bind.
        holder.layout_out_item.setBackgroundColor(Color.WHITE);
        Company company = getItem(position);
        UserBasic publisher = new UserBasic();
        publisher.setNickName(company.getNickName());
        publisher.setUserId(company.getId());
        publisher.setAvatar(company.getAvatar());
        publisher.setType(2);
        // The create-time argument is an empty string, since companies carry none here.
        NoteUtil.showPublisherInfo(activity, holder, publisher, "", reqToInfo);

        // Title, divider and summary start hidden on every bind, so a row with no usable topics
        // shows only the header and a recycled row never shows stale topics.
        holder.item_title.setVisibility(View.GONE);
        holder.item_line.setVisibility(View.GONE);
        holder.item_summary.setVisibility(View.GONE);
        holder.item_title.setTextSize(14);
        holder.item_summary.setTextSize(14);

        holder.item_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.news, 0, 0, 0);
        holder.item_title.setTextColor(activity.getResources().getColor(R.color.default_second_color));
        holder.item_summary.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.news, 0, 0, 0);
        holder.item_summary.setMaxLines(1);
        List<Topic> noteList = company.getTopicList();
        // At most i = 0 and 1 run. With one topic, i = 1 hits the break; with three, only the
        // first two are used.
        for (int i = 0; noteList != null && noteList.size() >= 1 && i <= 1; i++) {
            if (i >= noteList.size()) {
                break;
            }
            final Topic topic = noteList.get(i);
            String content = topic.getTitle();
            // A blank title skips its slot, which stays hidden. If the first title is blank and
            // the second is "X", only the summary line shows "X".
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            // Each listener captures its own iteration's topic.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpToNoteInfo(activity, topic, reqToInfo);
                }
            };
            if (i == 0) {
                holder.item_title.setVisibility(View.VISIBLE);
                holder.item_title.setText(content);
                holder.item_title.setOnClickListener(clickListener);
            } else {
                holder.item_summary.setVisibility(View.VISIBLE);
                // The divider shows only together with the second line.
                holder.item_line.setVisibility(View.VISIBLE);
                holder.item_summary.setText(content);
                holder.item_summary.setOnClickListener(clickListener);
            }
        }
        return convertView;
    }

    /**
     * 关注和取消
     */
    private void attentionOrCancel(NoteUtil.NoteViewHolder holder, final Company company) {
        // Without a login the method returns before any request is made.
        boolean isLogin = MyUtils.isLoginDeal(activity);
        if (!isLogin) {
            return;
        }
        Integer isAttention = company.getIsAttention();
        final AttentionReq req = new AttentionReq();
        req.setId(company.getId());
        // Toggles the state: 0 becomes 1, any other value becomes 0. A null isAttention would
        // throw on unboxing.
        req.setOperate(isAttention == 0 ? 1 : 0);
        req.setType(2);
        UserDao.attention(activity, req, new BaseCallBack<AttentionRes>() {
            @Override
            public void onSuccess(AttentionRes res) {
                // The toast is chosen from the operate value that was sent, for example 1 gives
                // the attention success message.
                activity.showToast((req.getOperate() == 0) ? R.string.success_cancel_attention : R.string.success_attention);
                // The local model changes only after the server succeeds.
                company.setIsAttention(req.getOperate());
                company.getIsAttention();
                // A minimal UserBasic with only the id and the new state is passed to NoteUtil
                // together with this adapter.
                UserBasic userBasic = new UserBasic();
                userBasic.setUserId(company.getId());
                userBasic.setIsAttention(company.getIsAttention());
                NoteUtil.refreshCompanyAttentionState(userBasic, CompanyAdapter.this);
            }
        });
    }
}
