/*
 * Compound view that inflates layout_select_img into itself and lists image paths in its GridView.
 * init must run before getUploadImgManager can return anything. The adapter is built over imgList,
 * so getImgList returns the same list the adapter was given.
 */
package com.syrario.oilup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.ImgGvAdapter;
import com.syrario.oilup.util.UploadImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Introduce: 选择图片layout
 */
public class SelectImgLayout extends LinearLayout {

    private GridView gv_select_photo;
    private ImgGvAdapter imgGvAdapter;
    private List<String> imgList = new ArrayList<>();

    public SelectImgLayout(Context context) {
        super(context);
        initView();
    }

    public SelectImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public List<String> getImgList() {
        return imgList;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_select_img, this);
        gv_select_photo = (GridView) findViewById(R.id.gv_select_photo);
    }

    public void init(BaseActivity activity) {
        // Each call creates a new adapter, always wrapping the same imgList instance.
        imgGvAdapter = new ImgGvAdapter(activity, imgList);
        gv_select_photo.setAdapter(imgGvAdapter);
    }

    public UploadImgManager getUploadImgManager() {

        // Returns null until init has been called.
        return imgGvAdapter == null ? null : imgGvAdapter.getUploadImgManager();
    }
}
