/*
 * Brand cells of the filter panel; everything but the cell text, the brand's name, comes from
 * CheckedTextGridAdapter, including the six-item cap and checked colouring.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;

import com.syrario.appbk.api.supplydemand.Brand;
import com.syrario.base.widget.MyGridView;

import java.util.List;

/**
 * desc：筛选面板的品牌格子
 */
public class FilterBrandAdapter extends CheckedTextGridAdapter<Brand> {

    public FilterBrandAdapter(Activity activity, MyGridView gridView, List<Brand> list) {
        super(activity, gridView, list);
    }

    @Override
    protected String getName(Brand item) {
        return item.getName();
    }
}
