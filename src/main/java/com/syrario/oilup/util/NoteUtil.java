/*
 * Shared helpers that bind a post (Topic) into a NoteViewHolder row, build its collect/comment
 * bar, and apply results returned from detail or user-home pages to ArrayAdapter lists. Click
 * handlers open pages through JumpUtil with the caller's request code. When those pages return,
 * onResultRefreshTopic reads the extras and routes to refreshDelete, refreshAttentionState or an
 * in-place collect update. Collect toggling calls CommonDao.collect and, on success, writes the
 * new state into the same Topic object the row renders. Nickname text is built with
 * MyClickableSpan so that names link to the user's home page.
 */
package com.syrario.oilup.util;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.Comment;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.common.CollectReq;
import com.syrario.appbk.api.common.CollectRes;
import com.syrario.appbk.api.topic.Company;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseIntentFlag;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 帖子列表、公司列表、评论列表共用的显示和刷新
 */
public class NoteUtil {

    /**
     * item_note / item_note_comment 的控件
     */
    public static class NoteViewHolder {
        @ViewInject(R.id.layout_out_item)
        public LinearLayout layout_out_item;
        @ViewInject(R.id.layout_publisher)
        public LinearLayout layout_publisher;
        @ViewInject(R.id.item_avatar)
        public ImageView item_avatar;
        @ViewInject(R.id.item_nickname)
        public TextView item_nickname;
        @ViewInject(R.id.iv_note_vip)
        public ImageView iv_note_vip;
        @ViewInject(R.id.item_publish_time)
        public TextView item_publish_time;
        @ViewInject(R.id.btn_private)
        public TextView btn_private;
        @ViewInject(R.id.btn_note_delete)
        public TextView btn_note_delete;
        @ViewInject(R.id.btn_arrow_bottom)
        public ImageView btn_arrow_bottom;
        @ViewInject(R.id.item_title)
        public TextView item_title;
        @ViewInject(R.id.item_ad)
        public TextView item_ad;
        @ViewInject(R.id.item_img)
        public ImageView item_img;
        @ViewInject(R.id.item_summary)
        public TextView item_summary;
        @ViewInject(R.id.item_line)
        public View item_line;
        @ViewInject(R.id.operate_btn_layout)
        public LinearLayout operate_btn_layout;
        @ViewInject(R.id.item_bottom_line)
        public View item_bottom_line;
    }

    /**
     * 点击昵称进入该用户主页
     */
    public static class MyClickableSpan extends ClickableSpan {
        /**
         * Kept so the click can start a page from it and updateDrawState can read its resources.
         */
        private BaseActivity activity;
        private long userId;

        public MyClickableSpan(BaseActivity activity, long userId) {
            this.activity = activity;
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            // Always passes type 1 and request code -1. showPublisherInfo instead passes the
            // publisher's own type and the caller's code.
            JumpUtil.jumpToUserHome(activity, userId, 1, -1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides ClickableSpan's default link look: the name is drawn in default_blue with
            // no underline.
            ds.setColor(activity.getResources().getColor(R.color.default_blue));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 发布者头像、昵称、时间；点击头像或昵称进入其主页（requestCode 为 reqToInfo）
     */
    public static void showPublisherInfo(final BaseActivity activity, NoteViewHolder holder, final UserBasic publisher,
                                         String time, final int reqToInfo) {
        // The publisher block is set visible on every bind, so a caller that wants it hidden must
        // hide it after this call.
        holder.layout_publisher.setVisibility(View.VISIBLE);
        ImageUtil.showAvatar(holder.item_avatar, publisher.getAvatar());
        holder.item_nickname.setText(publisher.getNickName());
        holder.item_publish_time.setText(time);
        // One listener serves both the avatar and the nickname, so the two always open the same
        // page.
        View.OnClickListener toUserHome = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a userId the click does nothing. The listener is still set, so a
                // listener left from an earlier bind of this view is replaced.
                if (publisher.getUserId() != null) {
                    // type 为空时按用户(1)处理
                    JumpUtil.jumpToUserHome(activity, publisher.getUserId(),
                            publisher.getType() == null ? 1 : publisher.getType(), reqToInfo);
                }
            }
        };
        holder.item_avatar.setOnClickListener(toUserHome);
        holder.item_nickname.setOnClickListener(toUserHome);
    }

    /**
     * 底部操作栏：收藏/取消收藏；列表中（adapter 不为空）另有评论按钮进入详情
     */
    public static void setBottomOperateBtn(final BaseActivity activity, final ArrayAdapter<Topic> adapter, final Topic note,
                                           LinearLayout layout, final int reqToInfo) {
        // Buttons are rebuilt from scratch on each call, so binding the same layout again does not
        // stack extra buttons.
        layout.removeAllViews();
        final TextView btn_collect = new TextView(activity);
        btn_collect.setGravity(Gravity.CENTER);
        setCollectIcon(btn_collect, note);
        btn_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, isLoginDeal has already opened the login page, so the click
                // just ends. A note without an id cannot be sent.
                if (!MyUtils.isLoginDeal(activity) || note.getId() == null) {
                    return;
                }
                final CollectReq req = new CollectReq();
                req.setId(String.valueOf(note.getId()));
                // Operate is chosen from the current state. isCollect 1 sends 0 (remove); null or
                // any other value sends 1 (collect).
                req.setOperate(isCollected(note) ? 0 : 1);
                req.setType(1);// 帖子
                CommonDao.collect(activity, req, new BaseCallBack<CollectRes>() {
                    @Override
                    public void onSuccess(CollectRes res) {
                        // isCollect takes the requested operate, so after any success it is
                        // exactly 0 or 1 and the icon is redrawn from it.
                        note.setIsCollect(req.getOperate());
                        setCollectIcon(btn_collect, note);
                        // The toast is shown only for collecting, never for removing.
                        if (req.getOperate() == 1) {
                            activity.showToast(R.string.success_collect);
                        }
                        // In a list, the shared Topic object has already changed, so redrawing the
                        // adapter updates every row showing it. On a detail page the adapter is
                        // null, and the note goes back as the activity result instead.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // 详情页：把收藏状态带回上一页
                            Intent intent = new Intent();
                            intent.putExtra(BaseIntentFlag.OBJ, note);
                            // BOOLEAN false tells onResultRefreshTopic the post was not deleted,
                            // so the result is read as a collect (and attention) update.
                            intent.putExtra(BaseIntentFlag.BOOLEAN, false);
                            activity.setResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
            }
        });
        // Zero width with weight 1 makes the buttons share the row equally: one button fills it,
        // two get half each.
        layout.addView(btn_collect, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // The comment button exists only in lists. It opens the detail page with reqToInfo, whose
        // result the list page can hand to onResultRefreshTopic.
        if (adapter != null) {
            TextView btn_comment = new TextView(activity);
            btn_comment.setGravity(Gravity.CENTER);
            btn_comment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sq_pinglun, 0, 0);
            btn_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpToNoteInfo(activity, note, reqToInfo);
                }
            });
            layout.addView(btn_comment, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private static boolean isCollected(Topic note) {
        // Only the value 1 counts as collected; null and any other value do not.
        return note.getIsCollect() != null && note.getIsCollect() == 1;
    }

    private static void setCollectIcon(TextView btn, Topic note) {
        // The red icon marks a collected post; the plain icon marks one that is not collected.
        btn.setCompoundDrawablesWithIntrinsicBounds(0, isCollected(note) ?
                R.mipmap.shebeixiangqing_red_sc : R.mipmap.shebeixiangqing_shoucang, 0, 0);
    }

    /**
     * 详情页返回：OBJ 为帖子，BOOLEAN 为已删除，BOOLEAN1 为关注状态有变（来自用户主页）
     */
    public static void onResultRefreshTopic(Intent data, ArrayAdapter<Topic> adapter) {
        // A null Intent or a missing OBJ topic leaves the list as it is. The adapter must be
        // non-null for the later steps.
        if (data == null) {
            return;
        }
        Topic topic = (Topic) data.getSerializableExtra(BaseIntentFlag.OBJ);
        if (topic == null) {
            return;
        }
        // Deletion takes priority: the post is removed and no other flag is applied.
        if (data.getBooleanExtra(BaseIntentFlag.BOOLEAN, false)) {
            refreshDelete(topic, adapter);
            return;
        }
        // An attention change does not return early, so a collect state in the same topic is
        // applied afterwards.
        if (data.getBooleanExtra(BaseIntentFlag.BOOLEAN1, false)) {
            refreshAttentionState(topic, adapter);
        }
        // isCollect 为 null 表示不需要更改收藏
        if (topic.getId() != null && topic.getIsCollect() != null) {
            // Every row with the same id gets the new isCollect, not only the first one. The
            // adapter is then notified once.
            for (int i = 0; i < adapter.getCount(); i++) {
                Topic item = adapter.getItem(i);
                if (item != null && topic.getId().equals(item.getId())) {
                    item.setIsCollect(topic.getIsCollect());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 从列表中移除该帖子
     */
    public static void refreshDelete(Topic topic, ArrayAdapter<Topic> adapter) {
        // Walks backwards so a removal does not shift indexes still to be visited. For example,
        // with matches at 2 and 3, removing 3 first leaves 2 where it was.
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            Topic item = adapter.getItem(i);
            // Rows with a null id never match, and neither does anything when topic's id is null.
            if (item != null && item.getId() != null && item.getId().equals(topic.getId())) {
                adapter.remove(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 同一发布者的所有帖子更新关注状态（状态在 topic.isAttention）
     */
    public static void refreshAttentionState(Topic topic, ArrayAdapter<Topic> adapter) {
        // Attention belongs to the publisher, not the post. Every row by the same userId therefore
        // takes topic.isAttention, including posts other than the one returned.
        UserBasic publisher = topic.getPublisher();
        // Without a publisher id nothing is changed and the adapter is not notified.
        if (publisher == null || publisher.getUserId() == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Topic item = adapter.getItem(i);
            if (item != null && item.getPublisher() != null && publisher.getUserId().equals(item.getPublisher().getUserId())) {
                item.setIsAttention(topic.getIsAttention());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 公司列表更新关注状态（状态在 user.isAttention）
     */
    public static void refreshCompanyAttentionState(UserBasic user, ArrayAdapter<Company> adapter) {
        // A null user or userId returns before the loop, so the adapter is not notified.
        if (user == null || user.getUserId() == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Company company = adapter.getItem(i);
            // A company row matches when its id equals the user's userId. Company ids and user ids
            // are compared as the same key here.
            if (company != null && user.getUserId().equals(company.getId())) {
                company.setIsAttention(user.getIsAttention());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * "昵称：内容"，昵称可点击进入其主页
     */
    public static SpannableStringBuilder getContentWithHead(BaseActivity activity, String nickName, String content, long userId) {
        // For nickName "nick" and content "hi" the result is "nick：hi", with only "nick"
        // clickable. A null content becomes an empty string.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        appendName(ssb, activity, nickName, userId);
        ssb.append("：").append(content == null ? "" : content);
        return ssb;
    }

    /**
     * "昵称 @被回复人：内容"，两个昵称都可点击
     */
    public static CharSequence getReplyContentWithHead(BaseActivity activity, Comment comment) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A null commenter userId becomes 0L before it is passed as a long. For example, the
        // result reads "nick @target：text", with both names linked.
        appendName(ssb, activity, comment.getNickName(), comment.getUserId() == null ? 0L : comment.getUserId());
        ssb.append(" @");
        appendName(ssb, activity, comment.getTargetNickName(), comment.getTargetUserId());
        ssb.append("：").append(comment.getCommentContent() == null ? "" : comment.getCommentContent());
        return ssb;
    }

    /**
     * Appends a name and places a clickable span over exactly the characters just added. A null
     * name adds nothing and leaves an empty span.
     */
    private static void appendName(SpannableStringBuilder ssb, BaseActivity activity, String name, long userId) {
        int start = ssb.length();
        ssb.append(name == null ? "" : name);
        // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as " @" or "：", out of the
        // link.
        ssb.setSpan(new MyClickableSpan(activity, userId), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
