/*
 * Second-level category rows with a name and, only when isShowIcon is set, an icon loaded through
 * ImageUtil with default_img as fallback.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.Category;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * desc：分类弹窗的二级分类列表
 */
public class CategoryChildAdapter extends ArrayAdapter<Category> {
    private Activity activity;
    /** 二级分类都有图标时才显示图标 */
    public boolean isShowIcon;

    public CategoryChildAdapter(Activity activity, List<Category> list) {
        super(activity, 0, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent; the ListView supplies the row's layout params.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_category, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Category category = getItem(position);
        holder.tv_name.setText(category.getName());
        // Visibility is set on every bind, so a recycled row never keeps an icon state from
        // another mode.
        holder.img_icon.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
        // When icons are hidden no image is requested at all.
        if (isShowIcon) {
            ImageUtil.showImg(holder.img_icon, category.getIcon(), R.mipmap.default_img);
        }
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.img_icon)
        private ImageView img_icon;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
    }
}
