/*
 * Shows a form that adds a new prompt-sale drug record or edits an existing one, chosen by the
 * integer "type" extra: 2 means edit, and any other value means add. initData reads the intent and
 * the cached directory to set the title and the record-tag spinner and, when editing, fills every
 * field from the "info" JSON. bindListener then wires the back, date-picker and submit controls.
 * On submit, checkForm must pass before submit posts the form to the update or add URL and closes
 * the screen with RESULT_OK when the server reports success. The type and bean values set in
 * initData decide which keys submit sends.
 */
package com.drarovio.enterprise.ui.submission.drugs.promptsale;

import android.app.Activity;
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
import com.drarovio.enterprise.struct.submission.drugs.PromptSaleBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：新增，编辑提醒
 */
public class PromptSaleEditActivity extends BaseActivity {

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
    @BindView(R.id.et_drugname)
    FormEditView etDrugname;
    @BindView(R.id.et_dosage_form)
    FormEditView etDosageForm;
    @BindView(R.id.et_cargolocation)
    FormEditView etCargolocation;
    @BindView(R.id.et_productcompany)
    FormEditView etProductcompany;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.et_approvalnumber)
    FormEditView etApprovalnumber;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_unit)
    FormEditView etUnit;
    @BindView(R.id.tv_expirydate)
    FormTimeView tvExpirydate;
    @BindView(R.id.et_ghf_name)
    FormEditView etGhfName;
    @BindView(R.id.et_remark)
    FormEditView etRemark;

    /**
     * Replaced in initData by the directory's record_type_flag list. Spinner positions index into
     * this list, so it must stay the same list that was handed to spinnerTypeflag.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Only the value 2 is tested, here and in submit. Any other value takes the add path.
     */
    private int type = 1;//1新增 2编辑
    /**
     * Set only in edit mode. submit reads its id only when type is 2, so it stays null while
     * adding.
     */
    private PromptSaleBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_d_promptsale_edit;
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the activity must be started with extras. A
        // missing "type" key reads as 0 and falls into the add branch.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {//编辑
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // The record_type_flag list parsed here fills the spinner, and submit later reads the
        // chosen entry back through getSelected.
        DirectoryBean directory = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directory.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // Edit mode hides the tag spinner and the target time because an update sends neither,
        // only the record id.
        if (type == 2) {//编辑
            //设置记录标签不能编辑
            spinnerTypeflag.setVisibility(View.GONE);
            //设置目标截止时间不能编辑
            tvTargettime.setVisibility(View.GONE);

            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), PromptSaleBean.class);
            etDrugname.setText(bean.getName());
            etDrugname.setSelection();
            etDosageForm.setText(bean.getDosage_form());
            etCargolocation.setText(bean.getCargo_location());
            etProductcompany.setText(bean.getManufacturer());
            etBatchnumber.setText(bean.getBatch_number());
            etApprovalnumber.setText(bean.getApproval_number());
            etAmount.setText(bean.getAmount());
            // The unit field is filled from specification, which matches submit, since submit
            // sends this field's text as both unit and specification.
            etUnit.setText(bean.getSpecification());
            tvExpirydate.setText(bean.getExpiry_date());
            etGhfName.setText(bean.getSupplier());
            etRemark.setText(bean.getRemark());
        } else {//新增
            //设置记录标签能编辑
            spinnerTypeflag.setVisibility(View.VISIBLE);
            //设置目标截止时间不能编辑
            tvTargettime.setVisibility(View.GONE);
            // The target time is prefilled with the current date-time while hidden. An add that
            // never shows the field, because no tag with key 2 was chosen, still sends this value
            // as target_time.
            tvTargettime.setText(DatetimeUtils.getDateTime());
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
        //选择记录标签
        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only keys 1 and 2 change visibility; any other key leaves the target time as it
                // was.
                int key = recordTypes.get(position).getKey();
                if (key == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //选择目标截止时间
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtils.closeKeybord(etCargolocation.getEditText(), mContext);
                //获取时间
                PickDatetimeUtils picker = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                picker.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date is kept only when isInThreeDays accepts it. Otherwise the
                        // field keeps its previous value and a tip is shown.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        //选择有效期
        tvExpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtils.closeKeybord(etCargolocation.getEditText(), mContext);
                //获取时间
                PickDatetimeUtils picker = new PickDatetimeUtils(mContext, false, tvExpirydate.getText());
                picker.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Unlike the target time, any picked expiry date is accepted.
                        tvExpirydate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        //提交
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit runs only when checkForm found every required field filled.
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    /**
     * Walks the required views in form order and returns false at the first one for which
     * StringUtil.checkNull returns true. The remark, tag and target-time fields are not in the
     * list, so they may be left empty.
     */
    private boolean checkForm() {
        List<View> list = new ArrayList();
        list.add(etDrugname);
        list.add(etDosageForm);
        list.add(etCargolocation);
        list.add(etProductcompany);
        list.add(etBatchnumber);
        list.add(etApprovalnumber);
        list.add(etAmount);
        list.add(etUnit);
        list.add(tvExpirydate);
        list.add(etGhfName);
        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);
            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }
        return true;
    }

    //提交
    private void submit() {
        // Avoids opening a second loading dialog when one is already showing, for example after a
        // quick second tap.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);//打开加载条
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", ActManager.getToken(mContext));
        map.put("remark", etRemark.getText());//备注
        map.put("name", etDrugname.getText());//药品名称
        map.put("dosage_form", etDosageForm.getText());//剂型
        map.put("cargo_location", etCargolocation.getText());//货位号
        map.put("manufacturer", etProductcompany.getText());//生产企业
        map.put("amount", etAmount.getText());//数量
        map.put("unit", etUnit.getText());//单位
        // specification reuses the unit field's text, the same field that initData fills from the
        // bean's specification.
        map.put("specification", etUnit.getText());//规格
        map.put("batch_number", etBatchnumber.getText());//批号
        map.put("approval_number", etApprovalnumber.getText());//批准文号
        map.put("supplier", etGhfName.getText());//供货方
        map.put("expiry_date", tvExpirydate.getText());//效期
        // Edit sends the existing record id. Add sends the chosen tag key and the target time
        // instead.
        if (type == 2) {
            map.put("id", bean.getId());//记录Id
        } else {
            // getSelected is cast to TypeFlag, which relies on the spinner still holding the list
            // set in initData.
            map.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());//记录标签
            map.put("target_time", tvTargettime.getText());//目标响应时间
        }
        // The same type test picks the endpoint, so the URL always matches the keys put into the
        // map above.
        String url = (type == 2) ? UrlConstant.Drugs.drugPromptSale_update_url : UrlConstant.Drugs.drugPromptSale_add_url;
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The dialog is dismissed first in both callbacks, so it closes whatever the
                // outcome.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // RESULT_OK is returned to the starting activity only when the response's
                    // result is true. Otherwise the form stays open and shows the server's msg.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }
}
