/*
 * Shows a centred search dialog with a start and an end date, each opening a date picker, and
 * returns both through OnDialogCallBack. Defaults are worked out in initData, not in onCreate, so
 * initViews only copies startDate and endDate into the views. If initData is never called, both
 * fields show empty text. Search dismisses and passes start then end; Close dismisses without a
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

public class SearchTimeDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;

    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;

    /**
     * These stay empty unless initData supplies the matching argument.
     */
    private String startDate = "";
    private String endDate = "";

    private OnDialogCallBack mCallback;

    public SearchTimeDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
    }

    /**
     * Takes start then end, and replaces a null or empty argument with a default. For example,
     * initData("") sets startDate from DatetimeUtils.getDateByYear(-1) and leaves endDate empty,
     * since only one argument was passed. initData() gives a zero-length array, and a null array
     * fails the null checks, so in both cases neither field changes.
     */
    public void initData(String... args) {
        if (args != null && args.length > 0) {
            startDate = TextUtils.isEmpty(args[0]) ? DatetimeUtils.getDateByYear(-1) : args[0];
        }

        if (args != null && args.length > 1) {
            endDate = TextUtils.isEmpty(args[1]) ? DatetimeUtils.getDateTime() : args[1];
        }

    }

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_time_layout);
        // Binding has to follow setContentView and precede initViews and bindListeners, which use
        // the bound fields.
        ButterKnife.bind(this, this);
        setParams();
        initViews();
        bindListeners();
    }


    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置显示在屏幕中间
        params.gravity = Gravity.CENTER;
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    private void initViews() {
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
    }


    private void bindListeners() {
        //关闭弹窗
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //选择开始时间
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded with the field's current text. The chosen Date's epoch
                // milliseconds go through DatetimeUtils.getDateTime(millis, false) back into the
                // same field, so a later pick starts from it.
                new PickDatetimeUtils(mContext, false, tvStartDate.getText()).showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvStartDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        //选择截止时间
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

        //搜索
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reading the two fields, which keep their text, then passes
                // start and end in that order. With no callback set, the press only closes the
                // dialog.
                dismiss();
                if (mCallback == null) return;
                mCallback.onCallback(tvStartDate.getText(), tvEndDate.getText());
            }
        });
    }
}
