/*
 * Form for adding or editing a closure report: food category, contact name and phone, reason,
 * closure start and end times, and planned opening time. initData reads the "type" extra. Type 2
 * means edit and prefills the fields from a ClosureReportBean passed as JSON in "info"; any other
 * value means add and seeds default dates. The food category field is hidden for the Food and
 * Circluation type flags, and for other flags the category list is fetched for the picker dialog.
 * The submit button runs checkForm and then submit, which posts to the add or update URL and
 * finishes with RESULT_OK on success.
 */
package com.drarovio.enterprise.ui.submission.production.openclose;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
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
import com.drarovio.enterprise.struct.submission.production.ClosureReportBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloseEditActivity extends BaseActivity {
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
    @BindView(R.id.et_closeReason)
    FormEditView etCloseReason;
    @BindView(R.id.tv_close_starttime)
    FormTimeView tvCloseStarttime;
    /**
     * Although marked deprecated, this view is still filled in, can be changed through its picker,
     * and is sent as closure_end_time.
     */
    @Deprecated
    @BindView(R.id.tv_close_endtime)
    FormTimeView tvCloseEndtime;
    @BindView(R.id.tv_opentime)
    FormTimeView tvOpentime;
    @BindView(R.id.et_remark)
    FormEditView etRemark;

    /**
     * 2 means editing an existing report; any other value means creating one.
     */
    private int type;
    /**
     * Starts empty and is replaced when getCategory succeeds. The picker dialog receives whatever
     * list is current when it is tapped, so a tap before the response arrives gets an empty list.
     */
    private List<String> categoryList = new ArrayList<>();
    /**
     * Set only in edit mode. submit reads its id only when type is 2.
     */
    private ClosureReportBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_close_edit;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null, so callers have to pass a bundle. If "type" is missing,
        // the value is 0 and the form behaves as add.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);
        // The inner edit text is disabled, so the category can only be set through the
        // click-opened dialog.
        etFoodType.getEditText().setEnabled(false);

        if (type == 2) {
            //变更
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), ClosureReportBean.class);
            etFoodType.setText(bean.getFood_category());
            etContactName.setText(bean.getContact());
            etContactName.setSelection();
            etContactPhone.setText(bean.getPhone());
            etCloseReason.setText(bean.getReason());

            // Edit mode shows the bean's time strings exactly as received, with no reformatting.
            tvCloseStarttime.setText(bean.getClosure_start_time());
            tvCloseEndtime.setText(bean.getClosure_end_time());
            tvOpentime.setText(bean.getOpening_time());


        } else {
            //添加
            tvCloseStarttime.setText(DatetimeUtils.getDateTime());
            // In add mode, end time and opening time both get getDateByMonth(1), so they start out
            // equal.
            tvCloseEndtime.setText(DatetimeUtils.getDateByMonth(1));
            tvOpentime.setText(DatetimeUtils.getDateByMonth(1));

        }
        // The Food and Circluation flags hide the category field. Any other flag shows it and
        // loads the choices, but checkForm requires a value only for Production.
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
            public void onClick(View v) {
                finish();
            }
        });

        etFoodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the categoryList held at tap time, and the chosen string is
                // written straight into the field.
                FoodtypeDialog dialog = new FoodtypeDialog(mContext, categoryList);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... params) {
                        String result = (String) params[0];
                        etFoodType.setText(result);
                    }
                });
                dialog.show();
            }
        });

        tvCloseStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the picker opens. The category edit text is passed
                // as the view whose window is used.
                KeyBoardUtils.closeKeybord(etFoodType.getEditText(), mContext);
                // The picker starts from the field's current text. The selection is written back
                // through getDateTime with the same false flag used to open the picker.
                PickDatetimeUtils pickUtil = new PickDatetimeUtils(mContext, false, tvCloseStarttime.getText());
                pickUtil.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvCloseStarttime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvCloseEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etFoodType.getEditText(), mContext);
                PickDatetimeUtils pickUtil = new PickDatetimeUtils(mContext, false, tvCloseEndtime.getText());
                pickUtil.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvCloseEndtime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvOpentime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etFoodType.getEditText(), mContext);
                PickDatetimeUtils pickUtil = new PickDatetimeUtils(mContext, false, tvOpentime.getText());
                pickUtil.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvOpentime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });


        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    private boolean checkForm() {
        // The category is checked only for the Production flag. For other flags a visible but
        // empty category still passes.
        if (ActManager.getTypeFlag(mContext) == Constant.Production) {
            if (TextUtils.isEmpty(etFoodType.getText())) {
                ToastUtils.showEmpty(mContext, "食品类别");
                return false;
            }
        }

        // checkNull returning true ends validation right away. Only the first empty field among
        // name, phone and reason is reported.
        if (StringUtil.checkNull(mContext, etContactName)) {
            return false;
        }
        if (StringUtil.checkNull(mContext, etContactPhone)) {
            return false;
        }
        if (StringUtil.checkNull(mContext, etCloseReason)) {
            return false;
        }

        // Passes only when DatetimeUtils.isAfter holds for closure start against opening time. The
        // closure end time is not compared here.
        if (!DatetimeUtils.isAfter(DatetimeUtils.S2D(tvCloseStarttime.getText()), DatetimeUtils.S2D(tvOpentime.getText()))) {
            ToastUtils.showShort(mContext, "拟开业时间必须晚于歇业开始时间");
            return false;
        }
        return true;
    }

    private void getCategory() {
        // Both callbacks dismiss this dialog, so it cannot stay open after the category request.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Production.produce_item_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // On a failed or rejected response, categoryList keeps its previous value,
                    // which is empty on first load.
                    categoryList = JsonUtils.parseArray(resp.getData(), String.class);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    private void submit() {
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The category is sent even when the field is hidden. It carries whatever text the field
        // holds: empty in add mode, the bean's value in edit mode.
        params.put("food_category", etFoodType.getText());
        params.put("contact", etContactName.getText());
        params.put("phone", etContactPhone.getText());
        params.put("reason", etCloseReason.getText());
        params.put("closure_start_time", tvCloseStarttime.getText());
        params.put("closure_end_time", tvCloseEndtime.getText());
        params.put("opening_time", tvOpentime.getText());

        // Type 2 posts to the update endpoint with the report's id; any other type posts to the
        // add endpoint.
        String url = UrlConstant.Production.closurereport_add_url;
        if (type == 2) {
            // bean is non-null only when type is 2, the same condition under which this id is
            // read.
            params.put("id", bean.getId());
            url = UrlConstant.Production.closurereport_update_url;
        }

        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // Reports the save to the opening activity and closes the form. On a rejected
                    // response the form stays open with the entered values and shows the server
                    // message.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });

    }


}
