/*
 * Fills a grid of local images, each with a checkbox that mirrors ImageStateEntry.status. A tap is
 * handed to the OnImgCheck callback, which decides whether status changes, and the box is then
 * redrawn from status.
 */
package com.syrario.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.syrario.base.R;
import com.syrario.base.bean.ImageStateEntry;
import com.syrario.base.util.ImageUtil;

import java.util.ArrayList;

/**
 * 图片选择宫格：本地图片 + 勾选框
 */
public class ImageGridAdapter extends ArrayAdapter<ImageStateEntry> {

    private OnImgCheck onImgCheck;

    /**
     * Images already in selectedList start checked.
     */
    public ImageGridAdapter(Activity activity, int resource, ArrayList<ImageStateEntry> list,
                            ArrayList<String> selectedList, OnImgCheck onImgCheck) {
        super(activity, resource, list);
        this.onImgCheck = onImgCheck;
        for (ImageStateEntry entry : list) {
            // An entry starts checked exactly when its url is in selectedList; the list itself is
            // only read here and not kept.
            entry.status = selectedList.contains(entry.url);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image_choose, null);
        }
        ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
        final CheckBox cb_img = (CheckBox) convertView.findViewById(R.id.cb_img);
        ImageUtil.showLocalImg(iv_img, getItem(position).url);
        // Views are recycled, so the box is set from the entry each time and the click listener is
        // replaced to use this position.
        cb_img.setChecked(getItem(position).status);
        cb_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips itself before its click listener runs, so the next line brings
                // it back in line with whatever status the callback left.
                onImgCheck.onCheck(position);
                // 超限等未勾选时恢复原状态
                cb_img.setChecked(getItem(position).status);
            }
        });
        return convertView;
    }

    /**
     * The implementer gets the adapter position and is expected to update that entry's status.
     */
    public interface OnImgCheck {
        void onCheck(int position);
    }
}
