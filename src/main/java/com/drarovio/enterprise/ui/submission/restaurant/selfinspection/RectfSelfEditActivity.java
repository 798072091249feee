/*
 * Shows a form that creates or edits one self-reflection record. The "type" extra picks the mode:
 * 2 means edit, with the record passed as JSON in "info", and any other value means add. initData
 * sets the title and, in edit mode, fills the six fields. The submit button runs checkForm and
 * then submit. submit posts the fields and the token, plus the record id when editing, to the
 * update or add URL. A successful response ends the screen with RESULT_OK so the caller can
 * reload.
 */
package com.drarovio.enterprise.ui.submission.restaurant.selfinspection;

import android.text.TextUtils;
import android.view.View;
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
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.restaurant.SelfReflectionBean;

import java.util.HashMap;
import java.util.Map;

public class RectfSelfEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_problem)
    FormEditView et_problem;
    @BindView(R.id.et_reason)
    FormEditView et_reason;
    @BindView(R.id.et_measure)
    FormEditView et_measure;
    @BindView(R.id.et_review)
    FormEditView et_review;
    @BindView(R.id.et_safer_opinion)
    FormEditView et_safer_opinion;
    @BindView(R.id.et_manager_opinion)
    FormEditView et_manager_opinion;

    /**
     * Holds 2 for edit mode; any other value, including the 0 that getInt returns when no "type"
     * extra is given, means add.
     */
    private int type;
    /**
     * In add mode this empty instance is kept but never read, because the id is only sent when
     * type is 2.
     */
    private SelfReflectionBean bean = new SelfReflectionBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_selfreflection_edit;
    }

    @Override
    public void initData() {
        // This needs a non-null extras bundle on the starting intent.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        if (type == 2) {
            // The edit-mode record comes in as the JSON string that the list screen puts under
            // "info".
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), SelfReflectionBean.class);
            // Appending an empty string turns the value into text before it is set.
            et_problem.setText(bean.getProblem() + "");
            et_reason.setText(bean.getReason());
            et_measure.setText(bean.getMeasure());
            et_review.setText(bean.getReview());
            // The field names cross over: et_safer_opinion shows manager_opinion and
            // et_manager_opinion shows corporation_opinion. submit sends them back under the same
            // keys, so both places must change together.
            et_safer_opinion.setText(bean.getManager_opinion());
            et_manager_opinion.setText(bean.getCorporation_opinion());
        }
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
                // Nothing is sent unless every field passed the checks.
                if (checkForm()) submit();
            }
        });
    }

    /**
     * 检查表单
     */
    private boolean checkForm() {
        // The fields are checked in this fixed order. Only the first empty one raises a toast
        // naming it, and the check stops there.
        if (TextUtils.isEmpty(et_problem.getText())) {
            ToastUtils.showEmpty(mContext, "存在问题");
            return false;
        }
        if (TextUtils.isEmpty(et_reason.getText())) {
            ToastUtils.showEmpty(mContext, "问题原因");
            return false;
        }
        if (TextUtils.isEmpty(et_measure.getText())) {
            ToastUtils.showEmpty(mContext, "整改措施");
            return false;
        }
        if (TextUtils.isEmpty(et_review.getText())) {
            ToastUtils.showEmpty(mContext, "复查结果");
            return false;
        }
        // The manager opinion is checked before the safety officer opinion, which is the reverse
        // of the order in which the form fills them.
        if (TextUtils.isEmpty(et_manager_opinion.getText())) {
            ToastUtils.showEmpty(mContext, "负责人意见");
            return false;
        }
        if (TextUtils.isEmpty(et_safer_opinion.getText())) {
            ToastUtils.showEmpty(mContext, "食品安全员意见");
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    private void submit() {
        // The loading dialog opens before the request, and each callback below closes it.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("problem", et_problem.getText());
        params.put("reason", et_reason.getText());
        params.put("measure", et_measure.getText());
        params.put("review", et_review.getText());
        // These two keys mirror the crossed mapping used when the form is filled in initData.
        params.put("manager_opinion", et_safer_opinion.getText());
        params.put("corporation_opinion", et_manager_opinion.getText());

        if (type == 2) {
            // The server only gets an id for updates; in add mode no id is sent.
            params.put("id", bean.getId());
        }

        // For example, type 2 posts to the update URL, and type 1 posts to the add URL.
        String url = type == 2 ? UrlConstant.Restaurant.selfreflection_update_url : UrlConstant.Restaurant.selfreflection_add_url;

        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String msg) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(msg, CommonResp.class);
                // Only an accepted response closes the screen. A rejected one keeps the form open,
                // so the user can correct it and resubmit.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                // A transport failure shows a generic error, and the form stays as entered.
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }
}
