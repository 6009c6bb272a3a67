/*
 * Binds one list layout in two modes chosen by the flag. With 1, each item is a ClientMessage
 * shown as a leave-message row; otherwise each item is a MyAttention shown as a follower row with
 * avatar and name. Rows are reused through a ViewHolder kept in the view's tag, and each mode
 * hides the other mode's container.
 */
package com.syrario.oilup.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.helper.ClientMessage;
import com.syrario.appbk.api.user.MyAttention;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MesFowAndLevAdapter extends ArrayAdapter {

	private List list;
	/**
	 * Must match the item type in the list: 1 needs ClientMessage items and any other value needs
	 * MyAttention items, or the casts in getView fail.
	 */
	private int flag;
	private Context context;

	public MesFowAndLevAdapter(Context context, int flag, List list) {
		super(context, 0, list);
		this.list = list;
		this.flag = flag;
		this.context = context;
	}

	@SuppressLint("StringFormatMatches")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_attention_or_leave_message, null);
			x.view().inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (flag == 1) {
			final ClientMessage item = (ClientMessage) getItem(position);
			holder.message_time.setText(item.getCreateTime());
			holder.ll_leave.setVisibility(View.VISIBLE);
			int type = item.getType();
			// Type 1 shows the message content; any other type shows a line of the name label and
			// name, four spaces, then the phone label and phone, all labels taken from string
			// resources.
			if (type == 1) {
				// Html.fromHtml lets the formatted string resource carry markup around the
				// submitter's nickname.
				holder.tv_note.setText(Html.fromHtml(context.getString(R.string.tv_msg_note, item.getSubmitNickName())));
				holder.tv_content.setText(item.getContent());
			} else {
				holder.tv_note.setText(Html.fromHtml(context.getString(R.string.tv_back_msg_note, item.getSubmitNickName())));
				holder.tv_content.setText(context.getString(R.string.ed_name) + ":" + item.getName() + "    " + context.getString(R.string.tv_phone) + ":" + item.getPhone());
			}
			holder.ll_notice.setVisibility(View.GONE);
		} else {
			final MyAttention item = (MyAttention) getItem(position);
			holder.ll_leave.setVisibility(View.GONE);
			holder.ll_notice.setVisibility(View.VISIBLE);
			holder.message_time.setText(item.getCreatTime());
			ImageUtil.showAvatar(holder.img_msg_avater, item.getAvatar());
			holder.tv_name.setText(item.getNickName());
		}

		return convertView;
	}

	private class ViewHolder {
		@ViewInject(R.id.img_msg_avater)
		private ImageView img_msg_avater;

		@ViewInject(R.id.ll_leave)
		private LinearLayout ll_leave;
		@ViewInject(R.id.ll_notice)
		private LinearLayout ll_notice;
		@ViewInject(R.id.tv_name)
		private TextView tv_name;
		/**
		 * The field name differs from its layout id tv_time; both modes write their timestamp into
		 * it.
		 */
		@ViewInject(R.id.tv_time)
		private TextView message_time;
		@ViewInject(R.id.tv_note)
		private TextView tv_note;
		@ViewInject(R.id.tv_content)
		private TextView tv_content;
	}
}
