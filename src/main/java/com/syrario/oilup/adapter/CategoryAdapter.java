/*
 * Category grid for the filter panel that supplies each item's name as its label. It can force
 * every cell to show as checked through setAbsSingle.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;

import com.syrario.appbk.api.supplydemand.CategorySearch;
import com.syrario.base.widget.MyGridView;

import java.util.List;

/**
 * desc：筛选面板的品类格子
 */
public class CategoryAdapter extends CheckedTextGridAdapter<CategorySearch> {
    // true: the list holds one category only, shown as chosen
    private boolean isAbsSingle;

    public CategoryAdapter(Activity activity, MyGridView gridView, List<CategorySearch> list) {
        super(activity, gridView, list);
    }

    public void setAbsSingle(boolean isAbsSingle) {
        this.isAbsSingle = isAbsSingle;
    }

    @Override
    protected boolean isChecked(int position) {
        // When isAbsSingle is set, every position reports checked, whatever the base class tracks.
        return super.isChecked(position) || isAbsSingle;
    }

    @Override
    protected String getName(CategorySearch item) {
        return item.getName();
    }
}
