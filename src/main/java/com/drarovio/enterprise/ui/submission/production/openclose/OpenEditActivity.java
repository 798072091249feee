/*
 * Shows a form for one opening report and posts it either as a new record or as an update of an
 * existing one, chosen by the integer "type" extra, where 2 means edit. initData fills the form
 * from the JSON "info" extra in edit mode, or from DatetimeUtils defaults otherwise. It also shows
 * or hides the food-category row by the account's type flag and, only when the row is shown,
 * fetches the category choices. submit runs only after checkForm passes. A successful post
 * finishes the screen with RESULT_OK, which the calling list uses as its signal to reload.
 */
package com.drarovio.enterprise.ui.submission.production.openclose;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.KeyBoardUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.FoodtypeDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.OpeningReportBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_foodtype)
    FormEditButton etFoodType;
    @BindView(R.id.et_contactName)
    FormEditView etContactName;
    @BindView(R.id.et_contactPhone)
    FormEditView etContactPhone;
    @BindView(R.id.tv_close_starttime)
    FormTimeView tvCloseStarttime;
    @BindView(R.id.tv_opentime)
    FormTimeView tvOpentime;
    @BindView(R.id.et_reason)
    FormEditView etReason;
    @BindView(R.id.et_description)
    FormEditView etDescription;
    @BindView(R.id.rb_self_true)
    RadioButton rbSelfTrue;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    /**
     * Parsed from the "info" extra and set only when type is 2; submit reads its id under the same
     * condition, so in add mode it stays null and is never touched.
     */
    private OpeningReportBean bean;
    /**
     * Read once in initData: 2 selects edit (edit title, prefilled fields, update endpoint, id
     * sent); any other value, such as the 1 sent by the list screen's add button, selects add.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_open_edit;
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the activity must be started with a bundle;
        // getInt returns 0 when the key is absent, which falls into add mode.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // The category's inner text box is disabled so it cannot be typed into; its value comes
        // from the saved record or from the FoodtypeDialog opened by the click listener.
        etFoodType.getEditText().setEnabled(false);

        if (type == 2) {
            // Each field is filled from the saved record; the self-check radio is only ever set to
            // checked here, so for a record with false it keeps the state the layout gives it.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), OpeningReportBean.class);
            etFoodType.setText(bean.getFood_category());
            etContactName.setText(bean.getContact());
            etContactPhone.setText(bean.getPhone());
            tvCloseStarttime.setText(bean.getClosure_end_time());
            tvOpentime.setText(bean.getOpening_time());
            etReason.setText(bean.getReason());
            etDescription.setText(bean.getDescription());
            if (bean.isIs_self_checking()) {
                rbSelfTrue.setChecked(true);
            }
        } else {
            // In add mode both time fields get starting text, so checkForm has something to parse
            // even if the user never opens a picker.
            tvCloseStarttime.setText(DatetimeUtils.getDateTime());
            tvOpentime.setText(DatetimeUtils.getDateByMonth(1));
        }

        // Food and Circluation accounts never see the category row and no category request is
        // made; any other flag shows the row and starts getCategory.
        if (ActManager.getTypeFlag(mContext) == Constant.Food || ActManager.getTypeFlag(mContext) == Constant.Circluation) {
            etFoodType.setVisibility(View.GONE);
        } else {
            etFoodType.setVisibility(View.VISIBLE);
            getCategory();
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etFoodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reads categoryList at tap time; if getCategory has not returned yet,
                // or failed, it gets the empty initial list.
                FoodtypeDialog dialog = new FoodtypeDialog(mContext, categoryList);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        // The dialog's first callback argument is the chosen category string.
                        String msg = (String) args[0];
                        etFoodType.setText(msg);
                    }
                });
                dialog.show();
            }
        });
        tvCloseStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etFoodType.getEditText(), mContext);
                // The picker opens at the field's current text, and the result is written back
                // with getDateTime(date.getTime(), false), the string form that checkForm later
                // parses with S2D.
                PickDatetimeUtils utils = new PickDatetimeUtils(mContext, false, tvCloseStarttime.getText());
                utils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvCloseStarttime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        tvOpentime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etFoodType.getEditText(), mContext);
                // Same pattern as the closure picker, applied to the planned opening time.
                PickDatetimeUtils utils = new PickDatetimeUtils(mContext, false, tvOpentime.getText());
                utils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvOpentime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    /**
     * Checks run in form order and return at the first failing field, so at most one problem is
     * reported per tap; for example, an empty contact name returns false before the phone or the
     * times are looked at.
     */
    private boolean checkForm() {
        // Only Production accounts must pick a category; for other flags an empty category passes.
        if (ActManager.getTypeFlag(mContext) == Constant.Production && TextUtils.isEmpty(etFoodType.getText())) {
            ToastUtils.showEmpty(mContext, "食品类别");
            return false;
        }
        if (StringUtil.checkNull(mContext, etContactName)) {
            return false;
        }
        if (StringUtil.checkNull(mContext, etContactPhone)) {
            return false;
        }
        // Both time texts are parsed with S2D, and the form is rejected unless isAfter holds for
        // the pair (closure start, opening), matching the message that the planned opening must be
        // later than the closure start.
        if (!DatetimeUtils.isAfter(DatetimeUtils.S2D(tvCloseStarttime.getText()), DatetimeUtils.S2D(tvOpentime.getText()))) {
            ToastUtils.showShort(mContext, "拟开业时间必须晚于停业开始时间");
            return false;
        }
        if (StringUtil.checkNull(mContext, etReason)) {
            return false;
        }
        if (StringUtil.checkNull(mContext, etDescription)) {
            return false;
        }
        return true;
    }

    /**
     * Choices for FoodtypeDialog; starts empty and is replaced as a whole by a successful
     * getCategory response, never appended to.
     */
    private List<String> categoryList = new ArrayList<>();

    /**
     * Fetches category names with the session token under a loading dialog; on a false result or a
     * network failure the list stays as it was and the server message or a generic error is shown.
     */
    private void getCategory() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Production.produce_item_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    categoryList = JsonUtils.parseArray(resp.getData(), String.class);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Builds the post body from the current form state; in edit mode the record id is added and
     * the update endpoint is used, otherwise the add endpoint.
     */
    private void submit() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The category text is sent even when its row is hidden, carrying whatever the saved
        // record set or nothing that was set at all.
        params.put("food_category", etFoodType.getText());
        params.put("contact", etContactName.getText());
        params.put("phone", etContactPhone.getText());
        // Sent as a boolean taken straight from the radio button's checked state.
        params.put("is_self_checking", rbSelfTrue.isChecked());
        params.put("closure_end_time", tvCloseStarttime.getText());
        params.put("opening_time", tvOpentime.getText());
        params.put("reason", etReason.getText());
        params.put("description", etDescription.getText());
        if (type == 2) {
            params.put("id", bean.getId());
        }

        String url = type == 2 ? UrlConstant.Production.openingreport_update_url : UrlConstant.Production.openingreport_add_url;

        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // RESULT_OK tells the list screen, which started this one with RCodes.Refresh,
                    // to reload; on a false result the screen stays open with the form intact for
                    // another try.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }
}
