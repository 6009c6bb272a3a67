/*
 * Supply and purchase tags of the message subscription panel, one cell per MessageCategory
 * labelled with its name; checking and the item cap come from the base grid adapter.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;

import com.syrario.appbk.api.supplydemand.MessageCategory;
import com.syrario.base.widget.MyGridView;

import java.util.List;

/**
 * desc：消息订阅-供应求购标签
 */
public class FilterDemandAdapter extends CheckedTextGridAdapter<MessageCategory> {

    public FilterDemandAdapter(Activity activity, MyGridView gridView, List<MessageCategory> list) {
        super(activity, gridView, list);
    }

    @Override
    protected String getName(MessageCategory item) {
        return item.getName();
    }
}
