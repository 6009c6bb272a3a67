/*
 * List of areas for the right column of the region picker, showing each HelperArea's name in the
 * tv view of item_area_left_text.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.helper.HelperArea;
import com.syrario.oilup.R;

import java.util.List;

/**
 * 地区（右边国家）
 */
public class FilterClientAdreesRightAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<HelperArea> list;

    public FilterClientAdreesRightAdapter(Activity activity, List<HelperArea> list) {
        this.mInflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused without a holder, so tv is looked up again on every bind.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_area_left_text, null);
        ((TextView) convertView.findViewById(R.id.tv)).setText(list.get(position).getAreaName());
        return convertView;
    }
}
