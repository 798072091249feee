/*
 * Shows a form for adding or editing one special inventory record and posts it to the server. The
 * launching screen passes an int "type" extra: 2 opens edit mode, which fills the form from the
 * JSON "info" extra and hides the type spinner and target time. Any other value opens add mode,
 * with the record type spinner filled from the cached directory and the target time preset to now.
 * The submit button runs checkForm and then submit, which picks the update or save URL by the same
 * type. A successful response ends the screen with RESULT_OK so the caller can reload.
 */
package com.drarovio.enterprise.ui.submission.circulation.specialinventory;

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
import com.drarovio.enterprise.struct.submission.circulation.SpecialInventoryBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialInventoryEditActivity extends BaseActivity {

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
    @BindView(R.id.et_product_company)
    FormEditView etProductCompany;
    @BindView(R.id.tv_product_date)
    FormTimeView tvProductDate;
    @BindView(R.id.et_shelf_life)
    FormEditView etShelfLife;
    @BindView(R.id.et_document_number)
    FormEditView etDocumentNumber;

    /**
     * Screen mode read from the intent in initData; 2 means edit, anything else is treated as add,
     * and submit branches on it again.
     */
    private int type;
    /**
     * Record type options from the directory stored by ActManager; the spinner's selection
     * listener uses its position as an index into this list.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Record being edited; in add mode it stays a fresh empty instance and is never read, while in
     * edit mode only its id is sent back on submit.
     */
    private SpecialInventoryBean bean = new SpecialInventoryBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_specialinventory_edit;
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the screen expects to be started with a Bundle,
        // as the list screen does.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);

        // Parses the directory JSON on every open; record_type_flag supplies the spinner entries
        // whose keys toggle the target time and are later sent as type_flag.
        recordTypes = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        if (type == 2) {
            // Edit mode rebuilds the record from the JSON the list screen serialised; the spinner
            // and target time stay hidden because submit sends neither of them in this mode.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), SpecialInventoryBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            etName.setText(bean.getName());
            etName.setSelection();
            etAmount.setText(bean.getQuantity());
            etSpecification.setText(bean.getSpecification());
            etProductCompany.setText(bean.getSupplier());
            tvProductDate.setText(bean.getProduction_date());
            etShelfLife.setText(bean.getExpiration());
            etDocumentNumber.setText(bean.getDocument_number());
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The target time starts hidden but is preset to the current date-time, so a record
            // whose type never shows the picker still submits this value as target_time.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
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
        // the target time is only shown for record type 2
        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position back to the record's key; keys other than 1 and 2
                // leave the visibility as it was.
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
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the soft keyboard, via the name field's edit text, so it does not sit
                // over the picker.
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                PickDatetimeUtils dateTimeUtils = new PickDatetimeUtils(mContext,false, tvTargettime.getText());
                dateTimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date is kept only if DatetimeUtils.isInThreeDays accepts it;
                        // otherwise the field keeps its previous value and a tip is shown instead.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext,R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        tvProductDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                PickDatetimeUtils dateTimeUtils = new PickDatetimeUtils(mContext, false,tvProductDate.getText());
                dateTimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The production date has no range check; any picked date is formatted the
                        // same way as the target time.
                        tvProductDate.setText(DatetimeUtils.getDateTime(date.getTime(),false));
                    }
                });
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every required field passes checkForm.
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    /**
     * Checks the seven text fields in on-screen order and returns false at the first one
     * StringUtil.checkNull flags, so later fields are not checked; the type spinner and target
     * time are not in this list.
     */
    private boolean checkForm() {
        List<View> list = new ArrayList<>();
        list.add(etName);
        list.add(etAmount);
        list.add(etSpecification);
        list.add(etProductCompany);
        list.add(tvProductDate);
        list.add(etShelfLife);
        list.add(etDocumentNumber);
        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.checkNull(mContext, list.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // The loading dialog is dismissed in both callbacks, so every outcome of the request
        // closes it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("name", etName.getText());
        map.put("quantity", etAmount.getText());
        map.put("specification", etSpecification.getText());
        map.put("supplier", etProductCompany.getText());
        map.put("production_date", tvProductDate.getText());
        map.put("expiration", etShelfLife.getText());
        map.put("document_number", etDocumentNumber.getText());

        // Edit sends the record id, which goes to the update URL; add instead sends the selected
        // type key and the target time to the save URL. For example, an edit posts token, id and
        // the seven form values, while an add posts token, type_flag, target_time and the same
        // seven.
        if (type == 2) {
            map.put("id", bean.getId());
        } else {
            // getSelected() is cast to TypeFlag, so the spinner must hold the recordTypes entries,
            // as initData sets it up.
            map.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            map.put("target_time", tvTargettime.getText());
        }

        String url = (type == 2) ? UrlConstant.Circulation.specialinventory_update_url : UrlConstant.Circulation.specialinventory_save_url;
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                // RESULT_OK is set only on a successful response; the list screen reloads only
                // when it sees this result, and the back button finishes without it.
                if (commonResp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A rejected submit stays on the form with the server's message so the user
                    // can correct it and send again.
                    ToastUtils.showShort(mContext, commonResp.getMsg());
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
