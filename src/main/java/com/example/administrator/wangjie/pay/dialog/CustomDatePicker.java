/*
 * Builds a date-time dialog in code. For each entry in titles it adds a caption and a row of year,
 * month, day, hour and minute NumberPickers, with the year range taken from the startTime and
 * endTime parsed in the constructor. On OK each row is read back, clamped to the start–end range
 * and formatted as yyyy-MM-dd HH:mm, then picked passes the first row to the ResultHandler.
 * showTime and isLoop must be set before show, because they are used while the pickers are built.
 */
package com.example.administrator.wangjie.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择框，时间格式 yyyy-MM-dd HH:mm，可选范围为开始到结束时间
 */
public class CustomDatePicker {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private Context context;
    private ResultHandler handler;
    private Calendar startTime, endTime;
    /**
     * When false, the hour and minute pickers are hidden and read back as 00:00.
     */
    private boolean showTime = true;
    private boolean isLoop;
    /**
     * One picker row is built per entry, and picked receives the times in the same order.
     * Subclasses can add rows.
     */
    protected String[] titles = {"选择时间"};

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Dates that cannot be parsed fall back to the current time. For example, "2000-01-01" fails
     * the full format and parses as midnight with the date-only one.
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        startTime = parse(startDate);
        endTime = parse(endDate);
    }

    public void showSpecificTime(boolean show) {//是否显示时和分
        showTime = show;
    }

    /**
     * Sets the same showTime flag as showSpecificTime, so passing false gives a picker with only
     * year, month and day.
     */
    public void showSpecificYMD(boolean show) {//false 时只选年月日
        showTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void show(String time) {
        // The starting value is clamped first, so a time earlier than startTime opens the dialog
        // at startTime.
        Calendar calendar = limit(parse(time));
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        final NumberPicker[][] pickers = new NumberPicker[titles.length][];
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 20, 0, 0);
            view.addView(title);
            pickers[i] = addRow(view, calendar);
        }
        final Dialog dialog = new Dialog(context);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(buttons, "取消");
        TextView ok = button(buttons, "确定");
        view.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is read when OK is pressed, then the dialog is closed, and only then
                // are the results handed on.
                String[] times = new String[pickers.length];
                for (int i = 0; i < pickers.length; i++) {
                    times[i] = read(pickers[i]);
                }
                dialog.dismiss();
                picked(times);
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    //每行一个选中的时间
    protected void picked(String[] times) {
        // Only the first row reaches the handler, so subclasses with extra titles must override
        // this method to use them.
        handler.handle(times[0]);
    }

    private NumberPicker[] addRow(LinearLayout view, Calendar calendar) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // Only the year is limited to the start–end years. Month, day and time cover their full
        // ranges and are clamped later by read. For example, with a start of 2020-05-01, picking
        // 2020-01-10 returns "2020-05-01 00:00".
        final NumberPicker year = picker(row, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), calendar.get(Calendar.YEAR));
        final NumberPicker month = picker(row, 1, 12, calendar.get(Calendar.MONTH) + 1);
        // The day maximum comes from the initial month. The listener below updates it when the
        // year or month changes.
        final NumberPicker day = picker(row, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        NumberPicker hour = picker(row, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        NumberPicker minute = picker(row, 0, 59, calendar.get(Calendar.MINUTE));
        hour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(showTime ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {//月份天数不同
                // The day is fixed at 1 so the set cannot roll into the next month, as Feb 31
                // would. The new maximum then clamps the day picker, so 31 drops to 28 in February
                // 2021.
                Calendar c = Calendar.getInstance();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                // setMaxValue can reset the wrap setting, so the isLoop choice is applied again.
                day.setWrapSelectorWheel(isLoop);
            }
        };
        year.setOnValueChangedListener(listener);
        month.setOnValueChangedListener(listener);
        view.addView(row);
        return new NumberPicker[]{year, month, day, hour, minute};
    }

    private NumberPicker picker(LinearLayout row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
        row.addView(picker);
        return picker;
    }

    private TextView button(LinearLayout buttons, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        // Width 0 with weight 1 splits the row evenly between Cancel and OK.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private String read(NumberPicker[] row) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so one is subtracted. With showTime false, the date 2021, 3,
        // 15 is read as "2021-03-15 00:00".
        c.set(row[0].getValue(), row[1].getValue() - 1, row[2].getValue(),
                showTime ? row[3].getValue() : 0, showTime ? row[4].getValue() : 0, 0);
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(limit(c).getTime());
    }

    //限制在开始和结束时间之间
    private Calendar limit(Calendar c) {
        // Returns the startTime or endTime object itself when the value is out of range, and
        // returns the value unchanged when it is inside.
        return c.before(startTime) ? startTime : c.after(endTime) ? endTime : c;
    }

    //接受 yyyy-MM-dd HH:mm 或 yyyy-MM-dd，不能解析时用当前时间
    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        // The full format is tried first and then the date-only format, and the first one that
        // parses wins. If both fail, the calendar keeps the current time.
        for (String pattern : new String[]{FORMAT, "yyyy-MM-dd"}) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
                break;
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return calendar;
    }
}
