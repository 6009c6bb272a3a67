/*
 * Builds its whole layout in code: a white card with rounded corners, 280dp wide. From top to
 * bottom it holds a hidden title, a message, a frame for a custom layout, a 1px divider, and a row
 * of two equal buttons split by a 1px line. Sizes are dp values multiplied by the screen density;
 * at density 2, the 16dp padding is 32px and the width is 560px. The setters change text,
 * visibility and click listeners on the kept views. They can be called before or after show.
 */
package com.syrario.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.base.R;

/**
 * 确认对话框：标题（可选）、消息或自定义布局、左右两个按钮。
 * The views are built in code. A custom layout is inflated into the dialog's content, so
 * findViewById on the dialog finds its views. Both buttons dismiss until a listener replaces that.
 */
public class MyDialog extends Dialog {

    /**
     * Stays hidden until setTitle is called.
     */
    private TextView titleTv;
    private TextView messageTv;
    private FrameLayout customLayout;
    private TextView leftBtn;
    private TextView rightBtn;
    /**
     * Kept so that setOneBtn can hide it along with the left button.
     */
    private View btnLine;

    public MyDialog(Context context) {
        super(context, R.style.CustomDialog);
        // This must come before setContentView, because window features cannot be requested once
        // content is added. It also removes the window's own title bar, which the in-card title
        // replaces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackgroundDrawable(bg);

        titleTv = newTextView(context, padding, 17, R.color.default_text_color);
        titleTv.setVisibility(View.GONE);
        root.addView(titleTv);
        messageTv = newTextView(context, padding, 15, R.color.default_text_color);
        root.addView(messageTv);
        customLayout = new FrameLayout(context);
        root.addView(customLayout);

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.default_third_color));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout btnLayout = new LinearLayout(context);
        int btnHeight = (int) (45 * density);
        leftBtn = newTextView(context, 0, 16, R.color.default_third_color);
        leftBtn.setText(R.string.global_cancel);
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1px line.
        btnLayout.addView(leftBtn, new LinearLayout.LayoutParams(0, btnHeight, 1));
        btnLine = new View(context);
        btnLine.setBackgroundColor(context.getResources().getColor(R.color.default_third_color));
        btnLayout.addView(btnLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        rightBtn = newTextView(context, 0, 16, R.color.main_color);
        rightBtn.setText(R.string.btn_sure);
        btnLayout.addView(rightBtn, new LinearLayout.LayoutParams(0, btnHeight, 1));
        root.addView(btnLayout);

        // One shared listener. Each button keeps it only until setLeftButton or setRightButton
        // replaces it.
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        leftBtn.setOnClickListener(dismissListener);
        rightBtn.setOnClickListener(dismissListener);
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Centred text with equal padding on all sides. sizeSp is in sp, the default unit of
     * setTextSize. Buttons pass padding 0 because their height is fixed at 45dp.
     */
    private static TextView newTextView(Context context, int padding, int sizeSp, int colorRes) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(sizeSp);
        tv.setTextColor(context.getResources().getColor(colorRes));
        return tv;
    }

    /**
     * 标题显示在对话框内（默认隐藏）
     */
    @Override
    public void setTitle(CharSequence title) {
        // This overrides Dialog.setTitle, so the text goes to the in-card view instead of the
        // removed window title.
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    public void setMessage(int resId) {
        messageTv.setText(resId);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /**
     * 用布局替换消息；之后可用 findViewById 查找布局中的 View
     */
    public void setCustomView(int layout) {
        // Hiding the message leaves the custom frame as the body. Clearing the frame first makes a
        // second call replace the layout rather than stack on it.
        messageTv.setVisibility(View.GONE);
        customLayout.removeAllViews();
        // Passing true attaches the inflated views to the frame, which is inside the dialog's
        // content view. That is why Dialog.findViewById reaches them.
        LayoutInflater.from(getContext()).inflate(layout, customLayout, true);
    }

    /**
     * 只显示右按钮
     */
    public void setOneBtn() {
        // With the left button and the line gone, the right button's weight lets it fill the whole
        // row.
        leftBtn.setVisibility(View.GONE);
        btnLine.setVisibility(View.GONE);
    }

    /**
     * The listener replaces the default dismiss, so it must dismiss the dialog itself.
     */
    public void setLeftButton(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    public void setRightButton(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        // The text replaces the default confirm label.
        rightBtn.setText(text);
        rightBtn.setOnClickListener(listener);
    }
}
