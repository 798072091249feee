/*
 * Shows a centred search form with a title field and a start and an end date, and hands the three
 * values back through OnDialogCallBack. The caller builds the dialog, passes title, start and end
 * to initData, sets a callback and then shows it. onCreate inflates the layout, binds the views,
 * sizes the window, fills the fields from the stored arguments and wires the buttons. Each date
 * field opens a picker seeded with its current text and writes the chosen date back, so the
 * callback gets whatever the fields show when Search is pressed.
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
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SearchForSelfCheckDialog  extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.et_title)
    FormEditView etTitle;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;

    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;
    private OnDialogCallBack mCallback;

    //传参容器
    private List<String> listArgs = new ArrayList<>();

    public SearchForSelfCheckDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
    }

    /**
     * Stores the arguments in the order title, start date, end date. initViews reads indexes 0 to
     * 2, so passing fewer than three values, or never calling this (the list starts empty), makes
     * onCreate throw IndexOutOfBoundsException. Arrays.asList keeps a fixed-size list backed by
     * the passed array.
     */
    public void initData(String... args) {
        listArgs = Arrays.asList(args);
    }

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_for_selfcheck_layout);
        // Looks the annotated fields up in the dialog's own window. It has to follow
        // setContentView because the views exist only after inflation, and it has to come before
        // initViews and bindListeners, which use those fields.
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
        // Width is 90% of the screen width from DisplayUtils, multiplied before dividing so
        // integer division drops at most one pixel: for 1085 px, 1085 * 9 = 9765, then / 10 = 976.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    private void initViews() {

        String title=listArgs.get(0);
        String startdate=listArgs.get(1);
        String enddate=listArgs.get(2);

        etTitle.setText(title);
        etTitle.setSelection();

        // A null or empty start date falls back to DatetimeUtils.getDateByYear(-1) and an empty
        // end date to DatetimeUtils.getDateTime(); a non-empty value is shown as given, with no
        // format check.
        tvStartDate.setText(TextUtils.isEmpty(startdate) ? DatetimeUtils.getDateByYear(-1) : startdate);
        tvEndDate.setText(TextUtils.isEmpty(enddate) ? DatetimeUtils.getDateTime() : enddate);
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
                // The picker opens at the field's current text. On selection, the Date's epoch
                // milliseconds are formatted by DatetimeUtils.getDateTime(millis, false) and
                // written back, so a later pick starts from the new value.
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
                // The dialog is dismissed before the field texts are read; the views keep their
                // text after dismissal, so the callback still gets the shown values in the order
                // title, start, end. Without a callback the press only closes the dialog.
                dismiss();
                if (mCallback == null) return;
                mCallback.onCallback(etTitle.getText(),tvStartDate.getText(),tvEndDate.getText());
            }
        });
    }
}
