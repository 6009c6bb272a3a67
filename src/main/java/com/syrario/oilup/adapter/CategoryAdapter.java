package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.CategorySearch;
import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;

import java.util.List;

/**
 * desc：筛选面板的品类格子
 */
public class CategoryAdapter extends ArrayAdapter<CategorySearch> {
    /** 展开/收起的显示条数 */
    private static final int COLLAPSED_COUNT = 6;
    private Activity activity;
    private MyGridView gridView;
    private List<CategorySearch> list;
    // true: the grid shows only the first six, and the panel's toggle offers "show all"
    private boolean isShowAllOr;
    // true: the list holds one category only, shown as chosen
    private boolean isAbsSingle;

    public void setAbsSingle(boolean isAbsSingle) {
        this.isAbsSingle = isAbsSingle;
    }

    public CategoryAdapter(Activity activity, MyGridView gridView, List<CategorySearch> list) {
        super(activity, 0, list);
        this.activity = activity;
        this.gridView = gridView;
        this.list = list;
    }

    public void setShowAllOr(boolean isShowAllOr) {
        this.isShowAllOr = isShowAllOr;
    }

    @Override
    public int getCount() {
        int size = list == null ? 0 : list.size();
        return isShowAllOr ? Math.min(size, COLLAPSED_COUNT) : size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_text, null);
        }
        TextView tv = (TextView) convertView;
        tv.setText(getItem(position).getName());
        // Checked rows (the grid is in multiple-choice mode) take the main colour.
        boolean checked = gridView.isItemChecked(position) || isAbsSingle;
        tv.setTextColor(activity.getResources().getColor(checked ? R.color.main_color : R.color.default_text_color));
        tv.setBackgroundResource(checked ? R.drawable.shape_main_color_bg : R.drawable.shape_border_corners);
        return convertView;
    }
}
