/*
 * Lets the user view and edit a free-text remark in a full-width dialog pinned to the bottom of
 * the screen, and returns the trimmed text through the callback. initData supplies the starting
 * text and must be called before the dialog is first shown, since initViews copies it into the
 * edit box only during onCreate. Confirm sends the text and then dismisses. Close, a touch outside
 * the dialog or the back key dismiss it without sending anything.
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
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;

/**
 * 自检单整改信息弹窗
 */

public class SelfInspRemarkDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_reamrk)
    EditText etRemark;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private OnDialogCallBack mCallback;

    /**
     * Holds only the initial text; edits are read from etRemark when confirm is tapped and are
     * never written back here.
     */
    private String remark;

    public SelfInspRemarkDialog(Context mContext) {
        super(mContext, R.style.RemarkDialog);
        this.mContext = mContext;
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    public void initData(String remark) {
        this.remark = remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_remark);

        ButterKnife.bind(this, this);
        setParams();
        // 设置点击外部可不可以消失
        setCanceledOnTouchOutside(true);
        // 设置按返回键是否消失
        setCancelable(true);

        initViews();

        bindListeners();

    }

    /**
     * 设置布局参数
     */
    private void setParams() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // BOTTOM gravity combined with a MATCH_PARENT width anchors the dialog across the whole
        // bottom edge of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width =  WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initViews() {
        // A null or empty remark leaves the edit box with whatever text the layout gives it.
        if (!TextUtils.isEmpty(remark)) {
            etRemark.setText(remark);
        }
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭对话框
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCallback must have been called before confirm is tapped, because mCallback is
                // used here without a null check; input such as "  note " reaches the callback as
                // "note".
                mCallback.onCallback(etRemark.getText().toString().trim());
                dismiss();
            }
        });

    }
}
