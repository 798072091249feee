/*
 * Shows a form for one record of an additive used in a food and posts it to the server, either as
 * a new record or as an update of an existing one. initData reads the mode from the intent's
 * "type" extra, loads the record type choices from the stored directory and, in edit mode, fills
 * the fields from the "info" JSON. bindListener wires the back button, the type spinner, two date
 * pickers and the submit button. On submit, checkForm stops at the first empty required field;
 * otherwise submit builds a parameter map, picks the update or save URL by mode, and finishes with
 * RESULT_OK when the server reports success.
 */
package com.drarovio.enterprise.ui.submission.circulation.makeadditive;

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
import com.drarovio.enterprise.struct.submission.circulation.MakeAdditiveBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeAdditiveEditActivity extends BaseActivity {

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
    @BindView(R.id.et_additivename)
    FormEditView etAdditivename;
    @BindView(R.id.tv_usedate)
    FormTimeView tvUsedate;
    @BindView(R.id.et_foodname)
    FormEditView etFoodname;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_usepeople)
    FormEditView etUsepeople;
    @BindView(R.id.et_checkpeople)
    FormEditView etCheckpeople;
    @BindView(R.id.et_remark)
    FormEditView etRemark;

    /**
     * Choices shown by spinnerTypeflag; replaced in initData and read by position in the spinner
     * listener, so its order must match the spinner's.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * In edit mode replaced by the record parsed from the intent; submit reads only its id.
     */
    private MakeAdditiveBean bean = new MakeAdditiveBean();
    private int type;//2:edit, otherwise add

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_makeadditive_edit;
    }

    @Override
    public void initData() {
        // The extras must hold an int "type"; a missing key yields 0, which takes the add path.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // The directory JSON comes from ActManager; its record_type_flag list feeds the spinner in
        // both modes, even though edit mode hides the spinner.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        if (type == 2) {
            // Edit mode prefills the record and hides the type and target time rows, because
            // submit sends neither of them for an update.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), MakeAdditiveBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            etAdditivename.setText(bean.getAdditive_name());
            etAdditivename.setSelection();
            tvUsedate.setText(bean.getUse_time());
            etFoodname.setText(bean.getFood_name());
            etAmount.setText(bean.getQuantity());
            etUsepeople.setText(bean.getUser());
            etCheckpeople.setText(bean.getChecker());
            etRemark.setText(bean.getRemark());
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Add mode starts with the target time hidden but preset to the current date-time, so
            // target_time has a value even if the picker is never opened.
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

        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes recordTypes directly; key 1 hides the target time row, key 2
                // shows it, and any other key leaves the row as it was.
                int typeId = recordTypes.get(position).getKey();
                if (typeId == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (typeId == 2) {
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
                KeyBoardUtils.closeKeybord(etFoodname.getEditText(), mContext);

                // The picker opens at the field's current text.
                PickDatetimeUtils util = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                util.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date that isInThreeDays rejects is refused with a toast, and
                        // the previous value stays in the field.
                        boolean isInThreeDays = DatetimeUtils.isInThreeDays(date);
                        if (isInThreeDays) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            // 超过三天
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        tvUsedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etFoodname.getEditText(), mContext);

                PickDatetimeUtils util = new PickDatetimeUtils(mContext, true, tvUsedate.getText());
                util.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvUsedate.setText(DatetimeUtils.getDateTime(date.getTime(), true));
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

    /**
     * Required fields in display order; etRemark is left out, so the remark may be empty. The loop
     * returns false at the first field that StringUtil.checkNull reports, so at most one field is
     * flagged per tap.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etAdditivename);
        views.add(tvUsedate);
        views.add(etFoodname);
        views.add(etAmount);
        views.add(etUsepeople);
        views.add(etCheckpeople);

        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i))) {
                return false;
            }
        }

        return true;
    }

    private void submit() {
        // The loading dialog opened here is dismissed in both callbacks, success and failure.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        // Values are sent as the views' current text, together with the token from ActManager.
        map.put("token", ActManager.getToken(mContext));
        map.put("additive_name", etAdditivename.getText());
        map.put("quantity", etAmount.getText());
        map.put("food_name", etFoodname.getText());
        map.put("use_time", tvUsedate.getText());
        map.put("user", etUsepeople.getText());
        map.put("checker", etCheckpeople.getText());
        map.put("remark", etRemark.getText());

        if (type == 2) {
            map.put("id", bean.getId());
        } else {
            // In add mode the cast assumes the spinner's selected item is a
            // DirectoryBean.TypeFlag; target_time is sent even while its row is hidden, carrying
            // the preset time or the last pick.
            map.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            map.put("target_time", tvTargettime.getText());
        }

        // Update URL for edit mode (type 2), save URL otherwise; this is the same test as for the
        // parameters above, so the id and the URL stay in step.
        String url = "";
        if (type == 2) {
            url = UrlConstant.Circulation.makeadditive_update_url;
        } else {
            url = UrlConstant.Circulation.makeadditive_save_url;
        }

        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                // A response with result false keeps the form open and shows the server's message;
                // on success RESULT_OK goes back to the starting activity and the form closes.
                if (commonResp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                // Request failures show a generic error and leave the form as it was.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }
}
