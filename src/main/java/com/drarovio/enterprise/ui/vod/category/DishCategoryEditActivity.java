/*
 * Shows a form for a dish category's name and sort number, and either creates a new category or
 * updates an existing one, depending on the integer "type" extra. initData reads the extras and,
 * for type 2, fills the form from the JSON "info" extra. bindListener wires the submit button so
 * that checkForm runs before submit. submit posts the form to the add or update URL and, when the
 * server reports success, closes with RESULT_OK so the calling list can reload.
 */
package com.drarovio.enterprise.ui.vod.category;

import android.text.TextUtils;
import android.view.View;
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
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.dish.DishCategoryBean;

import java.util.HashMap;
import java.util.Map;

public class DishCategoryEditActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.dish_category_name)
    EditText dishCategoryName;
    @BindView(R.id.dish_category_sort)
    EditText dishCategorySort;

    /**
     * Mode taken from the "type" extra: 2 means edit the category passed in "info", and any other
     * value is handled as adding a new one.
     */
    private int type;
    /**
     * Starts as an empty bean so submit can call getId() in add mode too; in edit mode it is
     * replaced by the bean parsed from "info".
     */
    private DishCategoryBean bean = new DishCategoryBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dishcategory_edit;
    }

    @Override
    public void initData() {
        // getExtras() is used without a null check, so callers must always pass a bundle holding
        // "type"; the list screen passes 1 for add and 2 for edit.
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(type == 2 ? R.string.title_edit_dishcategory
                : R.string.title_add_dishcategory);
        btnRight.setText(R.string.button_submit);
        if (type == 2) {
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"),
                    DishCategoryBean.class);
            dishCategoryName.setText(bean.getName());
            dishCategorySort.setText(String.valueOf(bean.getSort()));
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
                // An empty name or sort stops here, so no request is sent and no loading dialog is
                // shown.
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    // 提交数据
    private void submit() {
        // The loading dialog is dismissed in both callbacks, on success and on failure, so it
        // cannot stay on screen after the request ends.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> mMap = new HashMap<>();
        // The id is sent in both modes; in add mode it is whatever the empty bean returns.
        mMap.put("id", bean.getId());
        mMap.put("token", ActManager.getToken(mContext));
        mMap.put("name", dishCategoryName.getText().toString().trim());
        // Sort is sent as the trimmed text from the field, not parsed into a number first.
        mMap.put("sort", dishCategorySort.getText().toString().trim());
        if (type == 2) {
            mMap.put("id", bean.getId());
        }
        String url = type == 2 ? UrlConstant.Dish.dishcategory_update_url :
                UrlConstant.Dish.dishcategory_add_url;
        httpUtils.post(url, mMap, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp mCommonResp = JsonUtils.parseObject(response, CommonResp.class);
                // On success the screen closes with RESULT_OK, which the list screen needs
                // together with RCodes.Refresh before it reloads; on a failed result the form
                // stays open with the server's message.
                if (mCommonResp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, mCommonResp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                // A network failure also keeps the form open with its input, so the user can
                // submit again.
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    // 校验数据
    private boolean checkForm() {
        // Only empty fields are rejected, and the check uses the trimmed text, the same value
        // that is then sent.
        if (TextUtils.isEmpty(dishCategoryName.getText().toString().trim())) {
            // The name is checked first, so when both fields are empty only the missing name is
            // reported.
            ToastUtils.showEmpty(mContext, "菜品类别");
            return false;
        }
        if (TextUtils.isEmpty(dishCategorySort.getText().toString().trim())) {
            ToastUtils.showEmpty(mContext, "排序号");
            return false;
        }
        return true;
    }
}
