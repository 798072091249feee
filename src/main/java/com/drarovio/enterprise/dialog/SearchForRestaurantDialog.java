/*
 * Shows a centered dialog with only a start date and an end date, each changed through a date
 * picker, and returns both texts to an OnDialogCallBack when search is pressed. initData works out
 * the dates once, putting DatetimeUtils defaults in place of empty values, and onCreate copies
 * them into the views on first show. The search button closes the dialog before calling the
 * callback.
 */
package com.drarovio.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.view.FormTimeView;

import java.util.Date;

public class SearchForRestaurantDialog extends Dialog {

    private Context mContext;
    /**
     * These stay empty unless initData supplies them, so a dialog shown without initData displays
     * blank dates rather than the defaults.
     */
    private String startDate = "";
    private String endDate = "";

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;
    @BindView(R.id.btn_search)
    Button btnSearch;

    public SearchForRestaurantDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
    }

    /**
     * Each date is set only if its index exists: with one argument only startDate changes, and a
     * null array changes neither. An empty or null start becomes DatetimeUtils.getDateByYear(-1),
     * and an empty or null end becomes DatetimeUtils.getDateTime(). This must be called before the
     * first show, since initViews reads the fields only in onCreate.
     */
    public void initData(String... args) {
        if (args != null && args.length > 0)
            startDate = TextUtils.isEmpty(args[0]) ? DatetimeUtils.getDateByYear(-1) : args[0];
        if (args != null && args.length > 1)
            endDate = TextUtils.isEmpty(args[1]) ? DatetimeUtils.getDateTime() : args[1];
    }

    private OnDialogCallBack mCallback;

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_for_restaurant_layout);

        // Binding comes after setContentView so the ids can be found in the window's views.
        ButterKnife.bind(this, this);

        setParams();

        initViews();

        bindListeners();
    }


    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 90% of the screen in integer math, for example 720 * 9 / 10 = 648 px.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    private void initViews() {
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the field's current text and writes the chosen date back,
                // formatted by DatetimeUtils.getDateTime(millis, false); the end date works the
                // same way.
                new PickDatetimeUtils(mContext, false, tvStartDate.getText())
                        .showDialog(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tvStartDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                            }
                        });
            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PickDatetimeUtils(mContext, false, tvEndDate.getText())
                        .showDialog(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tvEndDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                            }
                        });
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed even when no callback is set; the callback receives the
                // start date, then the end date.
                dismiss();
                if (mCallback == null) return;
                mCallback.onCallback(tvStartDate.getText(), tvEndDate.getText());
            }
        });
    }

}
