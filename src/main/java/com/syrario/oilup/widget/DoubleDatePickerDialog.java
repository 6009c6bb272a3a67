package com.syrario.oilup.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.syrario.oilup.R;

/**
 * 日期选择对话框（年月日滚轮），确定时回调所选日期。
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DatePicker mDatePicker_start;
    private final OnDateSetListener mCallBack;

    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface OnDateSetListener {
        /**
         * @param startMonthOfYear 月份从 0 开始，与 Calendar 相同
         */
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth);
    }

    /**
     * @param theme        对话框主题，可为 AlertDialog.THEME_* 常量（3 = THEME_HOLO_LIGHT，滚轮样式）
     * @param monthOfYear  初始月份，从 0 开始
     * @param isDayVisible 是否显示“日”
     */
    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year,
                                  int monthOfYear, int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        mCallBack = callBack;
        setButton(BUTTON_POSITIVE, context.getString(R.string.btn_sure), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.global_cancel), this);

        // The dialog's themed context gives the picker the theme's style (spinners for Holo).
        mDatePicker_start = new DatePicker(getContext());
        mDatePicker_start.setCalendarViewShown(false);
        mDatePicker_start.init(year, monthOfYear, dayOfMonth, null);
        if (!isDayVisible) {
            View day = mDatePicker_start.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        setView(mDatePicker_start);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            // clearFocus commits a value still being typed into a spinner.
            mDatePicker_start.clearFocus();
            mCallBack.onDateSet(mDatePicker_start, mDatePicker_start.getYear(),
                    mDatePicker_start.getMonth(), mDatePicker_start.getDayOfMonth());
        }
    }
}
