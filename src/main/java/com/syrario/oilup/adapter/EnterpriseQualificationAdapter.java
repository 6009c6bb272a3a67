/*
 * Grid of qualification images whose items are drawable resource ids, each shown in the ImageView
 * of the item_gv_img cell.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.syrario.oilup.R;

/**
 * 企业资质图片宫格（图片资源id）
 */
public class EnterpriseQualificationAdapter extends ArrayAdapter<Integer> {

    public EnterpriseQualificationAdapter(Activity activity, Integer[] imgs) {
        super(activity, 0, imgs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its layout and only gets the new image resource set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gv_img, null);
        }
        ((ImageView) convertView.findViewById(R.id.iv_note_img)).setImageResource(getItem(position));
        return convertView;
    }
}
