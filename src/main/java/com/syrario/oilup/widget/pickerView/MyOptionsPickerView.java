/*
 * Builds a bottom dialog with a title bar and two NumberPicker wheels from a Builder's settings,
 * then fills the wheels from the lists given to setPicker. setItems turns each list into displayed
 * strings with an optional unit label and clamps the chosen position. Moving the first wheel
 * refills the second from the matching child list, keeping its position where possible. The
 * confirm button reports the wheel positions to the Builder's listener and closes the dialog;
 * setPicker must run before show for the wheels to hold items.
 */
package com.syrario.oilup.widget.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syrario.oilup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的条件选择器：一级或二级联动滚轮，确定时回调各级选中的位置。
 * Items are shown with toString(), followed by the label of their column when one is set.
 * Built with {@link Builder}.
 */
public class MyOptionsPickerView<T> {

    /**
     * 选中回调；没有的级别位置为 0
     */
    public interface OnOptionsSelectListener {
        /**
         * options3 is always 0, since only two wheels exist; options2 is 0 when no second level
         * was set; v is the confirm button.
         */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final View contentView;
    private final NumberPicker wv_option1;
    private final NumberPicker wv_option2;
    private List<T> options1Items;
    /**
     * When null, the second wheel is hidden and its position is reported as 0; entry i holds the
     * children of first-level item i.
     */
    private List<List<T>> options2Items;

    private MyOptionsPickerView(Builder builder) {
        // Assigned first because newWheel reads colours and text size from it.
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        // 15 dp in pixels, shared by the three title-bar texts; at density 3.0 it is 45 px.
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setBackgroundColor(builder.titleBgColor);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView btnCancel = newText(context, context.getString(R.string.global_cancel), builder.cancelColor, padding);
        TextView tvTitle = newText(context, builder.titleText, builder.titleColor, padding);
        tvTitle.setGravity(Gravity.CENTER);
        final TextView btnSubmit = newText(context, context.getString(R.string.btn_sure), builder.submitColor, padding);
        titleLayout.addView(btnCancel);
        // The title takes all the width left between the two buttons, which keep their natural
        // width.
        titleLayout.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleLayout.addView(btnSubmit);
        root.addView(titleLayout);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout optionsLayout = new LinearLayout(context);
        optionsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        wv_option1 = newWheel(optionsLayout);
        wv_option2 = newWheel(optionsLayout);
        root.addView(optionsLayout);
        contentView = root;

        // 一级改变时刷新二级
        final OnItemSelectedListener option1Listener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index guard covers a child list shorter than the first level; the second
                // wheel then keeps its old items.
                if (options2Items != null && index < options2Items.size()) {
                    // Passes the second wheel's current position, which setItems clamps: position
                    // 4 with a new list of 3 items becomes 2.
                    setItems(wv_option2, options2Items.get(index), builder.label2, wv_option2.getValue());
                }
            }
        };
        wv_option1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The wheel value equals the list index, because setItems always uses the range 0
                // to size minus one.
                option1Listener.onItemSelected(newVal);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.optionsSelectListener != null) {
                    int option2 = options2Items == null ? 0 : wv_option2.getValue();
                    builder.optionsSelectListener.onOptionsSelect(wv_option1.getValue(), option2, 0, btnSubmit);
                }
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView newText(Context context, String text, int color, int padding) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private NumberPicker newWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Keeps the first and last items from wrapping round to each other.
        wheel.setWrapSelectorWheel(false);
        // NumberPicker has text colour and size setters only from API 29 on.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(builder.textColorCenter);
            if (builder.textSizeContent > 0) {
                // Sizes are given in sp and converted to pixels: 18 sp at a scaled density of 2.0
                // gives 36 px; a size of 0 keeps the wheel's default.
                wheel.setTextSize(builder.textSizeContent * parent.getResources().getDisplayMetrics().scaledDensity);
            }
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void setItems(NumberPicker wheel, List<?> items, String label, int select) {
        // A null or empty list still yields one blank entry, so the wheel keeps a valid range of 0
        // to 0 and reports position 0.
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(1, size)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            // Each entry is the item's toString plus the label, so item 5 with label L shows as
            // 5L.
            values[i] = items.get(i) + (TextUtils.isEmpty(label) ? "" : label);
        }
        // The displayed values are cleared first, since the range must never exceed them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // The requested position is clamped into range: 7 with two items gives 1, and a negative
        // value gives 0.
        wheel.setValue(Math.max(0, Math.min(select, values.length - 1)));
    }

    /**
     * 一级选择器
     */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * 二级联动选择器；options2Items 的第 i 项是一级第 i 项的子项
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        // The first wheel starts at builder.option1, clamped, and the child list is then taken
        // from where that wheel actually landed.
        setItems(wv_option1, options1Items, builder.label1, builder.option1);
        wv_option2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            int index = wv_option1.getValue();
            // A missing child list leaves the second wheel with a single blank entry.
            setItems(wv_option2, index < options2Items.size() ? options2Items.get(index) : null,
                    builder.label2, builder.option2);
        }
    }

    public void show() {
        dialog.show();
        // The animation runs on the content view after the dialog is shown, using the resource
        // PickerViewAnimateUtil returns for Gravity.BOTTOM.
        contentView.startAnimation(AnimationUtils.loadAnimation(builder.context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    private void dismiss() {
        dialog.dismiss();
    }

    /**
     * 选择器的参数
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String titleText = "";
        /**
         * Colours are ARGB ints; all the defaults here are fully opaque.
         */
        private int dividerColor = 0xFFd5d5d5;
        /**
         * Default positions, read each time setPicker runs and clamped there.
         */
        private int option1;
        private int option2;
        private int bgColor = 0xFFFFFFFF;
        private int titleBgColor = 0xFFf5f5f5;
        private int titleColor = 0xFF000000;
        private int cancelColor = 0xFF057dff;
        private int submitColor = 0xFF057dff;
        private int textColorCenter = 0xFF2a2a2a;
        /**
         * 0 keeps the wheel's own text size.
         */
        private int textSizeContent;
        /**
         * Null or empty adds no suffix.
         */
        private String label1, label2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * 标题栏下分隔线的颜色
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * 默认选中的位置
         */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /**
         * 滚轮文字颜色（API 29 起生效）
         */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * 滚轮文字大小 sp（API 29 起生效）
         */
        public Builder setContentTextSize(int textSizeContent) {
            this.textSizeContent = textSizeContent;
            return this;
        }

        /**
         * Has no effect: NumberPicker draws every row alike, so a label shows on every row.
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /**
         * 各级文字后的单位，null 为不显示。There is no third wheel, so label3 is not used.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            return this;
        }

        /**
         * The picker keeps this builder and reads it in its constructor, in setPicker and in the
         * click listeners.
         */
        public <T> MyOptionsPickerView<T> build() {
            return new MyOptionsPickerView<>(this);
        }
    }
}
