/*
 * Builds the screen for adding or editing one delisting record. initData reads the intent extras
 * "type", "title" and "info" and the cached directory of record type flags, then fills the form.
 * bindListener wires the back button, the date pickers, the type spinner and the submit button.
 * The submit button runs checkForm and then submit, which posts every field to the save or update
 * URL. It finishes with RESULT_OK when the server reports success. The fields type, recordTypes
 * and bean are set in initData and read later by the listeners and by submit, so initData must run
 * before any of them fires.
 */
package com.drarovio.enterprise.ui.submission.circulation.delisting;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.KeyBoardUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.circulation.DelistingBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelistingEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    @BindView(R.id.et_suppliername)
    FormEditView etSuppliername;
    @BindView(R.id.et_foodname)
    FormEditView etFoodname;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_specification)
    FormEditView etSpecification;
    @BindView(R.id.et_money)
    FormEditView etMoney;
    @BindView(R.id.tv_removeddate)
    FormTimeView tvRemovedDate;
    @BindView(R.id.tv_delisting_date)
    FormTimeView tvDelistingDate;
    @BindView(R.id.et_reason)
    FormEditView etReason;
    @BindView(R.id.tv_destruction_date)
    FormTimeView tvDestructionDate;
    @BindView(R.id.et_destruction_method)
    FormEditView etDestructionMethod;
    @BindView(R.id.et_destruction_people)
    FormEditView etDestructionPeople;


    private int type;//1-添加；2-编辑

    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();//表单类型

    private DelistingBean bean = new DelistingBean();

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when "type" is absent, so any value other than 2 falls through
        // to the add branch below.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // The record type list comes from the directory JSON cached by ActManager. The same list
        // backs both the spinner rows and the key lookup in onItemSelected, so spinner position i
        // maps to recordTypes.get(i).
        DirectoryBean directory = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directory.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        if (type == 2) {
            String info = getIntent().getExtras().getString("info");
            // In edit mode bean is replaced by the parsed record, and submit later reads its id to
            // name the row to update.
            bean = JsonUtils.parseObject(info, DelistingBean.class);

            // The type spinner and target time are hidden when editing because submit sends
            // neither type_flag nor target_time for an update.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            etSuppliername.setText(bean.getSupplier());
            etSuppliername.setSelection();
            etFoodname.setText(bean.getName());
            etAmount.setText(bean.getQuantity());
            etSpecification.setText(bean.getSpecification());
            etMoney.setText(bean.getAmount());
            tvRemovedDate.setText(bean.getRemoved_date());
            tvDelistingDate.setText(bean.getDelisting_date());
            etReason.setText(bean.getReason());
            tvDestructionDate.setText(bean.getDestruction_date());
            etDestructionMethod.setText(bean.getDestruction_method());
            etDestructionPeople.setText(bean.getDestruction_handler());
        } else {
            // In add mode "info" is optional; when present, only the supplier is copied into the
            // form, and the bean's id is never sent.
            String info = getIntent().getExtras().getString("info");
            if (!TextUtils.isEmpty(info)) {
                bean = JsonUtils.parseObject(info, DelistingBean.class);
                etSuppliername.setText(bean.getSupplier());
                etSuppliername.setSelection();
            }

            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden and only appears when the spinner selects key 2. It still
            // gets a default value below because submit always sends it in add mode, visible or
            // not.
            tvTargettime.setVisibility(View.GONE);

            // Every date field defaults to the current date and time, so a new form already passes
            // checkForm for those fields.
            tvTargettime.setText(DatetimeUtils.getDateTime());
            tvRemovedDate.setText(DatetimeUtils.getDateTime());
            tvDelistingDate.setText(DatetimeUtils.getDateTime());
            tvDestructionDate.setText(DatetimeUtils.getDateTime());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_delisting_edit;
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
        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keys other than 1 and 2 leave the target time visibility as it was.
                int key = recordTypes.get(position).getKey();
                if (key == 1) {//记录
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2) {//补记
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard through the supplier field's EditText before the picker
                // opens; each date field below repeats this step.
                KeyBoardUtils.closeKeybord(etSuppliername.getEditText(), mContext);
                // The picker is seeded with the field's current text, so it opens on the last
                // chosen or default value.
                PickDatetimeUtils datetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                datetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date outside the range that DatetimeUtils.isInThreeDays accepts
                        // is rejected with a toast, and the field keeps its previous value.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        tvRemovedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etSuppliername.getEditText(), mContext);
                PickDatetimeUtils datetimeUtils = new PickDatetimeUtils(mContext, false, tvRemovedDate.getText());
                datetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvRemovedDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        tvDelistingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etSuppliername.getEditText(), mContext);
                PickDatetimeUtils datetimeUtils = new PickDatetimeUtils(mContext, false, tvDelistingDate.getText());
                datetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDelistingDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        tvDestructionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etSuppliername.getEditText(), mContext);
                PickDatetimeUtils datetimeUtils = new PickDatetimeUtils(mContext, false, tvDestructionDate.getText());
                datetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDestructionDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every required field passes checkForm.
                if (checkForm()) {
                    submit();
                }
            }
        });
    }


    private boolean checkForm() {
        // The spinner and target time are not checked here, since one always has a selection and
        // the other always holds a default.
        List<View> list = new ArrayList<>();
        list.add(etSuppliername);
        list.add(etFoodname);
        list.add(etAmount);
        list.add(etSpecification);
        list.add(etMoney);
        list.add(tvRemovedDate);
        list.add(tvDelistingDate);
        list.add(etReason);
        list.add(tvDestructionDate);
        list.add(etDestructionMethod);
        list.add(etDestructionPeople);

        // The check stops at the first view that StringUtil.checkNull flags, so the list order
        // decides which empty field is reported first.
        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);
            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }

        return true;
    }


    private void submit() {
        // The loading dialog opened here is dismissed in both onSuccess and onFail, so each
        // outcome of the request closes it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("supplier", etSuppliername.getText());
        params.put("name", etFoodname.getText());
        params.put("quantity", etAmount.getText());
        params.put("specification", etSpecification.getText());
        params.put("amount", etMoney.getText());
        params.put("removed_date", tvRemovedDate.getText());
        params.put("delisting_date", tvDelistingDate.getText());
        params.put("destruction_date", tvDestructionDate.getText());
        params.put("destruction_method", etDestructionMethod.getText());
        params.put("destruction_handler", etDestructionPeople.getText());
        params.put("reason", etReason.getText());

        // An update sends only the record id on top of the shared fields, while an add sends the
        // chosen type key and target time instead.
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            // getSelected returns an element of recordTypes, which is why the cast to TypeFlag
            // holds.
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
        }

        String url = type == 2 ? UrlConstant.Circulation.delisting_update_url : UrlConstant.Circulation.delisting_save_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // On success the launching screen receives RESULT_OK and this screen closes. On a
                // false result the server's message is shown and the form stays open for another
                // try.
                if (resp.isResult()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                // A transport failure shows a generic error rather than a server message and keeps
                // the form open.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }
}
