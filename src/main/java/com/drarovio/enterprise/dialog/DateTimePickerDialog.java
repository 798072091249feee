/*
 * Wraps a SublimePicker in a dialog set up for date and time, date only, or time only, based on
 * the type given to the constructor. The picker can be preset from a Calendar, and its cancel or
 * set result is passed to a Callback before the dialog closes. initViews reads mType and mCalendar
 * once, during onCreate, so setCalendar and setCallback belong between construction and the first
 * show. A type other than the three constants leaves the picker uninitialized.
 */
package com.drarovio.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.drarovio.enterprise.R;

import java.util.Calendar;

public class DateTimePickerDialog extends Dialog {
    /**
     * These are the accepted values for the constructor's type argument; initViews compares mType
     * against each one in turn.
     */
    public static final int BOTH = 0;
    public static final int DATE = 1;
    public static final int TIME = 2;
    private SublimeOptions options;
    private SublimePicker mSublimePicker;
    private Callback mCallback;
    private int mType;
    private Calendar mCalendar;

    public DateTimePickerDialog(Context context, int type) {
        super(context);
        this.mType = type;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * This only takes effect if it is called before onCreate, because the picker is configured
     * once, from whatever value mCalendar holds at that moment.
     */
    public void setCalendar(Calendar calendar) {
        this.mCalendar = calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sublime_picker);

        initViews();
    }

    private void initViews() {
        mSublimePicker = findViewById(R.id.sublime_picker);
        // Each branch builds its own options, applies the optional preset, and initializes the
        // picker with the shared listener.
        if (mType == BOTH) {
            options = getDateTimeOptions();
            if (mCalendar != null) {
                options.setDateParams(mCalendar);
                // The preset uses hour-of-day and minute, so a calendar set to 14:30 passes 14 and
                // 30; whether the clock shows 24 hours follows the system setting.
                options.setTimeParams(mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(getContext()));
            }
            mSublimePicker.initializePicker(options, mListener);
        } else if (mType == DATE) {
            options = getDateOptions();
            if (mCalendar != null) {
                options.setDateParams(mCalendar);
            }
            mSublimePicker.initializePicker(options, mListener);
        } else if (mType == TIME) {
            // Time-only mode still passes the calendar's date along with its time, the same preset
            // as BOTH but with only the time picker active.
            options = getTimeOptions();
            if (mCalendar != null) {
                options.setDateParams(mCalendar);
                options.setTimeParams(mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(getContext()));
            }
            mSublimePicker.initializePicker(options, mListener);
        }
    }

    private SublimeOptions getDateTimeOptions() {
        SublimeOptions options = new SublimeOptions();
        // The two display flags are ORed so that both pickers are enabled, and the date picker is
        // shown first.
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER |
                SublimeOptions.ACTIVATE_TIME_PICKER);
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        return options;
    }

    private SublimeOptions getDateOptions() {
        SublimeOptions options = new SublimeOptions();
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        return options;
    }

    private SublimeOptions getTimeOptions() {
        SublimeOptions options = new SublimeOptions();
        options.setDisplayOptions(SublimeOptions.ACTIVATE_TIME_PICKER);
        options.setPickerToShow(SublimeOptions.Picker.TIME_PICKER);
        return options;
    }

    /**
     * This is a field initializer, so it exists before onCreate hands it to initializePicker. Both
     * handlers forward only when a callback is set, and they dismiss in either case.
     */
    SublimeListenerAdapter mListener = new SublimeListenerAdapter() {
        @Override
        public void onCancelled() {
            if (mCallback != null) {
                mCallback.onCancelled();
            }
            dismiss();
        }

        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker, SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            if (mCallback != null) {
                mCallback.onDateTimeRecurrenceSet(selectedDate, hourOfDay, minute, recurrenceOption, recurrenceRule);
            }
            dismiss();
        }
    };

    /**
     * The result method carries the picker's values without the picker instance; onCancelled
     * signals that nothing was chosen.
     */
    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
    }
}
