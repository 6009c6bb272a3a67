/*
 * Country cells of the filter panel: each OpenCountry contributes only its name, and the base grid
 * adapter handles inflation, the show-all cap and highlighting of checked cells.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;

import com.syrario.appbk.api.supplydemand.OpenCountry;
import com.syrario.base.widget.MyGridView;

import java.util.List;

/**
 * desc：筛选面板的国家格子
 */
public class FilterCountryAdapter extends CheckedTextGridAdapter<OpenCountry> {

    public FilterCountryAdapter(Activity activity, MyGridView gridView, List<OpenCountry> list) {
        super(activity, gridView, list);
    }

    @Override
    protected String getName(OpenCountry item) {
        return item.getName();
    }
}
