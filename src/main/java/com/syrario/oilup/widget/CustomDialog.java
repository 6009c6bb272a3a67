/*
 * Dialog styled with R.style.CustomDialog that inflates a layout and keeps references to its
 * title, content, positive and negative views, found by fixed ids. Callers configure the dialog
 * only through these setters and getters, which write straight to the stored views. The dialog
 * cannot be closed by touching outside it.
 */
package com.syrario.oilup.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.oilup.R;

/**
 * Introduce: 自定义对话框
 */
public class CustomDialog extends Dialog {

    public LinearLayout customLayout;
    private TextView five;
    private TextView four;
    private TextView three;
    private TextView two;
    private TextView titleView, contentView;
    private Button positiveButton, negativeButton;

    public CustomDialog(Context context) {
        // The default layout is dialog_custom. The style goes to the Dialog constructor before
        // setCustomDialog inflates anything.
        super(context, R.style.CustomDialog);
        setCustomDialog(R.layout.dialog_custom);
    }

    /**
     * ResId must name a layout holding the same four view ids. Otherwise the matching fields stay
     * null and their setters throw NullPointerException.
     */
    public CustomDialog(Context context, int ResId) {
        super(context, R.style.CustomDialog);
        setCustomDialog(ResId);
    }

    private void setCustomDialog(int ResId) {
        View mView = LayoutInflater.from(getContext()).inflate(ResId, null);
        titleView = (TextView) mView.findViewById(R.id.tv_dialog_title);
        contentView = (TextView) mView.findViewById(R.id.tv_dialog_content);
        positiveButton = (Button) mView.findViewById(R.id.bt_dialog_config);
        negativeButton = (Button) mView.findViewById(R.id.bt_dialog_cancel);

        // super calls Dialog's own setContentView(View) for the inflated tree. The
        // setContentView(TextView) overload below only swaps a field.
        super.setContentView(mView);
        setCanceledOnTouchOutside(false);
    }

    // 设置只显示一个按钮或两个按钮
    public void setSingleButton(boolean isSingle) {
        // GONE takes the button out of the layout entirely rather than leaving a blank gap.
        negativeButton.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike the SpannableString and resource-id overloads, this one leaves the content view's
     * visibility unchanged.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(SpannableString contentString) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(contentString);
    }

    public void setContent(int titleId) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(titleId);
    }

    public void setContentGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    public TextView getTitleView() {
        return titleView;
    }


    /**
     * Only the field changes, so later title calls write to the given view. This method does not
     * place that view in the dialog.
     */
    public void setTitleView(TextView title) {
        this.titleView = title;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }


    public void setTitleText(String title) {
        titleView.setText(title);
    }


    /**
     * Returns the content TextView itself, the same object that getContentView returns.
     */
    public TextView getContentText() {
        return contentView;
    }

    /**
     * Overrides Dialog's window title so the text lands in the layout's title view instead.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * This is an overload, not an override, of Dialog.setContentView(View). A TextView argument
     * selects it, and it only redirects later content calls.
     */
    public void setContentView(TextView content) {
        this.contentView = content;
    }

    public void setTwo(String two) {
        this.two.setText(two);
    }

    public void setThree(String three) {
        this.three.setText(three);
    }

    public void setFour(String four) {
        this.four.setText(four);
    }

    public void setFive(String five) {
        this.five.setText(five);
    }

    public View getCustomView() {
        return customLayout;
    }

    /**
     * Does nothing while customLayout is null. Otherwise the child replaces whatever the container
     * held.
     */
    public void setCustomtView(View childView) {
        if (customLayout != null) {
            customLayout.removeAllViews();
            customLayout.addView(childView);
        }
    }

    public String getPositiveTitle() {
        return positiveButton.getText().toString();
    }

    public void setPositiveTitle(String title) {
        positiveButton.setText(title);
    }

    public void setPositiveTitle(int titleId) {
        positiveButton.setText(titleId);
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public void setPositiveButton(Button positiveButton) {
        // Replaces only the reference, so later positive-button calls act on the given Button.
        this.positiveButton = positiveButton;
    }


    public String getNegativeTitle() {
        return negativeButton.getText().toString();
    }

    public void setNegativeTitle(String title) {
        negativeButton.setText(title);
    }

    public void setNegativeButtonBackground(int negativeButtonBackground) {
        negativeButton.setBackgroundResource(negativeButtonBackground);
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public void setNegativeButton(Button negativeButton) {
        this.negativeButton = negativeButton;
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveListener) {
        positiveButton.setOnClickListener(onPositiveListener);
    }

    public void setOnNegativeListener(View.OnClickListener onNegativeListener) {
        negativeButton.setOnClickListener(onNegativeListener);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setPositiveTitleColor(int color) {
        positiveButton.setTextColor(color);
    }

    public void setNegativeTitleColor(int color) {
        negativeButton.setTextColor(color);
    }

}
