/*
 * Collects a signer's name, phone number and SMS code, then posts them to confirm receipt of the
 * supervision record whose id arrives in the intent. The send-code button checks the phone number
 * and requests a code. On success it remembers that number in finalphone and starts a countdown,
 * driven by Handler messages, that locks the phone field and the button. Submit checks the three
 * inputs and posts the id, name, remembered phone and code. A successful post returns RESULT_OK to
 * the caller.
 */
package com.drarovio.enterprise.ui.supervision;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.utils.CommonUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;

import java.util.HashMap;
import java.util.Map;

public class SupervisionSignActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.sign_page_name)
    EditText edit_name;
    @BindView(R.id.sign_page_phone)
    EditText edit_phone;
    @BindView(R.id.sign_page_btn_sendcode)
    Button btn_sendCode;
    @BindView(R.id.sign_page_code)
    EditText edit_code;
    @BindView(R.id.sign_page_btn_submit)
    Button btn_submit;
    private int id;
    /**
     * Seconds left before a new code can be requested; it goes back to 60 when the countdown ends.
     */
    private int RetryTime = 60;
    /**
     * The number the last successful code request used. Submit sends this instead of the field's
     * current text, and an empty value means no code has been sent yet.
     */
    private String finalphone = "";
    /**
     * The button's original label, saved in initData so the countdown can restore it.
     */
    private CharSequence sendCodeText;

    /**
     * Each message 0 takes one second off and re-posts itself after 1000 ms. The first message
     * arrives at once: 60 becomes 59 and the button shows (59). The 59th message brings the value
     * to 0, so the field and button unlock about 59 seconds later and no further message is
     * posted.
     */
    private Handler RetryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                RetryTime = RetryTime - 1;
                if (RetryTime == 0) {
                    edit_phone.setEnabled(true);
                    btn_sendCode.setEnabled(true);
                    btn_sendCode.setText(sendCodeText);
                    RetryTime = 60;
                    return;
                } else {
                    edit_phone.setEnabled(false);
                    btn_sendCode.setEnabled(false);
                    btn_sendCode.setText("重新获取(" + RetryTime + ")");
                    RetryHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_supervision_sign_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.title_supervision_sign);
        sendCodeText = btn_sendCode.getText();
        id = getIntent().getExtras().getInt("id");
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The emptiness check uses the raw text, while the format check and the request use the
        // trimmed number.
        btn_sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查手机输入正确与否

                if (TextUtils.isEmpty(edit_phone.getText().toString())) {
                    //手机号为空
                    ToastUtils.showEmpty(mContext, "手机号");
                } else {
                    if (CommonUtils.isPhoneNumber(edit_phone.getText().toString().trim())) {
                        getCode(edit_phone.getText().toString().trim());
                    } else {
                        ToastUtils.showShort(mContext, "请输入正确的手机号");
                    }

                }

            }

        });
        // finalphone is checked instead of the phone field, so submitting needs a successful code
        // request first.
        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    //判断签收人是否为空
                    ToastUtils.showEmpty(mContext, "签收人");
                } else if (TextUtils.isEmpty(finalphone)) {
                    //判断手机号是否为空
                    ToastUtils.showEmpty(mContext, "手机号");
                } else if (TextUtils.isEmpty(edit_code.getText().toString())) {
                    //判断验证码长度是否为空
                    ToastUtils.showEmpty(mContext, "验证码");
                } else {
                    submit();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(final String phone) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("phone", phone);
        // The loading dialog is dismissed on both paths. The countdown starts only after the
        // server confirms, so a failed request leaves the button usable.
        httpUtils.get(UrlConstant.Supervision.send_message_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (commonResp.isResult()) {
                    finalphone = phone;
                    RetryHandler.sendEmptyMessage(0);
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a pending countdown message could reach views after the activity is
        // destroyed.
        RetryHandler.removeCallbacksAndMessages(null);//关闭页面移除倒计时任务
    }

    private void submit() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("token", ActManager.getToken(mContext));
        params.put("contact", edit_name.getText().toString().trim());
        // Uses the number the code was sent to, even if the field was edited after the countdown
        // unlocked it.
        params.put("phone", finalphone);
        params.put("vcode", edit_code.getText().toString().trim());
        httpUtils.post(UrlConstant.Supervision.supervision_sign_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (commonResp.isResult()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }
}
