/*
 * First-level category rows with icon and name. The row at currIndex is highlighted in main_color,
 * and its name gets a right margin of marginWidth. Rows whose category id is null show no arrow.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.Category;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * desc：分类界面的一级分类列表
 */
public class CategorySecondaryAdapter extends ArrayAdapter<Category> {
    private Activity activity;
    /** 弹窗打开时名称的右边距（屏幕宽度 20% 减去箭头） */
    public int marginWidth;
    /** 弹窗对应的行，-1 为无 */
    public int currIndex = -1;

    public CategorySecondaryAdapter(Activity activity, List<Category> list) {
        super(activity, 0, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_category, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Category category = getItem(position);
        holder.tv_name.setText(category.getName());
        // The icon is always loaded here, unlike in CategoryChildAdapter.
        ImageUtil.showImg(holder.img_icon, category.getIcon(), R.mipmap.default_img);
        // The row whose children show in the popup is highlighted, and its text keeps clear of
        // the popup, which covers the right 80% of the screen.
        boolean isCurr = position == currIndex;
        // Background and margin are set for both cases on every bind, so recycled rows drop an
        // earlier highlight.
        convertView.setBackgroundColor(activity.getResources().getColor(isCurr ? R.color.main_color : android.R.color.white));
        ((LinearLayout.LayoutParams) holder.tv_name.getLayoutParams()).rightMargin = isCurr ? marginWidth : 0;
        // Resource 0 clears the arrow image, so categories with a null id show no arrow.
        holder.iv_category_arrow.setImageResource(category.getId() == null ? 0 : R.mipmap.selecor_down);
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.img_icon)
        private ImageView img_icon;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.iv_category_arrow)
        private ImageView iv_category_arrow;
    }
}
