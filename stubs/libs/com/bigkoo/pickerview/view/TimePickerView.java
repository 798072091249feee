/*
 * Builds the picker from the platform DatePicker, TimePicker and NumberPicker widgets inside a
 * plain Dialog, which appears in its own window. The Android-PickerView library instead draws its
 * own wheel columns and, unless asked to show as a dialog, adds the picker as a panel at the
 * bottom of the activity's decor view.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for the Android-PickerView library, which no registry serves. A dialog holding a
 * spinner DatePicker (year, month, day), a 24-hour spinner TimePicker (hour, minute) and a
 * NumberPicker for seconds, each shown only when the type asks for one of its columns, with
 * 取消 and 确定 buttons. 确定 and returnData() hand the picked value, kept inside the range, to
 * the listener and close the dialog; hidden columns keep the value of the start date.
 */
public class TimePickerView {
    private final OnTimeSelectListener mListener;
    private final Calendar mDate;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Dialog mDialog;
    private final Button mConfirm;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private NumberPicker mSecondPicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        mListener = listener;
        mStart = start;
        mEnd = end;
        mDate = inRange(date != null ? (Calendar) date.clone() : Calendar.getInstance());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (type[0] || type[1] || type[2]) {
            mDatePicker = new DatePicker(context, null, 0, 0);
            mDatePicker.setCalendarViewShown(false);
            if (start != null) {
                mDatePicker.setMinDate(start.getTimeInMillis());
            }
            if (end != null) {
                mDatePicker.setMaxDate(end.getTimeInMillis());
            }
            mDatePicker.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
                    mDate.get(Calendar.DAY_OF_MONTH));
            String[] columns = {"year", "month", "day"};
            for (int i = 0; i < columns.length; i++) {
                if (!type[i]) {
                    hideColumn(mDatePicker, columns[i]);
                }
            }
            root.addView(mDatePicker);
        }
        if (type[3] || type[4]) {
            mTimePicker = new TimePicker(context, null, 0, 0);
            mTimePicker.setIs24HourView(true);
            mTimePicker.setHour(mDate.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setMinute(mDate.get(Calendar.MINUTE));
            if (!type[3] || !type[4]) {
                hideColumn(mTimePicker, type[3] ? "minute" : "hour");
                hideColumn(mTimePicker, "divider");
            }
            root.addView(mTimePicker);
        }
        if (type[5]) {
            mSecondPicker = new NumberPicker(context);
            mSecondPicker.setMinValue(0);
            mSecondPicker.setMaxValue(59);
            mSecondPicker.setValue(mDate.get(Calendar.SECOND));
            root.addView(mSecondPicker);
        }

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        mConfirm = new Button(context);
        mConfirm.setText("确定");
        mConfirm.setOnClickListener(v -> returnData());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mConfirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /** Hands the value now picked to the listener and closes the picker. */
    public void returnData() {
        Calendar c = (Calendar) mDate.clone();
        if (mDatePicker != null) {
            c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
        if (mTimePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
            c.set(Calendar.MINUTE, mTimePicker.getMinute());
        }
        if (mSecondPicker != null) {
            c.set(Calendar.SECOND, mSecondPicker.getValue());
        }
        if (mListener != null) {
            mListener.onTimeSelect(inRange(c).getTime(), mConfirm);
        }
        dismiss();
    }

    private Calendar inRange(Calendar c) {
        if (mStart != null && c.before(mStart)) {
            return (Calendar) mStart.clone();
        }
        if (mEnd != null && c.after(mEnd)) {
            return (Calendar) mEnd.clone();
        }
        return c;
    }

    /** Hides one spinner column of a platform picker, found by its platform id. */
    private static void hideColumn(View picker, String id) {
        int resId = Resources.getSystem().getIdentifier(id, "id", "android");
        View column = resId != 0 ? picker.findViewById(resId) : null;
        if (column != null) {
            column.setVisibility(View.GONE);
        }
    }
}
