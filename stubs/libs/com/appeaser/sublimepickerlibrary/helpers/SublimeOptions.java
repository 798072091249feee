package com.appeaser.sublimepickerlibrary.helpers;

import java.util.Calendar;

/**
 * Stand-in for the SublimePicker library, which no registry serves: which pickers a SublimePicker
 * shows and the date and time it starts from.
 */
public class SublimeOptions {
    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;

    public enum Picker {
        DATE_PICKER, TIME_PICKER
    }

    private int mDisplayOptions = ACTIVATE_DATE_PICKER | ACTIVATE_TIME_PICKER;
    private Picker mPickerToShow = Picker.DATE_PICKER;
    private Calendar mDate;
    private int mHourOfDay = -1;
    private int mMinute;

    public SublimeOptions setDisplayOptions(int displayOptions) {
        mDisplayOptions = displayOptions;
        return this;
    }

    public SublimeOptions setPickerToShow(Picker picker) {
        mPickerToShow = picker;
        return this;
    }

    public SublimeOptions setDateParams(Calendar date) {
        mDate = date;
        return this;
    }

    /**
     * In this stub is24HourView is ignored and the time picker is always 24-hour, unlike the
     * library, which uses this flag to choose the clock format.
     */
    public SublimeOptions setTimeParams(int hourOfDay, int minute, boolean is24HourView) {
        mHourOfDay = hourOfDay;
        mMinute = minute;
        return this;
    }

    public boolean isActive(int picker) {
        return (mDisplayOptions & picker) != 0;
    }

    public Picker getPickerToShow() {
        return mPickerToShow;
    }

    public Calendar getDate() {
        Calendar date = mDate != null ? (Calendar) mDate.clone() : Calendar.getInstance();
        if (mHourOfDay >= 0) {
            date.set(Calendar.HOUR_OF_DAY, mHourOfDay);
            date.set(Calendar.MINUTE, mMinute);
        }
        return date;
    }
}
