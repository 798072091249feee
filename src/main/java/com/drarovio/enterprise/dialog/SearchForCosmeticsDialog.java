/*
 * Shows a centred date-range search dialog for cosmetics and hands the chosen start and end dates
 * to a caller-supplied callback when Search is pressed. The caller builds it, calls initData with
 * the current start and end dates, calls setCallback, then shows it. onCreate then sizes the
 * window, fills both date fields from the stored arguments and wires the clicks. listArgs and
 * mCallback carry state from those setup calls to the click handlers.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 化妆品-搜索框
 */

public class SearchForCosmeticsDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;    //开始日期
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;    //结束日期
    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;
    private int mType;
    private OnDialogCallBack mCallback;
    /**
     * Defaults to an empty list, so initViews fails with an index error unless initData was called
     * with at least two values, start date then end date, before the dialog is first shown.
     */
    private List<String> listArgs = new ArrayList<>();


    public SearchForCosmeticsDialog(Context context, int Type) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.mType = Type;
    }


    public void initData(String... args) {
        this.listArgs = Arrays.asList(args);
    }


    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_for_cosmetics_layout);
        // setContentView must come first because binding looks the views up in the window;
        // initViews and bindListeners use the bound fields, so they follow.
        ButterKnife.bind(this, this);

        // 设置参数
        setParams();

        // 初始化数据
        initViews();

        // Listener
        bindListeners();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 1080
        // * 9 / 10 = 972 pixels.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        String startDate = listArgs.get(0);
        String endDate = listArgs.get(1);
        // TextUtils.isEmpty is true for null and "", so either blank argument falls back to the
        // DatetimeUtils default; other text is shown as given.
        tvStartDate.setText(TextUtils.isEmpty(startDate) ? DatetimeUtils.getDateByYear(-1) : startDate);
        tvEndDate.setText(TextUtils.isEmpty(endDate) ? DatetimeUtils.getDateTime() : endDate);

    }

    /**
     * Listener
     */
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
                // Each tap builds a new picker seeded with the field's current text, and the
                // picked date is formatted back into that field.
                new PickDatetimeUtils(mContext, false, tvStartDate.getText()).showDialog(new OnTimeSelectListener() {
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
                new PickDatetimeUtils(mContext, false, tvEndDate.getText()).showDialog(new OnTimeSelectListener() {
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
                // Dismissal comes before the null check, so Search closes the dialog even without
                // a callback; the callback gets start then end as the fields' text.
                dismiss();
                if (null == mCallback) return;

                mCallback.onCallback(tvStartDate.getText(), tvEndDate.getText());
            }
        });


    }


}
