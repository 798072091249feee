/*
 * Screen for adding or editing one insecticide record. initData reads the "type" extra, where 2
 * means edit and any other value means add, then fills the spinners and, when editing, loads the
 * record passed as JSON under "info" into the form. bindListener wires the back button, the
 * record-type spinner that shows or hides the target time, the date picker, and the submit button.
 * Submit runs checkForm, then submit posts the form to the update or the add URL. On a successful
 * response it returns RESULT_OK so the caller can reload.
 */
package com.drarovio.enterprise.ui.submission.restaurant.insecticide;

import android.os.Bundle;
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
import com.drarovio.enterprise.struct.submission.restaurant.InsecticideBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsecticideEditActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_right)
    TextView btnRight;

    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    @BindView(R.id.spinner_name)
    FormSpinnerView spinnerName;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_location)
    FormEditView etLocation;
    @BindView(R.id.et_manager)
    FormEditView etHandler;
    @BindView(R.id.et_remark)
    FormEditView etRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_insecticide_edit;
    }

    /**
     * Set once in initData and read again in submit, where it chooses both the fields that are
     * sent and the URL.
     */
    private int type;

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras; the list screen passes 1 when adding and 2
        // when editing.
        type = bundle.getInt("type");

        if (type == 2) {
            // The title resource is formatted with the "title" extra, which the list screen fills
            // with its own title.
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);

        // The type options are parsed from the cached directory JSON; their order must match the
        // spinner positions, because onItemSelected indexes recordTypes by position.
        recordTypes = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // The method names come from a string array; in edit mode, the record's stored name is
        // matched back to one of these by equality to choose the spinner index.
        List<String> nameList = Arrays.asList(getResources().getStringArray(R.array.InsecticideMethod));
        spinnerName.setList(nameList);

        if (type == 2) {//编辑
            // Replaces the empty default bean, so its id is available when submit builds an update
            // request.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), InsecticideBean.class);

            // Both rows stay hidden in edit mode because an update sends neither type_flag nor
            // target_time.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            etAmount.setText(bean.getAmount());
            etAmount.setSelection();
            etLocation.setText(bean.getLocation());
            etHandler.setText(bean.getHandler());
            etRemark.setText(bean.getRemark());
            // If no entry equals the stored name, the loop sets no index and the spinner keeps its
            // default selection.
            for (int i = 0; i < nameList.size(); i++) {
                String value = nameList.get(i);
                if (value.equals(bean.getName())) {
                    spinnerName.setSelectedIndex(i);
                    break;
                }
            }


        } else {//新增

            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The target time is hidden until a type with key 2 is chosen, but it is prefilled
            // with the current date and time, so submit always has a value to send.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());

        }

    }

    /**
     * Starts empty and is replaced in initData; it is the data source for position lookups in the
     * type spinner listener.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();//下拉框选项集合

    /**
     * Stays an empty bean in add mode; only edit mode reads it.
     */
    private InsecticideBean bean = new InsecticideBean();//要编辑的消杀记录实体

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i is used directly as an index into recordTypes, which relies on
                // the spinner having been filled from this same list.
                DirectoryBean.TypeFlag typeFlag = recordTypes.get(i);

                // Key 1 hides the time and key 2 shows it; any other key leaves the visibility as
                // it was.
                if (typeFlag.getKey() == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (typeFlag.getKey() == 2) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭键盘
                KeyBoardUtils.closeKeybord(etAmount.getEditText(), mContext);

                // The picker opens on the date currently shown, so the user starts from the
                // prefilled or last chosen value.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date that fails isInThreeDays is refused with a toast, and the
                        // previous value stays in the field.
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
            protected void onNoDoubleClick(View view) {
                if (checkForm()) {
                    submit();
                }
            }
        });

    }

    /**
     * Amount, location and handler are required, while remark is optional; the check stops at the
     * first view for which StringUtil.checkNull reports true.
     */
    private boolean checkForm() {
        List<View> viewList = new ArrayList<>();
        viewList.add(etAmount);
        viewList.add(etLocation);
        viewList.add(etHandler);

        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // The loading dialog opened here is dismissed in both the success and the failure
        // callbacks.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("remark", etRemark.getText());
        map.put("amount", etAmount.getText());
        map.put("location", etLocation.getText());
        map.put("handler", etHandler.getText());
        map.put("name", spinnerName.getSelected());

        if (type == 2) {//编辑
            map.put("id", bean.getId());
        } else {//新增
            // The cast relies on the type spinner holding TypeFlag items, as set up in initData.
            DirectoryBean.TypeFlag typeFlag = (DirectoryBean.TypeFlag) spinnerTypeflag.getSelected();
            map.put("type_flag", typeFlag.getKey());
            map.put("target_time", tvTargettime.getText());
        }

        String url = type == 2 ? UrlConstant.Restaurant.insecticide_update_url : UrlConstant.Restaurant.insecticide_add_url;

        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                // RESULT_OK is what makes the list screen's onActivityResult reload page 0. On a
                // rejected response, the server message is shown and the form stays open so the
                // user can try again.
                if (commonResp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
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
