/*
 * Builds a form for creating or editing one expired self-check record and posts it to the server.
 * initData reads the int extra "type". A value of 2 loads the record serialized in the "info"
 * extra and hides the record-category spinner and the target-time field. Any other value starts a
 * new record with the target time prefilled. bindListener wires up the spinner, the two date
 * pickers and the submit button, and submit runs only after checkForm finds no empty required
 * field. On a successful response the activity returns RESULT_OK and closes, which the list screen
 * uses as its signal to reload.
 */
package com.drarovio.enterprise.ui.submission.circulation.expiredcheck;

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
import com.drarovio.enterprise.struct.submission.circulation.ExpiredCheckBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建/修改 过期自查记录
 */
public class ExpiredCheckEditActivity extends BaseActivity {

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
    @BindView(R.id.et_name)
    FormEditView etName;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_specification)
    FormEditView etSpecification;
    @BindView(R.id.tv_selfcheck_date)
    FormTimeView tvSelfcheckDate;
    @BindView(R.id.et_disposal_method)
    FormEditView etDisposalMethod;
    @BindView(R.id.et_checker)
    FormEditView etChecker;

    /**
     * Mode from the launching intent: 2 edits an existing record and any other value creates a new
     * one. The title, initData and submit all branch on it.
     */
    private int type;   //类型
    /**
     * Category options from the cached directory. The spinner is filled from this same list, so a
     * spinner position indexes straight into it.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();   //记录类别
    /**
     * Record being edited. In edit mode it is replaced by the parsed "info" extra, and only its id
     * is sent back; every other submitted field is read from the form.
     */
    private ExpiredCheckBean bean = new ExpiredCheckBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_expiredcheck_edit;
    }


    @Override
    public void initData() {
        // Requires the intent to carry extras, since getExtras returns null when there are none
        // and this call would then throw.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);
        // The directory JSON comes from ActManager.getDirectory, and its record_type_flag list
        // feeds both the spinner and the key lookup in onItemSelected.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        if (type == 2) {
            // The "info" extra holds the record serialized by the list screen, and the form fields
            // below are filled from it.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), ExpiredCheckBean.class);
            //编辑状态下，不可编辑记录类别和目标时间
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            etName.setText(bean.getName());
            etName.setSelection();
            etAmount.setText(bean.getQuantity());
            etSpecification.setText(bean.getSpecification());
            tvSelfcheckDate.setText(bean.getSelf_check_time());
            etDisposalMethod.setText(bean.getDisposal_method());
            etChecker.setText(bean.getChecker());
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE); //新建时，显示记录类别
            // Target time starts hidden but is filled with the current date-time, so target_time
            // is never empty on create, even when the chosen category never shows the field.
            tvTargettime.setVisibility(View.GONE);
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

        //记录类别
        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Key 1 hides the target-time field and key 2 shows it; any other key leaves its
                // visibility as it was.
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

        //目标完成时间
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard opened by the name field before the picker appears.
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);

                // The picker is given the field's current text, which on create is the prefilled
                // date-time.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选择的时间需要3天补报
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        //自查时间
        tvSelfcheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);

                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvSelfcheckDate.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The self-check date has no range check, so any picked date is written.
                        tvSelfcheckDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });


        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is posted while a required field is empty.
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    /**
     * Returns false as soon as StringUtil.checkNull reports a field, so only the first empty field
     * in list order is flagged. The spinner and the target time are not in the list and are never
     * checked here.
     */
    private boolean checkForm() {
        List<View> forms = new ArrayList<>();
        forms.add(etName);
        forms.add(etAmount);
        forms.add(etSpecification);
        forms.add(tvSelfcheckDate);
        forms.add(etDisposalMethod);
        forms.add(etChecker);

        for (int i = 0; i < forms.size(); i++) {
            View vf = forms.get(i);
            boolean checkResult = StringUtil.checkNull(mContext, vf);
            if (checkResult) {
                return false;
            }
        }
        return true;
    }

    //新建、修改，接口和部分参数不同，其它功能一样
    private void submit() {
        // The loading dialog opened here is dismissed first in both callbacks.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("name", etName.getText());
        map.put("quantity", etAmount.getText());
        map.put("specification", etSpecification.getText());
        map.put("self_check_time", tvSelfcheckDate.getText());
        map.put("disposal_method", etDisposalMethod.getText());
        map.put("checker", etChecker.getText());

        // Edit sends the record id, while create sends the selected category key and the target
        // time instead; that is why those two fields are hidden in edit mode.
        if (type == 2) {
            map.put("id", bean.getId());
        } else {
            // getSelected returns an untyped item, which is cast to TypeFlag because the spinner
            // was filled from recordTypes.
            map.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            map.put("target_time", tvTargettime.getText());
        }

        // Same field map, different endpoint: update for type 2 and save otherwise.
        String url = (type == 2) ? UrlConstant.Circulation.expiredselfcheck_update_url : UrlConstant.Circulation.expiredselfcheck_save_url;
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // RESULT_OK tells the list screen, which started this activity for RCodes.Refresh,
                // to reload. A false result keeps the form open and shows the server message.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String reason) {
                LoadingDialog.dismissDialog();
                // A network failure keeps the form and its input, so the user can submit again.
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }
}
