/*
 * Shows a company's licence and health-certificate warning summary in a lazily loaded fragment.
 * initData marks the fragment prepared and calls lazyLoad, which sends a request only when the
 * fragment is both prepared and visible and no earlier request has succeeded. loadData sends the
 * login token to the basic-info URL, parses the CommonResp wrapper and then its data into
 * basicInfoBean, and setData copies that bean into the bound views. Tapping the health-certificate
 * row passes the overdue employee ids to WSEmployeeListActivity, but only after a successful load
 * and only when the overdue count is not zero.
 */
package com.drarovio.enterprise.ui.warning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseLazyFragment;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.warning.WSBasicInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业基础信息和证照信息
 */
public class WSBasicInfoFragment extends BaseLazyFragment {
    @BindView(R.id.license_status)
    TextView licenseStatus;
    @BindView(R.id.license_expired_days)
    TextView licenseExpiredDays;
    @BindView(R.id.license_expired_layout)
    LinearLayout licenseExpiredLayout;
    @BindView(R.id.employee_count)
    TextView employeeCount;
    @BindView(R.id.health_expired_count)
    TextView healthExpiredCount;
    @BindView(R.id.health_expired_layout)
    LinearLayout healthExpiredLayout;
    @BindView(R.id.selfcheck_info)
    TextView selfCheckInfo;

    /**
     * Null until the first successful response; the click handler checks it, so a tap before
     * loading does nothing.
     */
    private WSBasicInfoBean basicInfoBean;

    public static WSBasicInfoFragment newInstance(){
        return new WSBasicInfoFragment();
    }

    @Override
    public void initData() {
        // Set before lazyLoad so its prepared check passes; the visibility flag from the base
        // class then decides whether the request goes out now.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ws_basicinfo;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        healthExpiredLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据未加载时不跳转
                if(basicInfoBean != null && basicInfoBean.getHealth_certificate_overdue_count()!= 0){
                    // The keys "title" and "ids" are the extras that
                    // WSEmployeeListActivity.initData reads back, so renaming either side breaks
                    // the list screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nohealth));
                    bundle.putStringArrayList("ids", basicInfoBean.getHealth_certificate_overdue_ids());
                    JumpUtils.toSpecActivity(mContext, WSEmployeeListActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // If either flag is false, nothing is fetched now and the request waits for a later
        // lazyLoad call.
        if(!isPrepared || !isVisible )
            return;
        // isLoaded becomes true only on a successful response, so a failed or rejected request is
        // tried again on the next lazyLoad.
        if(!isLoaded) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both callbacks dismiss this dialog, so each way out of the request closes it.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.warning_basicinfo_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if(resp.isResult()) {
                    // Marked loaded only here, so later visibility changes do not refetch; a
                    // result=false response leaves it false.
                    isLoaded = true;
                    basicInfoBean = JsonUtils.parseObject(resp.getData(), WSBasicInfoBean.class);
                    setData();
                }else
                    ToastUtils.showShort(mContext, resp.getMsg());
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });

    }

    private void setData(){
        int red = ContextCompat.getColor(mContext, R.color.red);
        int colorPrimary = ContextCompat.getColor(mContext, R.color.colorPrimary);
        // An overdue licence shows the prefix 已经 in red; otherwise it shows 未 in the primary
        // colour and the remaining-days row is made visible.
        licenseStatus.setText(basicInfoBean.isCertificate_is_overdue()? "已经" : "未");
        licenseStatus.setTextColor(basicInfoBean.isCertificate_is_overdue()? red : colorPrimary);
        // Only visibility depends on the overdue flag; certificate_days is written to its text
        // view in both cases.
        licenseExpiredLayout.setVisibility(basicInfoBean.isCertificate_is_overdue()? View.GONE : View.VISIBLE);
        licenseExpiredDays.setText(String.valueOf(basicInfoBean.getCertificate_days()));

        employeeCount.setText(String.valueOf(basicInfoBean.getEmployee_count()));
        healthExpiredCount.setText(String.valueOf(basicInfoBean.getHealth_certificate_overdue_count()));
        // Zero overdue certificates show in the primary colour and any other count in red,
        // matching the click handler, which ignores a zero count.
        healthExpiredCount.setTextColor(basicInfoBean.getHealth_certificate_overdue_count()== 0? colorPrimary : red);

        // TextUtils.isEmpty treats null and "" alike, so a missing warning text hides the row
        // instead of showing a blank line.
        if(TextUtils.isEmpty(basicInfoBean.getWarning_information())){
            selfCheckInfo.setVisibility(View.GONE);
        }else {
            selfCheckInfo.setVisibility(View.VISIBLE);
            selfCheckInfo.setText(basicInfoBean.getWarning_information());
        }
    }
}
