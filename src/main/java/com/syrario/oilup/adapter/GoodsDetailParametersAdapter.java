/*
 * Lists parameter rows for an equipment detail page, putting each ShowParm's name and its unit
 * field into the two text views of item_goods_parameter through a cached holder.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.ShowParm;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * desc：设备详情的参数列表（名称 + 设备自己的值，值放在 unit 中）
 */
public class GoodsDetailParametersAdapter extends ArrayAdapter<ShowParm> {

    public GoodsDetailParametersAdapter(Context context, List<ShowParm> list) {
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and xUtils field injection happen once per new row; the holder is kept as the
        // tag, so recycled rows only rebind text.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_parameter, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and unit text are set on every bind, so a reused row never shows the previous
        // parameter.
        ShowParm parm = getItem(position);
        holder.tv_name.setText(parm.getName());
        holder.tv_value.setText(parm.getUnit());
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_value)
        private TextView tv_value;
    }
}
