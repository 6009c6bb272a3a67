/*
 * Shows demand entries: a cooperation type label and colour chosen by demandType, category, take
 * count, date, address, content, and a status label with a per-status background. Rows are
 * recycled through a ViewHolder. The layout's original status background is saved once at
 * inflation and restored for status values that have no specific drawable.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.DemandInfo;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DemandHallAdapter extends ArrayAdapter<DemandInfo> {
    private Activity activity;
    private final LayoutInflater mInflater;
    /**
     * The same list given to super; getView reads rows from it directly by index.
     */
    private List<DemandInfo> list;

    public DemandHallAdapter(Activity activity, List<DemandInfo> list) {
        super(activity, 0, list);
        this.activity = activity;
        this.list = list;
        this.mInflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_demand_hall, null);
            x.view().inject(holder, view);
            // The background is read right after inflation, before any setBackgroundResource call,
            // so it is the layout's own default for this view.
            holder.defaultStatusBg = holder.tv_grab_status.getBackground();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        DemandInfo demandInfo = list.get(i);
        // Only indexes 1 and 2 of cooperation_type are used, so it needs at least three entries.
        // demandType 1 picks type[1]; any other value picks type[2].
        String[] type = activity.getResources().getStringArray(R.array.cooperation_type);
        // demandType 合作类型
        if (demandInfo.getDemandType() == 1) {
            holder.tv_demand_status.setText(type[1]);
            holder.tv_demand_status.setBackgroundResource(R.drawable.round_1_25_filling_bg);
            holder.tv_device_brand.setText(demandInfo.getCategoryName());
        } else {
            holder.tv_demand_status.setText(type[2]);
            holder.tv_demand_status.setBackgroundResource(R.drawable.round_1_005b_filling_bg);
            holder.tv_device_brand.setText(demandInfo.getCategoryName());
        }

        // The take count is concatenated ahead of the "grabbing" string, for example 5 gives "5"
        // followed by that text.
        holder.tv_demand_number.setText(demandInfo.getTakeNum() + getContext().getResources().getString(R.string.grabbing));
        holder.tv_demand_date.setText(demandInfo.getCreatedAt());
        holder.tv_demand_location.setText(demandInfo.getAddress());
        holder.tv_demand_desc.setText(demandInfo.getDemandContent());

        String[] stringArray = activity.getResources().getStringArray(R.array.grab_status_hall);
        // The status is used directly as an index into grab_status_hall, so it must lie within
        // that array's bounds.
        holder.tv_grab_status.setText(stringArray[demandInfo.getStatus()]);

        // 按状态设置背景，3、4、7 共用同一背景
        if (demandInfo.getStatus() == 3
                || demandInfo.getStatus() == 4
                || demandInfo.getStatus() == 7) {
            holder.tv_grab_status.setBackgroundResource(R.drawable.round_1_aa_filling_bg);
        } else if (demandInfo.getStatus() == 1) {
            holder.tv_grab_status.setBackgroundResource(R.drawable.round_1_489a_filling_bg);
        } else if (demandInfo.getStatus() == 2) {
            holder.tv_grab_status.setBackgroundResource(R.drawable.round_1_f073_filling_bg);
        } else if (demandInfo.getStatus() == 6) {
            holder.tv_grab_status.setBackgroundResource(R.drawable.round_1_ff44_filling_bg);
        } else {
            // Any other status, for example 0 or 5, restores the saved default; without this a
            // recycled row would keep the previous row's status colour.
            holder.tv_grab_status.setBackgroundDrawable(holder.defaultStatusBg);
        }

        return view;
    }

    /**
     * Injected by xUtils from item_demand_hall ids, except defaultStatusBg, which getView fills by
     * hand.
     */
    private class ViewHolder {
        @ViewInject(R.id.tv_demand_status)
        private TextView tv_demand_status;
        @ViewInject(R.id.tv_demand_number)
        private TextView tv_demand_number;
        @ViewInject(R.id.tv_demand_date)
        private TextView tv_demand_date;
        @ViewInject(R.id.tv_demand_location)
        private TextView tv_demand_location;
        @ViewInject(R.id.tv_demand_desc)
        private TextView tv_demand_desc;
        @ViewInject(R.id.tv_grab_status)
        private TextView tv_grab_status;
        @ViewInject(R.id.tv_demand_code)
        private TextView tv_demand_code;               //编号
        @ViewInject(R.id.tv_device_brand)
        private TextView tv_device_brand;              //品牌
        private Drawable defaultStatusBg;
    }
}
