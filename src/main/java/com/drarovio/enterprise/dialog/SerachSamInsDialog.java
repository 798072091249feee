/*
 * Collects sample-inspection search filters in a centred dialog nine tenths of the screen wide:
 * food name, food type, a sampling date range and the inspected unit. When search is pressed, all
 * five values go to the callback. initData seeds the fields and must run before the dialog is
 * first shown, because initViews copies them into the views only during onCreate. Tapping either
 * date view opens a date picker that starts at the current text and writes the picked date back.
 * Close dismisses the dialog without calling back.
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

import java.util.Date;

/**
 * 首页-抽样检验-检索
 */

public class SerachSamInsDialog extends Dialog {

    private Context mContext;

    /**
     * Empty-string defaults mean initViews never passes null to the views when initData is skipped
     * or given fewer arguments.
     */
    private String foodName = "";
    private String foodType = "";
    private String startDate = "";
    private String endDate = "";
    private String bureau = "";

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_foodname)
    FormEditView etFoodname;
    @BindView(R.id.et_foodtype)
    FormEditView etFoodtype;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;
    @BindView(R.id.et_bureau)
    FormEditView etBureau;
    @BindView(R.id.btn_search)
    Button btnSearch;

    private OnDialogCallBack mCallback;

    public SerachSamInsDialog(Context mContext) {
        super(mContext, R.style.CommonDialogStyle);
        this.mContext = mContext;
    }

    /**
     * Arguments are positional: name, type, start date, end date, unit. A missing trailing
     * argument leaves its field unchanged, and a null or empty one becomes its default. For
     * example, initData("rice") sets only foodName and leaves both dates as empty strings, because
     * the date defaults apply only when those positions are present.
     */
    public void initData(String... args) {
        // 食品名称
        if (null != args && args.length > 0) {
            foodName = TextUtils.isEmpty(args[0]) ? "" : args[0];
        }
        // 食品分类
        if (null != args && args.length > 1) {
            foodType = TextUtils.isEmpty(args[1]) ? "" : args[1];
        }
        // 采样日期起
        if (null != args && args.length > 2) {
            // The default from DatetimeUtils.getDateByYear(-1) is used only when a third argument
            // is passed and is empty.
            startDate = TextUtils.isEmpty(args[2]) ? DatetimeUtils.getDateByYear(-1) : args[2];
        }
        // 采样日期止
        if (null != args && args.length > 3) {
            // Likewise, the DatetimeUtils.getDateTime() default is used only when a fourth
            // argument is present but empty.
            endDate = TextUtils.isEmpty(args[3]) ? DatetimeUtils.getDateTime() : args[3];
        }
        // 受检单位
        if (null != args && args.length > 4) {
            bureau = TextUtils.isEmpty(args[4]) ? "" : args[4];
        }
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_search_samins_layout);

        ButterKnife.bind(this, this);

        setParams();

        initViews();

        bindListeners();

    }

    /**
     * 设置布局参数
     */
    private void setParams() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Multiplying before dividing matters in int arithmetic: a 1080-pixel screen gives
        // 1080*9/10 = 972, whereas 9/10 evaluated first would be 0.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    private void initViews() {
        etFoodname.setText(foodName);
        etFoodtype.setText(foodType);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        etBureau.setText(bureau);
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
            public void onClick(View view) {
                // The picker is seeded with the view's current text, so it opens on the date
                // already shown, including the initData default.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvStartDate.getText());
                pickDatetimeUtils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date replaces the view's text, so the next tap seeds the
                        // picker with it and the search reports it.
                        tvStartDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvEndDate.getText());
                pickDatetimeUtils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback reads the views' current text rather than the fields from initData,
                // so the values reported are what the user sees, including edits.
                dismiss();
                if (mCallback != null) {
                    // The values come in the same order as initData's positions, so a caller can
                    // pass them back to initData when the dialog is next opened.
                    mCallback.onCallback(etFoodname.getText(), etFoodtype.getText(), tvStartDate.getText(), tvEndDate.getText(), etBureau.getText());
                }
            }
        });
    }
}
