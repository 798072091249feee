package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

/**
 * Stand-in for the SublimePicker library, which no registry serves: the date picked in a
 * SublimePicker.
 */
public class SelectedDate {
    private final Calendar mDate;

    public SelectedDate(Calendar date) {
        mDate = date;
    }

    public Calendar getStartDate() {
        return mDate;
    }
}
