/*
 * Renders one row per MyActionList entry, the user's own like, comment, reply or reward on a note,
 * above a card for that note. getView reuses rows through an injected ViewHolder and restyles the
 * shared comment layout for this screen. It then picks which views show and what header text to
 * use from the action code: 1, 2 without a target user, 2 with a target user, or 3. Comment text,
 * time and note card are filled for every action, and tapping the note card opens that note
 * through JumpUtil.
 */
package com.syrario.oilup.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.user.MyActionList;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.NoteUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyParticipatedAdapter extends ArrayAdapter<MyActionList> {
    private BaseActivity activity;
    private List<MyActionList> list;

    public MyParticipatedAdapter(@NonNull BaseActivity activity, List<MyActionList> list) {
        super(activity, 0, list);
        this.activity = activity;
        this.list = list;

    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_comments, null);
            x.view().inject(viewHolder, convertView);
            // Saves the bottom margin tv_back_user has in the inflated layout, before any bind
            // changes it, so each later bind can restore it.
            viewHolder.tv_back_user_bottom = ((RelativeLayout.LayoutParams) viewHolder.tv_back_user.getLayoutParams()).bottomMargin;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyActionList actionList = getItem(position);
        // Restyles the shared item_comments layout for this screen: no background on the outer
        // layout, the title bar color with fixed pixel padding on the comment block, and a 10
        // pixel bottom margin on the content.
        viewHolder.ll_comments.setBackgroundResource(0);
        viewHolder.rel_comments.setBackgroundColor(activity.getResources().getColor(R.color.title_bar_bg));
        viewHolder.rel_comments.setPadding(45, 20, 45, 20);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.rel_content.getLayoutParams();
        params.setMargins(0, 0, 0, 10);

        viewHolder.rel_content.setLayoutParams(params);

        Integer action = actionList.getAction();
        // Restores the saved margin first, because a recycled row may still carry the 20 pixel
        // margin set for a like.
        RelativeLayout.LayoutParams backUserParams = (RelativeLayout.LayoutParams) viewHolder.tv_back_user.getLayoutParams();
        backUserParams.bottomMargin = viewHolder.tv_back_user_bottom;
        viewHolder.tv_back_user.setLayoutParams(backUserParams);
        // Stays null when the entry has no target user, which marks an action-2 entry as a plain
        // comment rather than a reply.
        Long targetUserId = null;
        if (actionList.getTargetUserId() != null) {
            targetUserId = actionList.getTargetUserId();
        }
        // A null action, or a code other than 1, 2 or 3, leaves the header text and visibility as
        // the recycled row had them.
        if (action != null) {
            if (action == 1) {//点赞
                viewHolder.tv_back_user.setText(R.string.i_like);
                RelativeLayout.LayoutParams tv_back_userparams = (RelativeLayout.LayoutParams) viewHolder.tv_back_user.getLayoutParams();
                // Likes have no comment text under the header, so the header gets a 20 pixel
                // bottom margin instead.
                tv_back_userparams.setMargins(0, 0, 0, 20);
                viewHolder.tv_back_user.setLayoutParams(tv_back_userparams);
                viewHolder.ll_comments_content.setVisibility(View.VISIBLE);
                viewHolder.tv_my_comments_content.setVisibility(View.GONE);
                viewHolder.tv_back_me.setVisibility(View.GONE);
                viewHolder.tv_note.setVisibility(View.GONE);
            } else if (action == 2) {//评论
                if (targetUserId == null) {
                    viewHolder.tv_back_user.setText(R.string.i_comments);
                    viewHolder.ll_comments_content.setVisibility(View.VISIBLE);
                    viewHolder.tv_back_me.setVisibility(View.GONE);
                    viewHolder.tv_note.setVisibility(View.GONE);
                    viewHolder.tv_my_comments_content.setVisibility(View.VISIBLE);
                } else {//回复
                    viewHolder.tv_note.setVisibility(View.VISIBLE);
                    // LinkMovementMethod lets the ClickableSpan set below receive taps.
                    viewHolder.tv_back_user.setMovementMethod(LinkMovementMethod.getInstance());
                    String targetNickName = "";
                    if (actionList.getTargetNickName() != null) {
                        targetNickName = actionList.getTargetNickName();
                    }
                    // The nickname falls back to empty text when null before it is put into the
                    // user_comments format string.
                    String text = String.format(activity.getString(R.string.user_comments), targetNickName);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                    NoteUtil.MyClickableSpan clickableSpan = new NoteUtil.MyClickableSpan(activity, targetUserId);
                    // The span covers the first targetNickName.length() characters, so the link
                    // sits on the name only when the format string starts with it; a name such as
                    // Ann makes characters 0 to 2 clickable, and an empty name gives an empty
                    // span.
                    ssb.setSpan(clickableSpan, 0, targetNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_back_user.setText(ssb);
                    viewHolder.ll_comments_content.setVisibility(View.GONE);
                    viewHolder.tv_back_me.setVisibility(View.VISIBLE);
                    viewHolder.tv_my_comments_content.setVisibility(View.VISIBLE);
                    viewHolder.tv_back_me.setMovementMethod(LinkMovementMethod.getInstance());
                    // Builds the quoted target comment under the header text me, passing the
                    // logged-in user id read from preferences under OilUpuserId.
                    SpannableStringBuilder ssb2 = NoteUtil.getContentWithHead(activity, activity.getResources().getString(R.string.me), actionList.getTargetComment(), SystemPreferences.getLong("OilUpuserId"));
                    viewHolder.tv_back_me.setText(ssb2);
                }
            } else if (action == 3) {//打赏
                // Prefixes the coin amount with a plus, so 5 becomes +5. The formatted string is
                // parsed as HTML, so markup inside i_play_reward can style it.
                String coin = "+" + actionList.getCoin();
                viewHolder.tv_back_user.setText(Html.fromHtml(activity.getString(R.string.i_play_reward, coin)));
                viewHolder.ll_comments_content.setVisibility(View.VISIBLE);
                viewHolder.tv_my_comments_content.setVisibility(View.VISIBLE);
                viewHolder.tv_back_me.setVisibility(View.GONE);
                viewHolder.tv_note.setVisibility(View.GONE);
            }
        }
        // Hides the comment timestamp and shows tv_time with the raw createTime string instead.
        viewHolder.tv_comments_time.setVisibility(View.GONE);
        viewHolder.tv_time.setVisibility(View.VISIBLE);
        viewHolder.tv_time.setText(actionList.getCreateTime());
        // A null comment shows as empty text, so a recycled row does not keep an earlier row's
        // comment.
        String comment_content = "";
        if (actionList.getComment() != null) {
            comment_content = actionList.getComment();
        }
        viewHolder.tv_my_comments_content.setText(comment_content);
        //文章
        if (actionList.getNote().getCover() == null) {
            viewHolder.note_img.setVisibility(View.GONE);
        } else {
            viewHolder.note_img.setVisibility(View.VISIBLE);
            ImageUtil.showImg(viewHolder.note_img, actionList.getNote().getCover());
        }
        viewHolder.note_title.setText(actionList.getNote().getTitle());
        viewHolder.note_desc.setText(actionList.getNote().getSummary());
        // The listener captures this position's entry, so a recycled row opens the note it
        // currently shows.
        viewHolder.ll_comments_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.jumpToNoteInfo(activity, actionList.getNote(), 0);
            }
        });
        return convertView;
    }

    /**
     * tv_back_user_bottom is not injected; it caches the layout margin read once for each inflated
     * row.
     */
    private class ViewHolder {
        @ViewInject(R.id.tv_note)
        private TextView tv_note;
        @ViewInject(R.id.rel_comments)
        private RelativeLayout rel_comments;
        @ViewInject(R.id.tv_comments_time)
        private TextView tv_comments_time;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.ll_comments)
        private LinearLayout ll_comments;
        @ViewInject(R.id.rel_content)
        private RelativeLayout rel_content;
        @ViewInject(R.id.tv_back_user)
        private TextView tv_back_user;
        private int tv_back_user_bottom;
        @ViewInject(R.id.tv_back_me)
        private TextView tv_back_me;
        @ViewInject(R.id.tv_back_content)
        private TextView tv_my_comments_content;

        @ViewInject(R.id.ll_comments_content)
        private LinearLayout ll_comments_content;
        @ViewInject(R.id.note_img)
        private ImageView note_img;
        @ViewInject(R.id.note_title)
        private TextView note_title;
        @ViewInject(R.id.note_desc)
        private TextView note_desc;
    }
}
