/*
 * Runs the feedback form. initData fills a platform spinner from the version-platform flags in the
 * cached directory JSON and preselects the flag whose key is 3. The title-bar submit action,
 * wrapped in NoDoubleClickListener, runs checkForm and then submit, which posts the form with the
 * chosen flag's key. The spinner index and flagList must stay in step, because submit uses the
 * selected index to look up the flag in that same list. On success the server message is shown and
 * the screen closes when result is true; on failure a fixed error string is shown.
 */
package com.drarovio.enterprise.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.nicespinner.NiceSpinner;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_right)
    TextView btnRight;

    @BindView(R.id.ns_platform)
    NiceSpinner ns_platform;

    @BindView(R.id.et_version)
    EditText et_version;

    @BindView(R.id.et_contact)
    EditText et_contact;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.et_mail)
    EditText et_mail;

    @BindView(R.id.et_qq)
    EditText et_qq;

    /**
     * Replaced in initData by the parsed list. The spinner adapter and submit both read that same
     * list instance.
     */
    private List<DirectoryBean.TypeFlag> flagList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_page;
    }

    @Override
    public void initData() {
        // The title comes from the launching intent's "title" extra rather than a fixed string.
        txtTitle.setText(getIntent().getStringExtra("title"));
        btnRight.setText(R.string.button_submit);

        // Parses the directory string stored by ActManager. The adapter below shows each flag with
        // its toString.
        flagList = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).version_platform_flag;
        ArrayAdapter mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, flagList);
        ns_platform.setAdapter(mAdapter);

        // Finds the first flag whose key is 3. With keys [1, 2, 3] this gives index 2. If no key
        // is 3, defIndex stays 0 and the first entry is selected.
        int defIndex = 0;
        for (int i = 0; i < flagList.size(); i++) {
            if (flagList.get(i).key == 3) {
                defIndex = i;
                break;
            }
        }
        ns_platform.setSelectedIndex(defIndex);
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

        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // checkForm returns false on the first empty required field, so submit runs only
                // when all four required fields are filled.
                if (!checkForm()) return;
                submit();
            }
        });
    }

    /**
     * Only version, contact, phone and content are required; mail and qq may be left empty. The
     * text is not trimmed here, so a field holding only spaces passes the check.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(et_version.getText().toString())) {
            ToastUtils.showEmpty(mContext, "版本");
            return false;
        } else if (TextUtils.isEmpty(et_contact.getText().toString())) {
            ToastUtils.showEmpty(mContext, "联系人");
            return false;
        } else if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showEmpty(mContext, "电话");
            return false;
        } else if (TextUtils.isEmpty(et_content.getText().toString())) {
            ToastUtils.showEmpty(mContext, "反馈内容");
            return false;
        }
        return true;
    }

    private void submit() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // Sends the key of the flag at the selected index. In the example above, index 2 sends key
        // 3.
        map.put("platform", flagList.get(ns_platform.getSelectedIndex()).getKey());
        // Only the version is trimmed; the other fields are sent exactly as typed.
        map.put("version", et_version.getText().toString().trim());
        map.put("contact", et_contact.getText().toString());
        map.put("content", et_content.getText().toString());
        map.put("mail", et_mail.getText().toString());
        map.put("qq", et_qq.getText().toString());
        map.put("phone", et_phone.getText().toString());
        httpUtils.post(UrlConstant.feedback_add_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp bean = JsonUtils.parseObject(result, CommonResp.class);
                // The message is shown on both outcomes. The screen stays open on false so the
                // form can be corrected and sent again.
                ToastUtils.showShort(mContext, bean.getMsg());
                if (bean.isResult()) {
                    finish();
                }
            }

            @Override
            public void onFail(String result) {
                LoadingDialog.dismissDialog();
                // The callback's failure text is ignored in favour of the generic request_error
                // string.
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }


}
