/*
 * Grid of supplier advertisements for the recruitment page, showing each Advertise's title and
 * loading its image URL into the icon through ImageUtil, along with a default image resource.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.Advertise;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * desc：供应商招募页的供应商格子（logo + 名称）
 */
public class SupplierRecruitAdapter extends ArrayAdapter<Advertise> {
    private Activity activity;

    public SupplierRecruitAdapter(Activity activity, int type, List<Advertise> list) {
        super(activity, 0, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated from item_category once and their fields injected by xUtils into the
        // holder, which then travels on the view's tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_category, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Advertise ad = getItem(position);
        holder.tv_name.setText(ad.getTitle());
        // The image is given as a URL, unlike the resource-id grids, so loading it is left to
        // ImageUtil.
        ImageUtil.showImg(holder.img_icon, ad.getImgUrl(), R.mipmap.default_img);
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.img_icon)
        private ImageView img_icon;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
    }
}
