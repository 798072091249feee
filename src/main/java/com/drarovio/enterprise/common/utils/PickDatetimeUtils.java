/*
 * Builds and shows a date or date-time picker that starts from the date in initDate, or from the
 * current time when that cannot be read. Both show methods share builder, which fixes the allowed
 * range and the visible columns. show also attaches the picker to the hosting Activity's decor
 * view.
 */
package com.drarovio.enterprise.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期(时间)选择，初始值为输入框中已有的日期，无法解析时为当前时间
 */
public class PickDatetimeUtils {
    private final Context mContext;
    private final boolean withTime;
    private final String initDate;

    public PickDatetimeUtils(Context context, boolean withTime, String initDate) {
        this.mContext = context;
        this.withTime = withTime;
        this.initDate = initDate;
    }

    /**
     * 在页面中显示
     */
    public void show(OnTimeSelectListener listener) {
        TimePickerBuilder builder = builder(listener);
        if (mContext instanceof Activity)
            builder.setDecorView((ViewGroup) ((Activity) mContext).getWindow().getDecorView());
        builder.build().show();
    }

    /**
     * 在对话框之上显示
     */
    public void showDialog(OnTimeSelectListener listener) {
        builder(listener).build().show();
    }

    private TimePickerBuilder builder(OnTimeSelectListener listener) {
        Calendar date = Calendar.getInstance();
        Date init = DatetimeUtils.S2D(initDate);
        // When S2D yields null the picker keeps the current time from Calendar.getInstance().
        if (init != null)
            date.setTime(init);
        Calendar start = Calendar.getInstance();
        // set changes only year, month and day, so both range bounds keep the current time of day.
        start.set(1970, Calendar.JANUARY, 1);
        Calendar end = Calendar.getInstance();
        end.set(2099, Calendar.DECEMBER, 31);
        return new TimePickerBuilder(mContext, listener)
                .setType(new boolean[]{true, true, true, withTime, withTime, false})
                .setRangDate(start, end)
                .setDate(date);
    }
}
