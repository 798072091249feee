/*
 * Shows a form for adding or editing a restaurant disinfection record and posts it to the server.
 * initData reads the launch extras: type 2 means edit, with the record passed as JSON in "info",
 * and any other value means add. It fills the three spinners from the directory JSON kept by
 * ActManager, and bindListener then shows or hides fields as the spinner choices change. The
 * submit button checks the handler field, builds a parameter map from the current selections and
 * calls the update or add URL, closing the screen with RESULT_OK when the server's result is true.
 */
package com.drarovio.enterprise.ui.submission.restaurant.disinfection;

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
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.restaurant.DisinfectBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消毒记录的编辑
 */
public class DisinfectionEditActivity extends BaseActivity {


  @BindView(R.id.btn_back)
  ImageButton btnBack;
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.btn_right)
  TextView btnRight;
  @BindView(R.id.spinner_typeflag)//记录类型
          FormSpinnerView spinnerTypeflag;
  @BindView(R.id.tv_targettime)//补录日期
          FormTimeView tvTargettime;
  @BindView(R.id.spinner_method)//消毒方式
          FormSpinnerView spinnerMethod;
  @BindView(R.id.spinner_object)//消毒对象
          FormSpinnerView spinnerObject;
  @BindView(R.id.tv_temperature)//温度
  FormTextView tvTemperature;
  @BindView(R.id.tv_concentration)//浓度
  FormTextView tvConcentration;
  @BindView(R.id.tv_disinfect_duration)//持续时间
  FormTextView tvDisinfectDuration;
  @BindView(R.id.et_manager)//消毒人
  FormEditView etManager;
  @BindView(R.id.et_remark)//备注
          FormEditView etRemark;
  private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
  private List<DirectoryBean.TypeFlag> methodList = new ArrayList<>();
  private List<DirectoryBean.TypeFlag> objectList = new ArrayList<>();
  /**
   * 2 selects edit mode; every other value, including 0 when the extra is missing, is handled as
   * add.
   */
  private int type;
  /**
   * Holds the record being edited; in add mode it stays an empty instance and its id is never
   * read.
   */
  private DisinfectBean bean = new DisinfectBean();

  @Override public int getLayoutId() {
    return R.layout.activity_r_disinfect_edit;
  }

  @Override public void initData() {
    // getExtras() must not be null, so the launching intent has to carry at least one extra.
    type = getIntent().getExtras().getInt("type");
    if (type == 2) {
      txtTitle.setText(getString(R.string.title_edit_,getIntent().getStringExtra("title")));
    } else {
      txtTitle.setText(getString(R.string.title_add_,getIntent().getStringExtra("title")));
    }
    btnRight.setText(R.string.button_submit);

    // This local variable has the same name as the field, which is why the edit branch below
    // writes to this.bean.
    DirectoryBean bean =  JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);

    recordTypes =  bean.record_type_flag;
    spinnerTypeflag.setList(recordTypes);
    methodList = bean.record_disinfect_method;
    spinnerMethod.setList(methodList);
    objectList =  bean.disinfect_target;
    spinnerObject.setList(objectList);
    if (type == 2) {
      this.bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), DisinfectBean.class);
      spinnerTypeflag.setVisibility(View.GONE);
      tvTargettime.setVisibility(View.GONE);
      etManager.setText(this.bean.getHandler());
      etManager.setSelection();
      etRemark.setText(this.bean.getRemark());
      // Compares each entry's getValue with the stored method_flag and selects the first match; if
      // nothing matches, the spinner keeps its default selection.
      for (int i = 0; i < methodList.size(); i++) {
        if (methodList.get(i).getValue().equals(this.bean.getMethod_flag())) {
          spinnerMethod.setSelectedIndex(i);
          break;
        }
      }
      for (int i = 0; i < objectList.size(); i++) {
        if (objectList.get(i).getValue().equals(this.bean.getTarget())) {
          spinnerObject.setSelectedIndex(i);
          break;
        }
      }
    }else {
      spinnerTypeflag.setVisibility(View.VISIBLE);
      // The target date is filled with the current date and time while hidden, so a normal record
      // still submits a target_time. The field appears only when the record type listener sees key
      // 2.
      tvTargettime.setVisibility(View.GONE);
      tvTargettime.setText(DatetimeUtils.getDateTime());
    }
  }

  @Override public void bindListener() {
    super.bindListener();
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Key 1 hides the target date and key 2 shows it; any other key leaves the visibility as
        // it was.
        int flag = recordTypes.get(position).getKey();
        if (flag == 1) {//正常记录
          tvTargettime.setVisibility(View.GONE);
        } else if (flag == 2) {
          tvTargettime.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    tvTargettime.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        KeyBoardUtils.closeKeybord(etManager.getEditText(),mContext);
        PickDatetimeUtils datetimeUtils = new PickDatetimeUtils(mContext,false,tvTargettime.getText());
        datetimeUtils.show(new OnTimeSelectListener() {
          @Override public void onTimeSelect(Date date, View v) {
            // A picked date is written only when DatetimeUtils.isInThreeDays accepts it; otherwise
            // the old value stays and the supplement tip is shown.
            if (DatetimeUtils.isInThreeDays(date)) {
              tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(),false));
            }else{
              ToastUtils.showShort(mContext,R.string.tips_record_supplement);
            }
          }
        });
      }
    });
    spinnerMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Key 1 shows temperature, key 2 shows concentration and key 3 hides both; other keys
        // change nothing, and the duration field is never toggled here.
        if (methodList.get(position).getKey() == 1) {
          tvTemperature.setVisibility(View.VISIBLE);
          tvConcentration.setVisibility(View.GONE);
        }else if (methodList.get(position).getKey() == 2){
          tvTemperature.setVisibility(View.GONE);
          tvConcentration.setVisibility(View.VISIBLE);
        }else if (methodList.get(position).getKey() == 3){
          tvTemperature.setVisibility(View.GONE);
          tvConcentration.setVisibility(View.GONE);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    btnRight.setOnClickListener(new NoDoubleClickListener() {
      @Override protected void onNoDoubleClick(View v) {
        if (checkForm()) {
          submit();
        }
      }
    });
  }

  private boolean checkForm() {
    // checkNull returning true means the handler field failed the check, so submission stops. This
    // is the only field that is checked.
    if (StringUtil.checkNull(mContext, etManager)) {
      return false;
    }
    return true;
  }

  private void submit() {
    // The loading dialog opened here is dismissed in both callbacks, so every path out of the
    // request closes it.
    LoadingDialog.createDialog(mContext);
    Map<String, Object> params = new HashMap<>();
    params.put("token", ActManager.getToken(mContext));
    // The selected indexes are used directly, so each spinner must have a selection within its
    // list's bounds. Method is sent by key while target is sent by value.
    params.put("method_flag", methodList.get(spinnerMethod.getSelectedIndex()).getKey());
    params.put("concentration", 250);
    params.put("heat", 100);
    params.put("target", objectList.get(spinnerObject.getSelectedIndex()).getValue());
    params.put("handler", etManager.getText());
    params.put("remark", etRemark.getText());
    params.put("duration", 10);
    // Edit sends the record id to identify the record; add sends the chosen type key and the
    // target time text instead.
    if (type == 2) {
      params.put("id", bean.getId());
    }else {
      // getSelected is cast to TypeFlag, which matches the list given to this spinner in initData.
      params.put("type_flag", ((DirectoryBean.TypeFlag)spinnerTypeflag.getSelected()).getKey());
      params.put("target_time", tvTargettime.getText());
    }

    // The endpoint is chosen from the same type flag, so the params and the URL always agree.
    String url = type == 2 ? UrlConstant.Restaurant.selfdisinfect_update_url : UrlConstant.Restaurant.selfdisinfect_add_url;

    httpUtils.post(url, params, new HttpUtils.HttpCallback() {
      @Override public void onSuccess(String json) {
        LoadingDialog.dismissDialog();
        CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
        // On a false result the server message is shown and the screen stays open with the form
        // intact, so the user can submit again.
        if (resp.isResult()) {
          setResult(RESULT_OK);
          finish();
        }else{
          ToastUtils.showShort(mContext,resp.getMsg());
        }
      }

      @Override public void onFail(String error) {
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(mContext,R.string.request_error);
      }
    });
  }
}
