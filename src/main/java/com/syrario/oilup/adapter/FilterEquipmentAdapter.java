package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.MessageCategory;
import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;

import java.util.List;

/**
 * desc：消息订阅-设备类型标签适配器，选中状态取自 GridView 的 checked 项
 */
public class FilterEquipmentAdapter extends ArrayAdapter<MessageCategory> {
    private Activity context;
    private MyGridView gridView;
    private final LayoutInflater mInflater;

    public FilterEquipmentAdapter(Activity context, MyGridView gridView, List<MessageCategory> list) {
        super(context, 0, list);
        this.context = context;
        this.gridView = gridView;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) (convertView == null ? mInflater.inflate(R.layout.item_text, null) : convertView);
        tv.setText(getItem(position).getName());
        boolean checked = gridView.isItemChecked(position);
        tv.setTextColor(context.getResources().getColor(checked ? R.color.main_color : R.color.default_text_color));
        tv.setBackgroundResource(checked ? R.drawable.shape_main_color_bg : R.drawable.shape_border_corners);
        return tv;
    }
}
