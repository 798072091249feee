/*
 * Runs the change-password screen. The submit button checks the old and new passwords, then edit()
 * posts them with the session token to the change-password URL. A loading dialog covers the
 * request and is dismissed in both callbacks. On a true result the saved password is overwritten,
 * the login screen is opened, and every activity registered under ActivityEnum.Activity is
 * finished. That group includes this screen, because initData registers it. Otherwise the server
 * message, or the failure text, is shown as a toast.
 */
package com.drarovio.enterprise.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.CommonUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.NumberLetterEditText;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.ui.account.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class EditPswActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.edit_oldpsw)
    NumberLetterEditText editOldpsw;

    @BindView(R.id.edit_newpsw)
    EditText editNewpsw;

    @BindView(R.id.edit_newpsw2)
    EditText editNewpsw2;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editpsw_page;
    }

    @Override
    public void initData() {
        txtTitle.setText("修改密码");
        // Registering here is what lets finishActivities in the success path close this screen
        // along with the rest of its group.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Activity);
    }


    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked on the trimmed text, the same value that is sent.
                if (TextUtils.isEmpty(editOldpsw.getText().toString().trim())) {
                    ToastUtils.showEmpty(mContext, "旧密码");
                } else if (TextUtils.isEmpty(editNewpsw.getText().toString().trim())) {
                    ToastUtils.showEmpty(mContext, "新密码");
                } else if (!editNewpsw.getText().toString().trim().equals(editNewpsw2.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, "新密码两次输入不一致");
                } else {
                    edit();
                }
            }
        });
    }

    /**
     * Reached only after the three checks in the submit listener pass. The dialog created below
     * stays up until one of the two callbacks dismisses it.
     */
    private void edit() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        // Both new-password entries are sent, as password and confirm, even though they were
        // already checked for equality on the client.
        map.put("token", ActManager.getToken(mContext));
        map.put("old", editOldpsw.getText().toString().trim());
        map.put("password", editNewpsw.getText().toString().trim());
        map.put("confirm", editNewpsw2.getText().toString().trim());
        httpUtils.post(UrlConstant.change_psw_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp bean = JsonUtils.parseObject(result, CommonResp.class);
                // The parsed result flag alone picks the branch. On false the user stays here with
                // the server's message and can retry.
                if (bean.isResult()) {
                    // The locally saved password is overwritten before the jump, so the login
                    // screen cannot reuse the old one.
                    ActManager.setPassword(mContext, "");
                    JumpUtils.toSpecActivity(mContext, LoginActivity.class);
                    // The login screen is started first and only then is the group finished, so
                    // the app is never left without a screen.
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Activity);
                } else {
                    ToastUtils.showShort(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                LoadingDialog.dismissDialog();
                // The failure text from HttpUtils is shown unchanged.
                ToastUtils.showShort(mContext, result);
            }
        });
    }
}
