/*
 * Shows system messages in a list, one row per MySysMessage with its creation time and content.
 * Rows are recycled through an injected ViewHolder, and the text colour is chosen from two
 * resource colours by the message's read flag.
 */
package com.syrario.oilup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.user.MySysMessage;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.SystemMessageActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的-系统消息adapter
 */
public class SystemMessageAdapter extends ArrayAdapter<MySysMessage> {
    private final LayoutInflater mInflater;
    private List<MySysMessage> list;
    private SystemMessageActivity context;
    public SystemMessageAdapter(SystemMessageActivity context, List<MySysMessage> areaList) {
        super(context, 0,areaList);
        mInflater = LayoutInflater.from(context);
        // Keeps the same list instance that was handed to ArrayAdapter; getView reads rows from it
        // directly.
        list = areaList;
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_system_message, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MySysMessage res = list.get(position);
        holder.tv_time.setText(res.getCreatTime());
        holder.tv_content.setText(res.getContent());
        // getIsRead must not be null because intValue is called on it. A value of 1 picks the
        // third colour, and any other value picks the second.
        holder.tv_content.setTextColor(res.getIsRead().intValue() == 1?
                context.getResources().getColor(R.color.default_third_color)
                : context.getResources().getColor(R.color.default_second_color));
        return convertView;
    }
    private class ViewHolder {
        @ViewInject(R.id.tv_time) private TextView tv_time;
        @ViewInject(R.id.tv_content) private TextView tv_content;
    }

}
