/*
 * Shortcut grid for the My page: ArrayAdapter fills item_text with each title, then a top drawable
 * is added from the icon array at the same index.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.oilup.R;

/**
 * 我的页面的快捷入口格子：图标在上，标题在下。图标少于标题时，多出的格子不显示图标
 */
public class MyAdapter extends ArrayAdapter<String> {

    private final int[] imgs;

    public MyAdapter(Activity activity, int[] imgs, String[] titles) {
        super(activity, R.layout.item_text, titles);
        this.imgs = imgs;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        // With 3 icons and 4 titles, position 3 gets resource 0, which sets no drawable and so
        // clears any icon left on a recycled cell.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, position < imgs.length ? imgs[position] : 0, 0, 0);
        return tv;
    }
}
