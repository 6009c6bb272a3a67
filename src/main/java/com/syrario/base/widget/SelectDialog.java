/*
 * Shows a titled list of text options in a white card with rounded corners, 280dp wide, built in
 * code. The constructor fills the list through PopupWindowItemAdapter with no images. show(String)
 * sets or hides the title, shows the dialog and returns the ListView. Because the dialog sets no
 * item click listener, tapping an option neither reports nor dismisses anything until the caller
 * adds one.
 */
package com.syrario.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.base.R;
import com.syrario.base.adapter.PopupWindowItemAdapter;

/**
 * 选择对话框：一列文字选项。show 返回列表，调用者在列表上设置点击事件并自行关闭对话框。
 */
public class SelectDialog extends Dialog {

    private TextView titleTv;
    private ListView listView;

    public SelectDialog(Context context, String[] items) {
        super(context, R.style.CustomDialog);
        // This must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackgroundDrawable(bg);

        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(padding, padding, padding, padding);
        titleTv.setTextSize(17);
        titleTv.setTextColor(context.getResources().getColor(R.color.default_text_color));
        root.addView(titleTv);

        listView = new ListView(context);
        // The dividers use the secondary text colour, 1px high.
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.default_third_color)));
        listView.setDividerHeight(1);
        listView.setAdapter(new PopupWindowItemAdapter(context, listView, null, items));
        root.addView(listView);

        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示对话框
     *
     * @param title 标题，null 时不显示
     * @return 选项列表
     */
    public ListView show(String title) {
        titleTv.setText(title);
        // With a null title, the title view is removed from the layout, so the list starts at the
        // top of the card.
        titleTv.setVisibility(title == null ? View.GONE : View.VISIBLE);
        // This calls Dialog's own no-argument show; the overload here only prepares the title
        // first.
        show();
        return listView;
    }
}
