/*
 * Shows a form for adding or editing one morning check record and posts it to the server. initData
 * reads the "type" extra: 2 means edit, where the record arrives as JSON in "info", the type
 * spinner and time field are hidden and the text fields are prefilled; any other value means add,
 * where the spinner and the layout_ok button are shown. The submit button runs checkForm and then
 * submit, which picks the update or add URL by the same type, while the OK button calls fine,
 * which sends a fixed record without reading the form. When either request succeeds, the screen
 * sets RESULT_OK and finishes so the caller can reload.
 */
package com.drarovio.enterprise.ui.submission.restaurant.morningcheck;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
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
import com.drarovio.enterprise.struct.submission.restaurant.MorningCheckBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 早晨检查
 */
public class MorningCheckEditActivity extends BaseActivity {
    /**
     * Mode read from the "type" extra; initData and submit both branch on it, with 2 meaning edit
     * and every other value meaning add.
     */
    private int type;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;

    @BindView(R.id.layout_ok)
    LinearLayout layoutOK;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    @BindView(R.id.et_employees)
    FormEditView et_employees;
    @BindView(R.id.et_symptom)
    FormEditView et_symptom;
    @BindView(R.id.et_remark)
    FormEditView et_remark;


    @Override
    public int getLayoutId() {
        return R.layout.activity_r_morningcheck_edit;
    }
    /**
     * Replaced by the parsed "info" record in edit mode; submit reads only its id, and only in
     * that mode.
     */
    private MorningCheckBean bean = new MorningCheckBean();
    /**
     * Spinner items; the selection listener indexes this list by spinner position, so it must be
     * the same list given to setList.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    @Override
    public void initData() {
        // The launching intent must carry extras, since getExtras() is dereferenced directly;
        // getInt gives 0 when "type" is absent, which falls into add mode.
        type = getIntent().getExtras().getInt("type");
        if(type == 2){
            txtTitle.setText(getString(R.string.title_edit_,getIntent().getStringExtra("title")));
        }else{
            txtTitle.setText(getString(R.string.title_add_,getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // The directory's record_type_flag entries become both the spinner content and the lookup
        // list, so spinner positions and list indexes match.
        recordTypes = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).record_type_flag;
        spinnerTypeflag.setList(recordTypes);
        if(type == 2){
            // Edit mode shows only the three text fields; type flag and target time are not
            // editable here and are not sent by submit for type 2.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"),MorningCheckBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            et_employees.setText(bean.getEmployees());
            et_employees.setSelection();
            et_symptom.setText(bean.getSymptom());
            et_remark.setText(bean.getRemark());
            layoutOK.setVisibility(View.GONE);
        }else{
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The time field starts hidden, but the next line still fills it with the current
            // date-time, so an add that never shows it sends that value as target_time.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            layoutOK.setVisibility(View.VISIBLE);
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
                // The selected key decides the time field: key 1 hides it and key 2 shows it,
                // while any other key leaves its visibility unchanged.
                int key = recordTypes.get(position).getKey();
                if(key == 1){
                    tvTargettime.setVisibility(View.GONE);
                }else if(key == 2){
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
                // Hides the soft keyboard through the employees field, then opens the picker
                // seeded with the time field's current text.
                KeyBoardUtils.closeKeybord(et_employees.getEditText(), mContext);
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date is kept only when isInThreeDays accepts it; otherwise the
                        // field keeps its old value and a tip is shown instead.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When checkForm returns false, nothing is sent.
                if(!checkForm()){
                    return;
                }else{
                    submit();
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fixed fine request rather than the form values.
                fine();
            }
        });
    }

    /**
     * Checks employees and then symptom with StringUtil.checkNull, stopping at the first one it
     * reports and returning false; remark is never checked. For example, with employees filled and
     * symptom blank, the loop runs twice and the second pass sets flag to false.
     */
    private boolean checkForm() {
        boolean flag = true;
        List<View> viewList = new ArrayList<>();
        viewList.add(et_employees);
        viewList.add(et_symptom);

        for(int i = 0;i<viewList.size();i++){
            View view = viewList.get(i);
            boolean b = StringUtil.checkNull(mContext,view);
            if(b){
                flag = false;
                break;
            }else{
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Posts only the token, type_flag 1 and the current date-time, so it works even when the form
     * is empty. The loading dialog is dismissed in both callbacks.
     */
    private void fine(){
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("type_flag",1);
        params.put("target_time",DatetimeUtils.getDateTime());
        httpUtils.post(UrlConstant.Restaurant.morningcheck_fine_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if(resp.isResult()){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * All three text fields are always sent; edit mode adds the record id, and add mode adds the
     * selected spinner key and the time field text. The cast means the spinner must hold TypeFlag
     * items.
     */
    private void submit(){
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("employees",et_employees.getText());
        params.put("symptom",et_symptom.getText());
        params.put("remark",et_remark.getText());
        if(type == 2){
            params.put("id",bean.getId());
        }else{
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time",tvTargettime.getText());
        }
        String url = null;
        // Chosen by the same type test as the parameters above, so an update request always
        // carries an id and an add request never does.
        if(type == 2){
            url = UrlConstant.Restaurant.morningcheck_update_url;
        }else{
            url = UrlConstant.Restaurant.morningcheck_add_url;
        }
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before the response is parsed, so the dialog closes on both a success
                // and an error reply.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result,CommonResp.class);
                if(resp.isResult()){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    // The server's message is shown and the screen stays open with its input,
                    // ready for another try.
                    ToastUtils.showShort(mContext,resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext,R.string.request_error);
            }
        });

    }

}
