/*
 * Shows a bottom dialog of five NumberPicker wheels whose combined value is kept between the start
 * and end times parsed in the constructor. Every wheel change calls refreshRanges, which narrows
 * each later wheel according to whether the earlier ones sit on a bound, and setRange clamps each
 * wheel's value into its new range. show seeds the wheels from a time string, and the confirm
 * button formats them back into a string for the ResultHandler. showSpecificTime and setIsLoop
 * change state that show and setRange read, so they belong before show.
 */
package com.syrario.oilup.widget.datePickerView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syrario.oilup.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择器（年、月、日、时、分滚轮），可选范围为构造时的开始和结束时间。
 * Times are read and returned as "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" while the time is hidden.
 */
public class CustomDatePicker {

    /**
     * 定义结果回调接口
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private final ResultHandler handler;
    /**
     * Both bounds are set only in the constructor; refreshRanges and show compare against them.
     */
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    private final Dialog datePickerDialog;
    private final NumberPicker year_pv, month_pv, day_pv, hour_pv, minute_pv;
    /**
     * Chooses both the pattern show parses and the pattern the confirm button outputs; hidden hour
     * and minute wheels still take part in range checks.
     */
    private boolean isShowTime = true;
    /**
     * Kept so setRange can apply wrapping again after each range change.
     */
    private boolean isLoop = false;

    /**
     * @param startDate 开始时间 yyyy-MM-dd HH:mm
     * @param endDate   结束时间 yyyy-MM-dd HH:mm
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA);
        try {
            startTime.setTime(sdf.parse(startDate));
            endTime.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            // Both bounds must use the full date-time pattern even when only dates are shown; a
            // string that fails to parse becomes an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout titleLayout = new LinearLayout(context);
        TextView tv_cancel = newButton(context, R.string.global_cancel, Gravity.LEFT);
        TextView tv_select = newButton(context, R.string.btn_sure, Gravity.RIGHT);
        titleLayout.addView(tv_cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleLayout.addView(tv_select, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleLayout);

        LinearLayout pickerLayout = new LinearLayout(context);
        // Wheels are added left to right in year, month, day, hour, minute order, the same order
        // in which refreshRanges narrows them.
        year_pv = addPicker(pickerLayout);
        month_pv = addPicker(pickerLayout);
        day_pv = addPicker(pickerLayout);
        hour_pv = addPicker(pickerLayout);
        minute_pv = addPicker(pickerLayout);
        root.addView(pickerLayout);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = Calendar.getInstance();
                // Month wheels hold 1 to 12 while Calendar months start at 0, hence the minus one;
                // seconds and milliseconds come from the current time, but neither output pattern
                // includes them.
                selected.set(year_pv.getValue(), month_pv.getValue() - 1, day_pv.getValue(),
                        hour_pv.getValue(), minute_pv.getValue());
                // With time hidden the hour and minute still go into the Calendar, but the
                // date-only pattern leaves them out, giving for example 2021-06-10.
                String format = isShowTime ? FORMAT_DATE_TIME : FORMAT_DATE;
                handler.handle(new SimpleDateFormat(format, Locale.CHINA).format(selected.getTime()));
                datePickerDialog.dismiss();
            }
        });

        // The click listeners above read this field; they only run once the dialog is shown, after
        // it has been assigned.
        datePickerDialog = new Dialog(context, R.style.CustomDialog);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setContentView(root);
        Window window = datePickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView newButton(Context context, int textRes, int gravity) {
        // 15 dp converted to pixels; at density 2.0 this is 30 px.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(context);
        tv.setText(textRes);
        tv.setTextSize(16);
        tv.setGravity(gravity);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(context.getResources().getColor(R.color.main_color));
        return tv;
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values change by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 5 shows as 05; a four-digit year is unchanged.
                return String.format(Locale.CHINA, "%02d", value);
            }
        });
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Moving any wheel can lift or apply a bound on every later wheel, so all later
                // ranges are recomputed.
                refreshRanges();
            }
        });
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 根据已选的年月日时，重新限定后面各滚轮的范围
     */
    private void refreshRanges() {
        // atStart and atEnd stay true only while every wheel so far sits exactly on the start or
        // end time, and only then is the next wheel limited by that bound. With start 2020-03-15
        // 08:30 and end 2021-06-10 18:00, year 2020 gives months 3 to 12, month 3 then gives days
        // 15 to 31, day 15 gives hours 8 to 23, and hour 8 gives minutes 30 to 59.
        boolean atStart = year_pv.getValue() == startTime.get(Calendar.YEAR);
        boolean atEnd = year_pv.getValue() == endTime.get(Calendar.YEAR);
        setRange(month_pv, atStart ? startTime.get(Calendar.MONTH) + 1 : 1, atEnd ? endTime.get(Calendar.MONTH) + 1 : 12);

        // The checks read each value after setRange has clamped it; year 2021 with month 6 limits
        // days to 1 to 10.
        atStart &= month_pv.getValue() == startTime.get(Calendar.MONTH) + 1;
        atEnd &= month_pv.getValue() == endTime.get(Calendar.MONTH) + 1;
        Calendar month = Calendar.getInstance();
        // Clearing and using day 1 keeps the probe Calendar from rolling over, since a leftover
        // day 31 set into February would move it into March; for February 2024 getActualMaximum
        // gives 29.
        month.clear();
        month.set(year_pv.getValue(), month_pv.getValue() - 1, 1);
        setRange(day_pv, atStart ? startTime.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? endTime.get(Calendar.DAY_OF_MONTH) : month.getActualMaximum(Calendar.DAY_OF_MONTH));

        atStart &= day_pv.getValue() == startTime.get(Calendar.DAY_OF_MONTH);
        atEnd &= day_pv.getValue() == endTime.get(Calendar.DAY_OF_MONTH);
        setRange(hour_pv, atStart ? startTime.get(Calendar.HOUR_OF_DAY) : 0, atEnd ? endTime.get(Calendar.HOUR_OF_DAY) : 23);

        atStart &= hour_pv.getValue() == startTime.get(Calendar.HOUR_OF_DAY);
        atEnd &= hour_pv.getValue() == endTime.get(Calendar.HOUR_OF_DAY);
        setRange(minute_pv, atStart ? startTime.get(Calendar.MINUTE) : 0, atEnd ? endTime.get(Calendar.MINUTE) : 59);
    }

    /**
     * Clamps the old value into the new range, so day 31 becomes 29 when February 2024 is chosen.
     */
    private void setRange(NumberPicker picker, int min, int max) {
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Changing the range resets wrapping, so the loop setting is applied again.
        picker.setWrapSelectorWheel(isLoop);
    }

    /**
     * 显示选择器
     *
     * @param time 初始选中的时间；为空、无法解析时选中结束时间，超出范围时取最近的边界
     */
    public void show(String time) {
        // Starting from the end time means a null or unparsable string selects the end.
        Calendar selected = Calendar.getInstance();
        selected.setTime(endTime.getTime());
        try {
            // The pattern follows the current isShowTime, so a date-only string fails to parse
            // while time is shown and falls back to the end time; a date-only parse yields 00:00.
            if (time != null) selected.setTime(new SimpleDateFormat(isShowTime ? FORMAT_DATE_TIME : FORMAT_DATE, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // keeps the end time
        }
        // Out-of-range times snap to the nearer bound: with start 2020-03-15 08:30, date-only
        // 2020-03-15 parses to 00:00, which is before the start and becomes 08:30.
        if (selected.before(startTime)) {
            selected.setTime(startTime.getTime());
        } else if (selected.after(endTime)) {
            selected.setTime(endTime.getTime());
        }
        // The year wheel alone keeps a fixed range, from the start year to the end year.
        setRange(year_pv, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR));
        year_pv.setValue(selected.get(Calendar.YEAR));
        // Full ranges first so every value fits; refreshRanges then narrows them to the bounds.
        month_pv.setMinValue(1);
        month_pv.setMaxValue(12);
        month_pv.setValue(selected.get(Calendar.MONTH) + 1);
        day_pv.setMinValue(1);
        day_pv.setMaxValue(31);
        day_pv.setValue(selected.get(Calendar.DAY_OF_MONTH));
        hour_pv.setMinValue(0);
        hour_pv.setMaxValue(23);
        hour_pv.setValue(selected.get(Calendar.HOUR_OF_DAY));
        minute_pv.setMinValue(0);
        minute_pv.setMaxValue(59);
        minute_pv.setValue(selected.get(Calendar.MINUTE));
        // Only refreshRanges applies the bounds, so it runs last to make every wheel consistent
        // before the dialog appears.
        refreshRanges();
        datePickerDialog.show();
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        isShowTime = show;
        // Hidden wheels keep their values and ranges; the output pattern alone drops them.
        hour_pv.setVisibility(show ? View.VISIBLE : View.GONE);
        minute_pv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 滚轮是否循环
     */
    public void setIsLoop(boolean isLoop) {
        // Wrapping is stored as well as applied, because setRange sets it again on every range
        // change.
        this.isLoop = isLoop;
        year_pv.setWrapSelectorWheel(isLoop);
        month_pv.setWrapSelectorWheel(isLoop);
        day_pv.setWrapSelectorWheel(isLoop);
        hour_pv.setWrapSelectorWheel(isLoop);
        minute_pv.setWrapSelectorWheel(isLoop);
    }
}
