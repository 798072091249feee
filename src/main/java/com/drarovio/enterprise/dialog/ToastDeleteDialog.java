/*
 * Asks the user to confirm or cancel a delete in a centred, screen-wide dialog and reports the
 * choice to the callback as 1 for confirm or -1 for cancel. A non-empty message passed to the
 * two-argument constructor replaces the layout's own text. The views are found with findViewById
 * in initViews, so bindListener has to run after it.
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
import android.widget.TextView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.DisplayUtils;

/**
 * Tips信息提示框
 */

public class ToastDeleteDialog extends Dialog {

    private TextView tv;
    private Button btn_cancel, btn_delete;
    private OnDialogCallBack mListener;
    private Context context;
    /**
     * Null when the one-argument constructor is used, which leaves the layout's own text in place.
     */
    private String title;

    public ToastDeleteDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ToastDeleteDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.title = message;
    }

    public void setCallback(OnDialogCallBack listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_toast_layout);
        setParams();

        initViews();

        bindListener();
    }

    /**
     * 设置布局参数
     */
    private void setParams() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The full screen width comes from DisplayUtils, and CENTER gravity keeps the dialog
        // vertically centred.
        params.width = DisplayUtils.getScreenW(context);
        window.setAttributes(params);
    }

    private void initViews() {
        // 标题
        tv = findViewById(R.id.toast_dialog_txt);
        // 取消按键
        btn_cancel = findViewById(R.id.btn_cancel);
        // 确认按键
        btn_delete = findViewById(R.id.btn_delete);
        // 传入标题
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
    }

    /**
     * 各个事件分发
     */
    private void bindListener() {
        //取消按键
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, neither button closes the dialog, because dismiss sits
                // inside this null check.
                if (mListener != null) {
                    // 以标识符 -1 反馈给调用者
                    mListener.onCallback(-1);
                    dismiss();
                }
            }
        });

        // 确定按键
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Callers can tell the two buttons apart only by the integer they receive: 1 from
                // this button and -1 from cancel.
                if (mListener != null) {
                    // 以标识符 1 反馈给调用者
                    mListener.onCallback(1);
                    dismiss();
                }
            }
        });
    }
}
