/*
 * Both active pickers sit in one vertical column with the buttons beneath, and they all share the
 * Calendar copy from getDate, which the 确定 handler overwrites before each report.
 */
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * Stand-in for the SublimePicker library, which no registry serves. initializePicker fills this
 * FrameLayout with a spinner DatePicker and/or a 24-hour spinner TimePicker, as the options
 * activate them (the picker to show comes first), and 取消 / 确定 buttons. 确定 reports the
 * picked date, hour and minute through onDateTimeRecurrenceSet (recurrence DOES_NOT_REPEAT,
 * rule null); 取消 calls onCancelled.
 */
public class SublimePicker extends FrameLayout {

    public SublimePicker(Context context) {
        super(context);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SublimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initializePicker(SublimeOptions options, SublimeListenerAdapter listener) {
        removeAllViews();
        Context context = getContext();
        Calendar date = options.getDate();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        DatePicker datePicker = null;
        if (options.isActive(SublimeOptions.ACTIVATE_DATE_PICKER)) {
            datePicker = new DatePicker(context, null, 0, 0);
            datePicker.setCalendarViewShown(false);
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
            root.addView(datePicker);
        }
        TimePicker timePicker = null;
        if (options.isActive(SublimeOptions.ACTIVATE_TIME_PICKER)) {
            timePicker = new TimePicker(context, null, 0, 0);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            root.addView(timePicker,
                    options.getPickerToShow() == SublimeOptions.Picker.TIME_PICKER ? 0 : -1);
        }

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> listener.onCancelled());
        Button ok = new Button(context);
        ok.setText("确定");
        final DatePicker dp = datePicker;
        final TimePicker tp = timePicker;
        ok.setOnClickListener(v -> {
            if (dp != null) {
                date.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
            }
            if (tp != null) {
                date.set(Calendar.HOUR_OF_DAY, tp.getHour());
                date.set(Calendar.MINUTE, tp.getMinute());
            }
            listener.onDateTimeRecurrenceSet(this, new SelectedDate((Calendar) date.clone()),
                    date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE),
                    SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        addView(root);
    }
}
