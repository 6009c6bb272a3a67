/*
 * Equipment type tags of the message subscription panel: the same kind of MessageCategory cells as
 * the supply and demand tags, named by getName, with checked state and the cap handled by the
 * shared base.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;

import com.syrario.appbk.api.supplydemand.MessageCategory;
import com.syrario.base.widget.MyGridView;

import java.util.List;

/**
 * desc：消息订阅-设备类型标签
 */
public class FilterEquipmentAdapter extends CheckedTextGridAdapter<MessageCategory> {

    public FilterEquipmentAdapter(Activity activity, MyGridView gridView, List<MessageCategory> list) {
        super(activity, gridView, list);
    }

    @Override
    protected String getName(MessageCategory item) {
        return item.getName();
    }
}
