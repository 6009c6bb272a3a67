/*
 * Shows ModuleList names as text chips whose selected look comes entirely from the check state of
 * the AbsListView passed in; the adapter stores no selection of its own. A checked position gets
 * main_color text on shape_main_color_bg, and any other position gets default_text_color on
 * shape_border_corners.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.user.ModuleList;
import com.syrario.oilup.R;

import java.util.List;

/**
 * desc：搜索筛选列表适配器
 */

public class FilterSearchAdapter extends ArrayAdapter<ModuleList> {
    private Context context;
    private List<ModuleList> moduleLists;
    private final LayoutInflater mInflater;
    private AbsListView alv;

    public FilterSearchAdapter(Context context, AbsListView alv, List<ModuleList> moduleLists) {
        super(context, 0, moduleLists);
        this.context = context;
        this.moduleLists = moduleLists;
        this.alv = alv;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows, so getView and getItem are never asked for a position.
        return moduleLists == null ? 0 : moduleLists.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_text, null);
            // Casting the inflated root means item_text's root element must itself be a TextView.
            holder.tv = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ModuleList module = getItem(position);
        holder.tv.setText(module.getName());

        // isItemChecked returns false whenever alv has no choice mode, so every chip would be
        // drawn unchecked. A chip's style changes only when its row is bound again.
        int color = context.getResources().getColor(
                alv.isItemChecked(position) ?
                        R.color.main_color : R.color.default_text_color);
        holder.tv.setTextColor(color);
        if (alv.isItemChecked(position)) {
            holder.tv.setBackgroundResource(R.drawable.shape_main_color_bg);
        } else {
            holder.tv.setBackgroundResource(R.drawable.shape_border_corners);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv;
    }

}
