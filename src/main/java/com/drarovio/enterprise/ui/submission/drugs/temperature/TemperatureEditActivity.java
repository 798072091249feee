/*
 * Lets the user add a new drug storage temperature and humidity record, or edit an existing one,
 * depending on the "type" intent extra, and posts the form to the add or update endpoint. initData
 * sets the title and fills the record-type spinner from the directory JSON. When editing, it also
 * fills the fields from the "info" JSON. bindListener then wires the date pickers, the live range
 * checks and the submit button. The temperature and humidity watchers and checkForm share one
 * rule: the measures field is needed only when temperature falls outside 2–10 or humidity outside
 * 35–75, both inclusive. A successful save hands RESULT_OK back to the caller and closes the
 * screen.
 */
package com.drarovio.enterprise.ui.submission.drugs.temperature;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.drarovio.enterprise.struct.submission.drugs.TemperatureBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemperatureEditActivity extends BaseActivity {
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
    @BindView(R.id.et_testing_place)
    FormEditView etTestingPlace;
    @BindView(R.id.et_temperature)
    FormEditView etTemperature;
    @BindView(R.id.et_humidity)
    FormEditView etHumidity;
    @BindView(R.id.et_measures)
    FormEditView etMeasures;
    @BindView(R.id.et_recorder)
    FormEditView etRecorder;
    @BindView(R.id.tv_recordingtime)
    FormTimeView tvRecordingtime;
    @BindView(R.id.et_remark)
    FormEditView etRemark;

    /**
     * Options for the record-type spinner; spinner positions index straight into this list, so the
     * item listener and submit depend on setList keeping the same order.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Record being edited, parsed from the "info" extra; it is set only when type is 2, and submit
     * reads its id only in that case.
     */
    private TemperatureBean bean;
    /**
     * A value of 2 means edit an existing record and any other value means add; initData
     * overwrites this from the extras before anything reads it.
     */
    private int type =1;

    @Override
    public void initData() {
        type = getIntent().getExtras().getInt("type");
        if (type == 2){
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        }else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));

        }
        btnRight.setText(R.string.button_submit);
        // The options come from the directory JSON that ActManager returns, so the spinner is
        // filled here without waiting on a request.
        recordTypes = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        if (type == 2){
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), TemperatureBean.class);
            // Edit mode hides the type and target time because the update request sends only the
            // id and never type_flag or target_time.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            etTestingPlace.setText(bean.getPlace());
            etTestingPlace.setSelection();
            // The values are turned into text so the range check just below reads them exactly as
            // the fields now show them.
            etTemperature.setText(bean.getTemperature() + "");
            etHumidity.setText(bean.getHumidity() + "");
            float temperature = Float.parseFloat(etTemperature.getText());
            float humidity = Float.parseFloat(etHumidity.getText());
            // Both readings must be inside their inclusive ranges to hide the measures, e.g. 2 and
            // 75 hide it, while 1.9 or 75.1 shows it.
            boolean judge = (temperature >= 2 && temperature <= 10 && humidity >= 35 && humidity <= 75);
            etMeasures.setVisibility(judge ? View.GONE : View.VISIBLE);
            etMeasures.setText(bean.getMeasure());
            etRecorder.setText(bean.getRecorder());
            tvRecordingtime.setText(bean.getRecording_time());
            etRemark.setText(bean.getRemark());
        }else {
            // In add mode the target time starts hidden until the spinner picks key 2, and is
            // prefilled with the current date and time so it holds a value whether or not it is
            // shown.
            spinnerTypeflag.setVisibility(View.VISIBLE);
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
                // Key 1 hides the target time and key 2 shows it; any other key leaves the
                // visibility as it was.
                int key = recordTypes.get(position).getKey();
                if ( key == 1){
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2){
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
                // Hides the soft keyboard, then opens a picker that starts from the field's
                // current text.
                KeyBoardUtils.closeKeybord(etTestingPlace.getEditText(), mContext);
                PickDatetimeUtils pickDatetimeUtil = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtil.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date that isInThreeDays rejects triggers a toast, and the field keeps
                        // its previous value.
                        boolean judge = DatetimeUtils.isInThreeDays(date);
                        if (judge){
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        etTemperature.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or text that is not yet a number such as "-" or ".", leaves the
                // measures visibility as it was.
                if (!TextUtils.isEmpty(s)){
                    Float temperature = parseOrNull(etTemperature.getText());
                    if (temperature == null){
                        return;
                    }
                    // An out-of-range temperature shows the measures whatever the humidity is,
                    // e.g. 12 shows it even with humidity 50.
                    if (temperature < 2 || temperature > 10){
                        etMeasures.setVisibility(View.VISIBLE);
                    } else {
                        // While humidity is empty or not yet a number, the temperature alone
                        // decides, and an in-range temperature hides the measures.
                        if (parseOrNull(etHumidity.getText()) != null){
                            float humidity = Float.parseFloat(etHumidity.getText());
                            if (humidity >= 35 && humidity <= 75){
                                etMeasures.setVisibility(View.GONE);
                            } else {
                                etMeasures.setVisibility(View.VISIBLE);
                            }
                        } else {
                            etMeasures.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etHumidity.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the temperature watcher with the roles swapped. Humidity outside 35–75
                // shows the measures. An in-range humidity hides them when temperature is empty or
                // unparseable, or when it is within 2–10.
                if (!TextUtils.isEmpty(s)){
                    Float humidity = parseOrNull(etHumidity.getText());
                    if (humidity == null){
                        return;
                    }
                    if (humidity < 35 || humidity > 75){
                        etMeasures.setVisibility(View.VISIBLE);
                    } else {
                        if (parseOrNull(etTemperature.getText()) != null){
                            float temperature = Float.parseFloat(etTemperature.getText());
                            if (temperature >= 2 && temperature <= 10){
                                etMeasures.setVisibility(View.GONE);
                            } else {
                                etMeasures.setVisibility(View.VISIBLE);
                            }
                        } else {
                            etMeasures.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvRecordingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etTestingPlace.getEditText(), mContext);
                PickDatetimeUtils pickDatetimeUtil = new PickDatetimeUtils(mContext, true, tvRecordingtime.getText());
                pickDatetimeUtil.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvRecordingtime.setText(DatetimeUtils.getDateTime(date.getTime(), true));
                    }
                });
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check passes.
                if (checkForm()){
                    submit();
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and returns false at the first one StringUtil.checkNull
     * flags, so later fields are not checked; remark is not required.
     */
    private boolean checkForm() {
        if (StringUtil.checkNull(mContext, etTestingPlace)){
            return false;
        }
        if (StringUtil.checkNull(mContext, etTemperature)){
            return false;
        }
        if (StringUtil.checkNull(mContext, etHumidity)){
            return false;
        }
        Float temperature = parseOrNull(etTemperature.getText());
        Float humidity = parseOrNull(etHumidity.getText());
        // An unparseable temperature or humidity counts as out of range, so measures become
        // required; e.g. temperature 5 with humidity 80 requires it, 5 with 50 does not.
        boolean judge = (temperature != null && humidity != null
                && temperature >= 2 && temperature <= 10 && humidity >= 35 && humidity <= 75);
        if ( !judge && StringUtil.checkNull(mContext, etMeasures)){
            return false;
        }
        if (StringUtil.checkNull(mContext, etRecorder)){
            return false;
        }
        if (StringUtil.checkNull(mContext, tvRecordingtime)){
            return false;
        }
        return true;
    }

    private void submit(){
        // Creates the loading dialog only if none is already showing; both callbacks below dismiss
        // it.
        if (!LoadingDialog.isShowing()){
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        params.put("place", etTestingPlace.getText());
        params.put("temperature", etTemperature.getText());
        params.put("humidity", etHumidity.getText());
        // The measures text is sent even when the field is hidden, so any text typed earlier goes
        // with the request.
        params.put("measure", etMeasures.getText());
        params.put("recorder", etRecorder.getText());
        params.put("recording_time", tvRecordingtime.getText());
        // Edit sends the record id. Add sends the selected type key and the target time, which is
        // still the prefilled current time if the field was never shown or changed.
        if (type == 2){
            params.put("id", bean.getId());
        }else {
            params.put("type_flag", ((DirectoryBean.TypeFlag)spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
        }

        String url = UrlConstant.Drugs.drugTemperature_add_url;
        if (type == 2){
            url = UrlConstant.Drugs.drugTemperature_update_url;
        }

        // On a response whose result is false, the server's message is shown and the form stays
        // open so the user can try again.
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()){
                    setResult(RESULT_OK);
                    finish();
                } else {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_d_temperature_edit;
    }

    /**
     * Returns the number in the text, or null when the text is empty or not a float. For example,
     * "3.5" gives 3.5, "3." gives 3.0 and "-" gives null. The watchers and checkForm use it so
     * partly typed input does not throw.
     */
    private static Float parseOrNull(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
