/*
 * Shows a feedback form at the bottom of the screen at full width, with a solution text, a manager
 * field and a due date. It returns the three values through OnDialogCallBack once both text fields
 * are filled. initData stores optional starting values, which initViews copies into the views in
 * onCreate; the due date falls back to DatetimeUtils.getDateByDay(3) when none is given. Confirm
 * validates first and keeps the dialog open on failure, while Close, Back and a touch outside
 * dismiss without a callback.
 */
package com.drarovio.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Date;

public class SelfInspFeedbackDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_solution)
    FormEditView etSolution;
    @BindView(R.id.et_manager)
    FormEditView etManager;
    @BindView(R.id.tv_enddate)
    FormTimeView tvEndDate;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private Context mContext;
    private OnDialogCallBack mCallback;

    /**
     * Starting values from initData; they are null until it is called, and initViews treats null
     * like empty.
     */
    private String solution;
    private String handler;
    private String duetime;

    public SelfInspFeedbackDialog(Context context) {
        super(context, R.style.RemarkDialog);
        mContext = context;
    }

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    public void initData(String solution, String handler, String duetime) {
        this.solution = solution;
        this.handler = handler;
        this.duetime = duetime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selfins_feedback);
        ButterKnife.bind(this, this);
        setParams();
        // Lets a touch outside the window or the Back key dismiss the dialog; neither path runs
        // the callback.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
        bindListeners();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width spans the full screen width along the bottom
        // edge, unlike the centred 90%-width search dialogs.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initViews() {
        if (!TextUtils.isEmpty(solution)) {
            etSolution.setText(solution);
        }
        if (!TextUtils.isEmpty(handler)) {
            etManager.setText(handler);
        }
        // A given due date is shown as is; otherwise the field gets DatetimeUtils.getDateByDay(3).
        // This method therefore never leaves the date empty, which is why checkForm does not test
        // it.
        if (!TextUtils.isEmpty(duetime)) {
            tvEndDate.setText(duetime);
        } else {
            tvEndDate.setText(DatetimeUtils.getDateByDay(3));
        }
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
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

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and only when checkForm passes, so invalid
                // input leaves the form open with its text intact. Values are passed as solution,
                // manager, due date.
                if (checkForm()) {
                    mCallback.onCallback(etSolution.getText(), etManager.getText(), tvEndDate.getText());
                    dismiss();
                }
            }
        });
    }


    /**
     * Checks the solution field and then the manager field, stopping at the first empty one so at
     * most one toast appears. ToastUtils.showEmpty gets the label of the missing field. Text made
     * only of spaces counts as filled, because TextUtils.isEmpty tests only for null or zero
     * length.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(etSolution.getText())) {
            ToastUtils.showEmpty(mContext, "整改措施");
            return false;
        }
        if(TextUtils.isEmpty(etManager.getText())){
            ToastUtils.showEmpty(mContext, "负责人");
            return false;
        }
        return true;
    }
}
