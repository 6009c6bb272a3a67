/*
 * Shows system messages as rows of creation time and content text, reading each item from the list
 * given to the constructor. Rows are inflated once and then reused through a holder kept in the
 * view's tag.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.oilup.R;
import com.syrario.oilup.dao.MySysMessageModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MineMessageAdapter extends ArrayAdapter<MySysMessageModel> {
    List<MySysMessageModel> demandInfoList;

    /**
     * The same list reference backs both the ArrayAdapter and demandInfoList; the resource
     * argument only goes to the superclass, while getView always inflates item_mine_message.
     */
    public MineMessageAdapter(@NonNull Context context, int resource, @NonNull List<MySysMessageModel> objects) {
        super(context, resource, objects);
        this.demandInfoList = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MineMessageHolder holder;
        if (convertView == null) {
            holder = new MineMessageHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_message, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MineMessageAdapter.MineMessageHolder) convertView.getTag();
        }
        // Reads the constructor list directly by position rather than through getItem.
        holder.tv_mine_message_content_time.setText(demandInfoList.get(position).getCreateTime());
        holder.tv_mine_message_title.setText(demandInfoList.get(position).getContent());
        return convertView;
    }

    public static class MineMessageHolder {
        @ViewInject(R.id.tv_mine_message_content_time)
        public TextView tv_mine_message_content_time;
        @ViewInject(R.id.tv_mine_message_title)
        public TextView tv_mine_message_title;
    }

}
