/*
 * Full-screen privacy agreement prompt built on BaseDialogFragment's hooks for layout, window
 * setup, data and listeners. The app name is inserted into the agreement text. The policy title
 * inside the text is colored and clickable, and opens the policy page in CommonWebActivity. Back
 * presses and outside taps do not dismiss it; the user closes it with cancel or confirm, which
 * report -1 or 1 to the listener.
 */
package com.drarovio.enterprise.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dc.spannablehelper.ChangeItem;
import com.dc.spannablehelper.SpannableHelper;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseDialogFragment;
import com.drarovio.enterprise.common.entity.ConfigKeeper;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.ui.common.CommonWebActivity;

/**
 * 弹出隐私协议
 */
public class PrivacyDialog extends BaseDialogFragment {

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private OnDialogCallBack mListener;//点击按钮的监听，按钮传值：-1（取消）或1（确定）

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void setParams() {
        Window window = getDialog().getWindow();
        // Clears the default window background so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        // 点击空白处无法消失
        setCancelable(false);
    }

    @Override
    public void initData() {
        // Created once here; the click lambda below reads the policy URL from it when tapped, not
        // now.
        ConfigKeeper configKeeper = new ConfigKeeper(mContext);
        String appName = getString(R.string.app_name);

        // The app name fills the placeholder in privacy_content.
        String text = mContext.getString(R.string.privacy_content, appName);
        // The marked title is found inside the text and colored with colorPrimary. Clicking it
        // opens the web page with that title and the policy URL.
        SpannableHelper.INSTANCE.with(tvPrivacy, text)
                .addChangeItem(new ChangeItem("《隐私政策》", ChangeItem.Type.COLOR,
                        ContextCompat.getColor(mContext, R.color.colorPrimary), true, false))
                .setTextClickListener(s -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私政策");
                    bundle.putString("url", configKeeper.getPrivacyUrl());
                    JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
                })
                .build();
    }

    @Override
    public void bindListener() {
        // Keeps whatever listeners the base class sets up before adding the button handlers.
        super.bindListener();
        btnCancel.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCallback(-1);
            }
            // Dismisses even without a listener, so either button always closes the dialog.
            dismiss();
        });

        btnConfirm.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCallback(1);
            }
            dismiss();
        });
    }

    public void setDialogListener(final OnDialogCallBack callback) {
        mListener = callback;
    }
}
