/*
 * DialogFragment that edits a time range shown in two TextViews. Without arguments it fills in the
 * last hour (now minus 61 minutes to now minus 1 minute) and hides the close button; with
 * arguments it converts them into the display pattern. Tapping either TextView builds a new time
 * picker inside that TextView's layout, and the picker's selection writes back to the same
 * TextView. Confirm reads both TextViews, checks their order and a three hour limit, then passes
 * the range to the callback set through setCallback and dismisses.
 */
package com.welvovia.camera;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Lets the user pick a start and end time to the minute. The range goes to OnDialogCallBack in
 * ISO8601 pattern, with the duration in milliseconds.
 */
public class PickerDialog extends DialogFragment {
    private ImageButton btnClose;
    private TextView btnConfirm;
    private TextView startTime;
    private TextView endTime;

    private View mView;
    public Context mContext;
    /**
     * Holds the last picker built for each TextView. It is null until that TextView is first
     * tapped, and confirm reads it to commit any selection that is still open.
     */
    private TimePickerView startPickerView;
    private TimePickerView endPickerView;

    /**
     * If this is null, confirm still validates the range and dismisses but reports nothing.
     */
    private OnDialogCallBack mCallback;


    public static PickerDialog newInstance(){
        return new PickerDialog();
    }

    /**
     * start and end must be in ISO8601 pattern. Passing arguments also makes the close button
     * visible.
     */
    public static PickerDialog newInstance(String start, String end){
        // The keys "Start" and "End" must match the ones initData reads back.
        Bundle bundle = new Bundle();
        bundle.putString("Start", start);
        bundle.putString("End", end);
        PickerDialog dialog = new PickerDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_pick_time, container, false);
        btnClose = mView.findViewById(R.id.btn_close);
        startTime = mView.findViewById(R.id.startTime);
        endTime = mView.findViewById(R.id.endTime);
        btnConfirm = mView.findViewById(R.id.btnConfirm);
        // Captured here because onStart and the click handlers use it for toasts, pickers and the
        // screen width.
        mContext = getActivity();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        bindListener();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                //去掉dialog默认的padding
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // On a screen 1080 pixels wide this gives 1080*9/10 = 972 pixels.
                layoutParams.width = CommonUtils.getScreenW(mContext)*9/10; //设置dialog宽度为屏幕的9/10
                window.setAttributes(layoutParams);
                // Back presses and outside taps don't close the dialog. Without arguments the
                // close button is hidden, so confirm is the user's only way out.
                setCancelable(false);
            }
        }
    }

    private void initData() {
        if (getArguments() == null){
            btnClose.setVisibility(View.GONE);
            startTime.setText(DatetimeUtils.getStartEndTime());
            endTime.setText(DatetimeUtils.getEndEndTime());
        }else{
            btnClose.setVisibility(View.VISIBLE);
            // S2S returns an empty string for an argument that doesn't parse in the ISO8601
            // pattern, which leaves that TextView blank.
            startTime.setText(DatetimeUtils.S2S(getArguments().getString("Start"), DatetimeUtils.ISO8601, DatetimeUtils.YYYY_MM_DD_HH_MM));
            endTime.setText(DatetimeUtils.S2S(getArguments().getString("End"), DatetimeUtils.ISO8601, DatetimeUtils.YYYY_MM_DD_HH_MM));
        }
    }

    private void bindListener(){
        btnClose.setOnClickListener((v)-> dismiss());
        btnConfirm.setOnClickListener((v)-> {
            // returnData pushes the wheel's current value through the picker's listener into the
            // TextView, so a selection still being scrolled is counted before parsing.
            if (startPickerView != null && startPickerView.isShowing()) {
                startPickerView.returnData();
                startPickerView.dismiss();
            }
            if (endPickerView != null && endPickerView.isShowing()) {
                endPickerView.returnData();
                endPickerView.dismiss();
            }
            // Text that doesn't parse is read as the current time.
            long start = DatetimeUtils.S2L(startTime.getText().toString());
            long end = DatetimeUtils.S2L(endTime.getText().toString());
            // Equal times are rejected too, so the duration passed on is always positive.
            if(start >= end){
                Toast.makeText(mContext, R.string.start_later_than_end, Toast.LENGTH_SHORT).show();
                return;
            }
            long duration = end - start;
            // The limit is 3*3600*1000 = 10,800,000 ms. For example, 10:00 to 12:30 gives
            // 9,000,000 ms and passes, while 10:00 to 13:00 is rejected because the check includes
            // equality.
            if(duration  >= 3*3600*1000){
                Toast.makeText(mContext, R.string.playback_duration_limit, Toast.LENGTH_SHORT).show();
                return;
            }
            if (mCallback != null){
                // Start and end are reformatted from milliseconds parsed at minute precision, so
                // the seconds are always 00 in the ISO8601 strings.
                mCallback.onCallback(DatetimeUtils.L2S(start, DatetimeUtils.ISO8601),
                        DatetimeUtils.L2S(end, DatetimeUtils.ISO8601),
                        duration);
            }
            dismiss();
        });

        startTime.setOnClickListener((v) -> {
                // A new picker is built on each tap. It is limited to between 30 days, 1 hour and
                // 1 minute ago and 1 minute ago, opens at the TextView's current value, shows
                // wheels from year to minute, and sits inside the start layout. Its listener
                // rejects a time after now with a toast and keeps the old text.
                startPickerView = new TimePickerBuilder(mContext, (date, dateView) -> {
                    if (DatetimeUtils.isLaterThan(date.getTime(), System.currentTimeMillis())){
                        Toast.makeText(mContext, R.string.later_than_current, Toast.LENGTH_SHORT).show();
                    }else{
                        startTime.setText(DatetimeUtils.L2S(date.getTime()));
                    }
                })
                        .setRangDate(DatetimeUtils.S2C(DatetimeUtils.getStartStartTime()),
                                DatetimeUtils.S2C(DatetimeUtils.getEndEndTime()))
                        .setDate(DatetimeUtils.S2C(startTime.getText().toString()))
                        .setType(new boolean[]{true,true,true,true,true,false})
                        .setDecorView(mView.findViewById(R.id.startLayout))
                        .build();
                startPickerView.show();
        });

        endTime.setOnClickListener((v) -> {
                // Works like the start picker, except that its earliest time is 30 days and 1
                // minute ago, one hour later than the start picker's lower bound.
                endPickerView = new TimePickerBuilder(mContext, (date, dateView) -> {
                    if (DatetimeUtils.isLaterThan(date.getTime(), System.currentTimeMillis())){
                        Toast.makeText(mContext, R.string.later_than_current, Toast.LENGTH_SHORT).show();
                    }else{
                        endTime.setText(DatetimeUtils.L2S(date.getTime()));
                    }
                })
                        .setRangDate(DatetimeUtils.S2C(DatetimeUtils.getEndStartTime()),
                                DatetimeUtils.S2C(DatetimeUtils.getEndEndTime()))
                        .setDate(DatetimeUtils.S2C(endTime.getText().toString()))
                        .setType(new boolean[]{true,true,true,true,true,false})
                        .setDecorView(mView.findViewById(R.id.endLayout))
                        .build();
                endPickerView.show();
        });
    }

    public void setCallback(OnDialogCallBack callback){
        mCallback = callback;
    }

    public interface OnDialogCallBack{
        void onCallback(String startTime, String endTime, long duration);
    }
}
