/*
 * Base adapter for the filter and subscription tag grids: subclasses supply only each item's text,
 * and getView draws it into a TextView cell. Whether a cell is highlighted is read from the
 * MyGridView passed in, so selection is owned by the grid and holds across view recycling; the
 * adapter only caps how many items are offered.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;

import java.util.List;

/**
 * desc：筛选、订阅面板的文字格子；选中状态取自 GridView 的 checked 项（多选模式）
 */
public abstract class CheckedTextGridAdapter<T> extends ArrayAdapter<T> {
    /** 展开/收起的显示条数 */
    private static final int COLLAPSED_COUNT = 6;
    private Activity activity;
    private MyGridView gridView;
    private List<T> list;
    // true: the grid shows only the first six, and the panel's toggle offers "show all"
    private boolean isShowAllOr;

    public CheckedTextGridAdapter(Activity activity, MyGridView gridView, List<T> list) {
        super(activity, 0, list);
        this.activity = activity;
        this.gridView = gridView;
        this.list = list;
    }

    /** The text of one item. */
    protected abstract String getName(T item);

    /**
     * Only stores the flag; the new count applies the next time the grid asks for it, for example
     * after notifyDataSetChanged.
     */
    public void setShowAllOr(boolean isShowAllOr) {
        this.isShowAllOr = isShowAllOr;
    }

    protected boolean isChecked(int position) {
        return gridView.isItemChecked(position);
    }

    @Override
    public int getCount() {
        int size = list == null ? 0 : list.size();
        // With the flag set and 10 items the grid sees 6; with 4 items it sees 4. A null list
        // counts as 0.
        return isShowAllOr ? Math.min(size, COLLAPSED_COUNT) : size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_text, null);
        }
        // The cast requires the root view of item_text to be a TextView.
        TextView tv = (TextView) convertView;
        tv.setText(getName(getItem(position)));
        // Checked rows take the main colour.
        boolean checked = isChecked(position);
        tv.setTextColor(activity.getResources().getColor(checked ? R.color.main_color : R.color.default_text_color));
        tv.setBackgroundResource(checked ? R.drawable.shape_main_color_bg : R.drawable.shape_border_corners);
        return convertView;
    }
}
