package com.syrario.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syrario.base.R;
import com.syrario.base.adapter.PopupWindowItemAdapter;

/**
 * 下拉单选列表弹窗（R.layout.pop_pup 中的 listView）。选中项用主色显示。
 * It starts screen-wide, focusable and dismissed by an outside touch.
 */
public class MyPopupWindow extends PopupWindow {

    private Context context;
    private ListView listView;

    /**
     * @param imgs  每项左边的图片，可为 null
     * @param texts 每项的文字
     */
    public MyPopupWindow(Context context, int[] imgs, String[] texts) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pup, null);
        view.setBackgroundColor(Color.WHITE);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new PopupWindowItemAdapter(context, listView, imgs, texts));
        setContentView(view);
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets an outside touch dismiss it; a transparent one leaves the content's own.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemChecked(int position, boolean checked) {
        listView.setItemChecked(position, checked);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 宽度设为屏幕的一半
     */
    public void setHalfWidth() {
        setWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
    }

    /**
     * 显示在 anchor 下方
     */
    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
