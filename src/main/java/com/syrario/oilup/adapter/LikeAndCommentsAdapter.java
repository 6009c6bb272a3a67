/*
 * Binds rows of a notifications list about the user's notes, each row built from one ActionList
 * item. The flag given at construction picks the mode: 1 shows the like line, and any other value
 * shows the comment text plus, when the item has a target comment, the quoted-comment block.
 * getView reuses rows through a ViewHolder kept in the view's tag. It fills in the sender, time,
 * avatar and note preview, then builds two reply lines with clickable text and sends avatar and
 * note taps to JumpUtil.
 */
package com.syrario.oilup.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.user.ActionList;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.util.DeviceUtils;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.NoteUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LikeAndCommentsAdapter extends ArrayAdapter<ActionList> {

	private BaseActivity activity;
	private List<ActionList> list;
	/**
	 * Display mode read on every getView: 1 means like rows, and every other value means comment
	 * rows.
	 */
	private int flag;

	public LikeAndCommentsAdapter(@NonNull BaseActivity activity, int flag, List<ActionList> list) {
		super(activity, 0, list);
		this.activity = activity;
		this.flag = flag;
		this.list = list;
	}

	@SuppressLint("StringFormatInvalid")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view injection happen only for a new row; a recycled row takes the holder
		// it stored in its tag, so every field below must be set again on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_like_and_comments, null);
			x.view().inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ActionList actionList = getItem(position);

		// Margins are set again on every bind, so a recycled row never keeps older params; 10 dp
		// is converted to pixels for the current screen density.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_comments.getLayoutParams();
		params.setMargins(DeviceUtils.dp2px(activity, 10), 0, DeviceUtils.dp2px(activity, 10), 0);//4个参数按顺序分别是左上右下
		holder.ll_comments.setLayoutParams(params); // 使设置好的layout参数生效

		if (flag == 1) {
			holder.tv_like.setVisibility(View.VISIBLE);
			holder.ll_comments.setVisibility(View.GONE);
			holder.tv_comments.setVisibility(View.GONE);
		} else {
			holder.tv_like.setVisibility(View.GONE);
			// In comment mode the quoted block appears only when the item carries a target
			// comment, and it is hidden otherwise.
			holder.ll_comments.setVisibility(actionList.getTargetComment() != null ? View.VISIBLE : View.GONE);
			holder.tv_comments.setVisibility(View.VISIBLE);
		}

		// Falls back to the anonymous_user string when the sender has no nickname; the same name
		// feeds tv_name and the clickable reply line below.
		String userName = activity.getString(R.string.anonymous_user);
		if (actionList.getFromUser().getNickName() != null) {
			userName = actionList.getFromUser().getNickName();
		}
		/*回复我的“笔记”*/
		holder.tv_time.setText(actionList.getCreateTime());
		// When there is no sender, an empty avatar URL is passed to ImageUtil.
		ImageUtil.showAvatar(holder.img_msg_avater, actionList.getFromUser() != null ? actionList.getFromUser().getAvatar() : "");
		holder.tv_name.setText(userName);
		// A row whose note has no cover hides the image, so a recycled row does not keep showing
		// an earlier cover.
		if (actionList.getNote().getCover() == null) {
			holder.note_img.setVisibility(View.GONE);
		} else {
			holder.note_img.setVisibility(View.VISIBLE);
			ImageUtil.showImg(holder.note_img, actionList.getNote().getCover());
		}
		holder.note_title.setText(actionList.getNote().getTitle());
		holder.note_desc.setText(actionList.getNote().getSummary());
		/*在条目下方评论我的*/
		holder.tv_comments.setText(actionList.getComment());
		holder.tv_comments_time.setText(actionList.getCreateTime());

		/*点击头像*/
		holder.img_msg_avater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				JumpUtil.jumpToUserHome(activity, actionList.getFromUser().getUserId(), 1, -1);
			}
		});
		/*点击笔记*/
		holder.rel_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				JumpUtil.jumpToNoteInfo(activity, actionList.getNote(), 0);
			}
		});


		// LinkMovementMethod is needed for the ClickableSpan set below to receive taps.
		holder.tv_back_user.setMovementMethod(LinkMovementMethod.getInstance());
		String rpl_me = activity.getResources().getString(R.string.str_back_me);
		String me_text = String.format(rpl_me, userName);
		SpannableStringBuilder ss = new SpannableStringBuilder(me_text);
		// A null sender id becomes 0L before the span is built.
		NoteUtil.MyClickableSpan myClickableSpan = new NoteUtil.MyClickableSpan(activity, actionList.getFromUser().getUserId() == null ? 0L : actionList.getFromUser().getUserId().longValue());
		// The span covers characters 0 to userName.length() of the formatted text, so it marks the
		// name only when str_back_me puts the placeholder first; for example, a 4-character name
		// spans 0 to 4.
		ss.setSpan(myClickableSpan, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tv_back_user.setText(ss);
		holder.tv_back_content.setText(actionList.getComment() != null ? actionList.getComment() : "");
		/*回复我的笔记*/
		holder.tv_back_me.setMovementMethod(LinkMovementMethod.getInstance());
		// Nickname and target comment default to empty strings, and the signed-in user's id is
		// read from the preference key OilUpuserId.
		SpannableStringBuilder text_me = NoteUtil.getContentWithHead(activity, actionList.getFromUser().getNickName() != null ? actionList.getFromUser().getNickName() : "", actionList.getTargetComment() != null ? actionList.getTargetComment() : "", SystemPreferences.getLong("OilUpuserId"));
		holder.tv_back_me.setText(text_me);
		return convertView;
	}

	private class ViewHolder {
		@ViewInject(R.id.img_msg_avater)
		private ImageView img_msg_avater;
		@ViewInject(R.id.tv_name)
		private TextView tv_name;
		@ViewInject(R.id.tv_time)
		private TextView tv_time;
		@ViewInject(R.id.tv_comments)
		private TextView tv_comments;
		@ViewInject(R.id.tv_like)
		private TextView tv_like;
		@ViewInject(R.id.ll_comments)
		private LinearLayout ll_comments;
		@ViewInject(R.id.tv_comments_time)
		private TextView tv_comments_time;
		@ViewInject(R.id.note_img)
		private ImageView note_img;
		@ViewInject(R.id.note_title)
		private TextView note_title;
		@ViewInject(R.id.note_desc)
		private TextView note_desc;
		@ViewInject(R.id.rel_content)
		private RelativeLayout rel_content;
		@ViewInject(R.id.tv_back_user)
		private TextView tv_back_user;
		@ViewInject(R.id.tv_back_content)
		private TextView tv_back_content;
		@ViewInject(R.id.tv_back_me)
		private TextView tv_back_me;

	}

}
