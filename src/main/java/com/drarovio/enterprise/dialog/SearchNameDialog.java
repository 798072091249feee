/*
 * Shows a centred single-field search dialog. Its label comes from the constructor (a string, a
 * string resource, or nothing), and its text can be pre-filled through initData. onCreate inflates
 * the layout, binds the views, sizes the window to 90% of the screen width, then applies the label
 * and text and wires the buttons. Search dismisses the dialog and passes the field's current text
 * as the single callback value; Close dismisses without calling back.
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

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.view.FormEditView;

public class SearchNameDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.et_name)
    FormEditView etName;

    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;

    /**
     * Label and pre-filled text both start empty, so initViews gets "" when the title-less
     * constructor is used or initData is skipped.
     */
    private String title = "";
    private String name = "";

    private OnDialogCallBack mCallback;

    public SearchNameDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
    }

    /**
     * Resolves resId to a string at construction time; an unknown id makes Context.getString throw
     * Resources.NotFoundException.
     */
    public SearchNameDialog(Context context, int resId) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        title = context.getString(resId);
    }


    public SearchNameDialog(Context context, String title) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        this.title = title;
    }

    /**
     * A null or empty name is ignored, so an earlier non-empty value or the initial empty string
     * stays. Call this before show, because initViews reads the field only once, in onCreate.
     */
    public void initData(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
    }

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_name_layout);
        // Must follow setContentView so the views exist, and must precede initViews and
        // bindListeners, which dereference the bound fields.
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
        etName.setTitle(title);
        etName.setText(name);
        etName.setSelection();
    }


    private void bindListeners() {
        //关闭弹窗
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //搜索
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the text is read; the field keeps its text, so
                // the callback receives what was typed. With no callback set, Search acts like
                // Close.
                dismiss();
                if (mCallback == null) return;
                mCallback.onCallback(etName.getText());
            }
        });
    }
}
