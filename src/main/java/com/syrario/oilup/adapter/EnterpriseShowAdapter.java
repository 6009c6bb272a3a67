/*
 * Grid of exhibition vendors where each EnterpriseShow gives a logo drawable id and a name string
 * id, bound into a cached holder per cell.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.oilup.R;
import com.syrario.oilup.dao.EnterpriseShow;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 在线展会 企业宫格：logo + 名称（均为资源id）
 */
public class EnterpriseShowAdapter extends ArrayAdapter<EnterpriseShow> {

    public EnterpriseShowAdapter(Activity activity, List<EnterpriseShow> list) {
        super(activity, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use inflates the cell and lets xUtils fill the holder's fields from their
        // @ViewInject ids; the holder rides on the view's tag, so later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_enterprise_show, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EnterpriseShow item = getItem(position);
        holder.iv_enterprise_logo.setImageResource(item.getImg());
        // getName returns an int, so this picks TextView's string-resource overload and shows the
        // resource text, not the number.
        holder.tv_enterprise_name.setText(item.getName());
        return convertView;
    }

    private static class ViewHolder {
        @ViewInject(R.id.iv_enterprise_logo)
        private ImageView iv_enterprise_logo;
        @ViewInject(R.id.tv_enterprise_name)
        private TextView tv_enterprise_name;
    }
}
