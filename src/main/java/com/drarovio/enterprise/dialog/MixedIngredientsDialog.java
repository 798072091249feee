/*
 * Bottom-anchored form for adding or editing one ingredient: name, producer, date and amount. To
 * edit, the caller passes an existing bean through initData before the dialog is shown, because
 * onCreate reads it once to prefill the fields. Without a bean, only the date is prefilled, with
 * the current date-time. Confirm checks the three text fields, builds a new bean from the form and
 * hands it to the callback. The bean that was passed in is not modified.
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
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.struct.submission.production.MixedIngredientsBean;

import java.util.Date;

/**
 * 添加配料弹窗
 */
public class MixedIngredientsDialog extends Dialog {
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_name)
    FormEditView etName;
    @BindView(R.id.et_production)
    FormEditView etProduction;
    @BindView(R.id.tv_date)
    FormTimeView tvDate;
    @BindView(R.id.et_useamount)
    FormEditView etUseamount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private Context mContext;
    /**
     * Null means a new entry. It is set only through initData and read only in initViews.
     */
    private MixedIngredientsBean mBean;
    private OnDialogCallBack mCallback;

    public void setCallback(OnDialogCallBack mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Must be called before the first show; once onCreate has run, a later call does not refill
     * the fields.
     */
    public void initData(MixedIngredientsBean bean) {
        this.mBean = bean;
    }

    public MixedIngredientsDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mixedingredients);
        ButterKnife.bind(this, this);

        setParams();
        initViews();
        // Explicitly allows dismissal by the back key and by touching outside, either of which
        // discards the input.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        bindListeners();
    }

    /**
     * 设置弹窗参数
     */
    private void setParams() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.BOTTOM;// 显示在底部
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
    }

    private void initViews() {
        if (mBean != null) {
            etName.setText(mBean.material_name);
            // Moves the cursor in the name field; which position it picks depends on FormEditView.
            etName.setSelection();
            etProduction.setText(mBean.material_provider);
            tvDate.setText(mBean.material_time);
            etUseamount.setText(mBean.material_amount);
        } else {
            tvDate.setText(DatetimeUtils.getDateTime());
        }
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the date currently shown, so editing starts from the
                // existing value. The same false flag is passed here and when formatting the
                // picked date.
                new PickDatetimeUtils(mContext, false, tvDate.getText()).showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Converts the picked Date to milliseconds and formats it back into the
                        // field's text.
                        tvDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, confirm does nothing, not even validation, and the dialog
                // stays open.
                if (mCallback != null) {
                    if (checkForm()) {
                        // Arguments go in form order: name, producer, date, amount.
                        MixedIngredientsBean data = new MixedIngredientsBean(etName.getText(), etProduction.getText(),
                                tvDate.getText(), etUseamount.getText());
                        mCallback.onCallback(data);
                        // Dismisses only after the callback returns.
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Checks the fields top to bottom and stops at the first empty one, showing a toast that names
     * it. The date is not checked. Example: with a name filled but the producer empty, it shows
     * the producer toast and returns false without checking the amount.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtils.showEmpty(mContext, "配料名称");
            return false;
        } else if (TextUtils.isEmpty(etProduction.getText())) {
            ToastUtils.showEmpty(mContext, "配料生产厂家");
            return false;
        } else if (TextUtils.isEmpty(etUseamount.getText())) {
            ToastUtils.showEmpty(mContext, "配料使用量");
            return false;
        }
        return true;
    }
}
