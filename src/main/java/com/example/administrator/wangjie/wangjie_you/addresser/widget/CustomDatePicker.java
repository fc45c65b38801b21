/*
 * Extends the pay package's date picker to pick a start and an end time: after the base picked
 * runs, the second time goes to handle_end.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.widget;

import android.content.Context;

/**
 * 取件时间选择框：选开始时间和结束时间，格式 yyyy-MM-dd HH:mm
 */
public class CustomDatePicker extends com.example.administrator.wangjie.pay.dialog.CustomDatePicker {
    /**
     * Kept as the subtype so handle_end is callable; the base class receives the same object.
     */
    private ResultHandler handler;

    public interface ResultHandler extends com.example.administrator.wangjie.pay.dialog.CustomDatePicker.ResultHandler {
        void handle_end(String time);
    }

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, resultHandler, startDate, endDate);
        this.handler = resultHandler;
        // Set after super(), so it replaces any titles the base constructor assigned.
        titles = new String[]{"开始时间", "结束时间"};
    }

    @Override
    protected void picked(String[] times) {
        super.picked(times);
        // picked must get at least two entries, or times[1] throws ArrayIndexOutOfBoundsException.
        handler.handle_end(times[1]);
    }
}
