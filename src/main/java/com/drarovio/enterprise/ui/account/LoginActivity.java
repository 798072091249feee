/*
 * Runs the login screen, which shows a privacy prompt until the user accepts it. After that it
 * prefills saved credentials, starts the analytics, camera and crash-reporting SDKs, reports
 * device details and asks for permissions. Only the permission callback enables the submit button
 * and starts the update check and dictionary download. Submitting posts the trimmed credentials
 * and retries on a 404 code. On success it stores the user and runs up to three dialogs in turn
 * (area, then main kind, then dealing type) before opening MainActivity and finishing.
 * mPermissionUtils exists only once loadData has run, and every permission and activity-result
 * callback delegates to it.
 */
package com.drarovio.enterprise.ui.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.ConfigKeeper;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.AppUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.LoadImgUtils;
import com.drarovio.enterprise.common.utils.LogUtils;
import com.drarovio.enterprise.common.utils.PermissionUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.ChangeAreaDialog;
import com.drarovio.enterprise.dialog.ChangeDealingDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.MainkindDialog;
import com.drarovio.enterprise.dialog.PrivacyDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.ConfigInfo;
import com.drarovio.enterprise.struct.UserInfo;
import com.drarovio.enterprise.ui.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.welvovia.camera.PlayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.login_edit_username)
    EditText mEditUsername;
    @BindView(R.id.login_edit_password)
    EditText mEditPassword;
    @BindView(R.id.login_btn_checkbox)
    CheckBox mRememberCheckbox;
    @BindView(R.id.login_btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.login_txt_version)
    TextView mVersion;
    private AppUtils appUtils;
    private ConfigKeeper configKeeper;
    private PermissionUtils mPermissionUtils;
    /**
     * Counts 404 failures across recursive login() retries; it is set back to 0 only when it
     * reaches 10.
     */
    private int tryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    public void initData() {
        btnBack.setVisibility(View.GONE);
        txtTitle.setText(R.string.button_login);

        appUtils = new AppUtils(mContext);
        configKeeper = new ConfigKeeper(mContext);

        if (Constant.isYangZhou()) {
            ivIcon.setImageResource(R.mipmap.icon_yangzhou);
        } else {
            ivIcon.setImageResource(R.mipmap.icon_haidong);
        }
        mVersion.setText(getString(R.string.apk_current_version, appUtils.getVersionName()));

        // get配置
        getConfigs();

        // loadData, and with it every SDK start, the device report and the permission request,
        // runs only after agreement, either saved earlier or given in this dialog.
        if (configKeeper.isAgreePrivacy()) {
            loadData();
        } else {
            // 用户隐私政策弹框
            PrivacyDialog dialog = PrivacyDialog.newInstance();
            dialog.setDialogListener(args -> {
                // The dialog's choice arrives as the first argument: -1 closes the screen and 1
                // saves agreement and continues; any other value does nothing here.
                int index = (int) args[0];
                if (index == -1) {
                    finish();
                } else if (index == 1) {
                    configKeeper.agreePrivacy();
                    loadData();
                }
            });
            dialog.show(getSupportFragmentManager(), "Privacy");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        /*加载输入账号的左侧的小图标*/
        Drawable drawable1 = LoadImgUtils.getCompoundDrawable(mContext, R.drawable.login_icon_user);
        mEditUsername.setCompoundDrawables(drawable1, null, null, null);
        Drawable drawable2 = LoadImgUtils.getCompoundDrawable(this, R.drawable.login_icon_password);
        mEditPassword.setCompoundDrawables(drawable2, null, null, null);

        String lastUsername = ActManager.getUsername(mContext);
        mEditUsername.setText(lastUsername);
        // Puts the cursor after the prefilled name; length() would throw if getUsername returned
        // null.
        mEditUsername.setSelection(lastUsername.length());
        String pwd = ActManager.getPassword(mContext);
        // The password is prefilled only when the remember flag is set, although login() saves the
        // password on every successful login.
        boolean isRem = ActManager.isRemember(mContext);
        if (isRem) {
            mRememberCheckbox.setChecked(true);
            mEditPassword.setText(pwd);
        } else {
            mRememberCheckbox.setChecked(false);
        }

        // 友盟统计
        initUmeng();
        // VMS初始化
        initVMS();
        // Bugly初始化
        initCrashHandler();

        // 上传设备信息
        sendDeviceInfo();

        // 权限
        mPermissionUtils = new PermissionUtils(mContext, new PermissionUtils.OnPermissionBack() {
            @Override
            public void hasPermissions() {
                // 开启登录按钮
                mBtnSubmit.setEnabled(true);
                // 检查更新
                appUtils.checkVersion(true);
                // get字典
                getDictionary();
            }
        });
        // Results come back through onRequestPermissionsResult and the EasyPermissions callbacks
        // below, which all need mPermissionUtils to be set here.
        mPermissionUtils.askPermissions();
    }

    private void initVMS() {
        PlayUtils.initSDK();
    }

    private void initCrashHandler() {
        String processName = appUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setDeviceID(appUtils.getDeviceId());
        strategy.setDeviceModel(appUtils.getSysModel());
        strategy.setAppChannel(appUtils.getAppName());/*设置App渠道号*/
        // Uploads are allowed when the process name can't be read or equals the app package; any
        // process with a different name is excluded.
        strategy.setUploadProcess(processName == null || processName.equals(appUtils.getAppPackage()));/*设置可以上传的进程*/
        CrashReport.initCrashReport(mContext, appUtils.getBuglyId(), false, strategy);/*注册崩溃异常处理*/
    }

    private void initUmeng() {
        // The analytics key is read from the manifest meta-data entry UMENG_KEY, and the channel
        // is the fixed string "Official".
        UMConfigure.init(this, appUtils.getMetaData("UMENG_KEY"), "Official", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /* 上传设备信息 */
    private void sendDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("dev_id", appUtils.getDeviceId());
        params.put("dev_name", appUtils.getSysModel());
        params.put("dev_version", appUtils.getSysVersion());
        params.put("app_version", appUtils.getVersionName());
        // A fixed platform value is sent with every report.
        params.put("platform_flag", 3);// 平台标识
        // The token is added only when a non-empty one is stored, so a device with no saved token
        // is reported without it; both callbacks ignore the reply.
        if (!TextUtils.isEmpty(ActManager.getToken(mContext))) {
            params.put("token", ActManager.getToken(mContext));
        }

        httpUtils.post(UrlConstant.device_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(String message) {
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied
        // below, which hand it on to mPermissionUtils.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 这里注意要为 EasyPermissions 设置回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mPermissionUtils.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        mPermissionUtils.onPermissionsDenied(requestCode, perms);
    }

    // 这里注意要为 EasyPermissions 设置回调
    @Override
    public void onRationaleAccepted(int requestCode) {
        mPermissionUtils.onRationaleAccepted(requestCode);
    }

    // 这里注意要为 EasyPermissions 设置回调
    @Override
    public void onRationaleDenied(int requestCode) {
        mPermissionUtils.onRationaleDenied(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*从权限设置页返回后重新检查权限*/
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            boolean hasPermissions = mPermissionUtils.hasPermissions();
            if (hasPermissions) {
                mPermissionUtils.onPermissionsCallback();
            }
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();

        mBtnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both fields are trimmed before the check, so a name made only of spaces shows
                // the empty-username toast and login() is not called. The username is checked
                // before the password.
                if (TextUtils.isEmpty(mEditUsername.getText().toString().trim())) {
                    ToastUtils.showEmpty(mContext, R.string.txt_username);
                } else if (TextUtils.isEmpty(mEditPassword.getText().toString().trim())) {
                    ToastUtils.showEmpty(mContext, R.string.txt_password);
                } else {
                    login();
                }
            }
        });

        mVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查更新
                appUtils.checkVersion(false);
            }
        });
    }

    private void getConfigs() {
        httpUtils.get(UrlConstant.get_config_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // Data is parsed as ConfigInfo only when it is a JSON object; otherwise the stored
                // privacy URL stays unchanged.
                if (JsonUtils.IsJSONObject(resp.getData())) {
                    ConfigInfo config = JsonUtils.parseObject(resp.getData(), ConfigInfo.class);
                    configKeeper.setPrivacyUrl(config.getPrivacy_url());
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    private void login() {
        // The loading dialog is created on every call, including each retry made from onFail.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("username", mEditUsername.getText().toString().trim());
        params.put("password", mEditPassword.getText().toString().trim());

        httpUtils.post(UrlConstant.account_login_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // On success the trimmed username and password are saved whatever the checkbox
                // says; the checkbox only sets the remember flag that loadData reads on the next
                // launch.
                if (resp.isResult()) {

                    UserInfo userInfo = JsonUtils.parseObject(resp.getData(), UserInfo.class);
                    ActManager.setUsername(mContext, mEditUsername.getText().toString().trim());
                    ActManager.setPassword(mContext, mEditPassword.getText().toString().trim());
                    ActManager.setRemember(mContext, mRememberCheckbox.isChecked());
                    ActManager.setUserInfo(mContext, userInfo);

                    // 判断区域类型
                    if (userInfo.getArea_type() == 0) {
                        ChangeAreaDialog dialog = new ChangeAreaDialog(mContext);
                        dialog.setCallback(new OnDialogCallBack() {
                            @Override
                            public void onCallback(Object... args) {
                                needFormatDialog(userInfo);
                            }
                        });
                        dialog.show();
                    } else {
                        needFormatDialog(userInfo);
                    }
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LogUtils.e(message);
                // Only a 404 code triggers a retry. Counts 1 to 9 each call login() again, so
                // repeated 404s make 10 requests in all. The tenth failure resets the count to 0
                // and shows the generic error.
                if (JsonUtils.getCode(message) == 404) {
                    tryCount += 1;
                    if (tryCount < 10) {
                        login();
                    } else {
                        tryCount = 0;
                        LoadingDialog.dismissDialog();
                        ToastUtils.showError(mContext);
                    }
                } else {
                    // Any other failure ends at once, with no retry and tryCount left unchanged.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showError(mContext);
                }
            }
        });
    }


    private void needFormatDialog(UserInfo info) {
        int type_flag = info.getType_flag();
        int main_kind_remark = info.getMain_kind_remark();
        MainkindDialog dialog = new MainkindDialog(mContext, type_flag);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                needDealingDialog(info);
            }
        });
        // The main-kind dialog appears only for these pairs of type_flag and main_kind_remark. For
        // example, Food with remark -1 shows it, while Food with remark 0 skips it. Either way
        // needDealingDialog runs next, from the dialog callback or directly.
        if (type_flag == Constant.Food && main_kind_remark == -1) {
            dialog.show();
        } else if (type_flag == Constant.Circluation && main_kind_remark == 20) {
            dialog.show();
        } else if (type_flag == Constant.Drug && main_kind_remark == 0) {
            dialog.show();
        } else if (type_flag == Constant.Instrumnt && main_kind_remark == 0) {
            dialog.show();
        } else if (type_flag == Constant.Cosmetics && main_kind_remark == 0) {
            dialog.show();
        } else {
            needDealingDialog(info);
        }
    }

    private void needDealingDialog(UserInfo info) {
        int type_flag = info.getType_flag();
        int main_kind_flag = info.getMain_kind_flag();
        // The dealing-type dialog appears only when no dealing type is set and main_kind_flag
        // equals one of the three ManageCheck values. Both branches end by opening MainActivity
        // and finishing this activity.
        if (TextUtils.isEmpty(info.getDealing_type()) &&
                (main_kind_flag == Constant.DrugsFormat.ManageCheck || main_kind_flag == Constant.InstrumentFormat.ManageCheck || main_kind_flag == Constant.CosmeticsFormat.ManageCheck)) {
            ChangeDealingDialog dialog = new ChangeDealingDialog(mContext, type_flag);
            dialog.setCallback(new OnDialogCallBack() {
                @Override
                public void onCallback(Object... args) {
                    JumpUtils.toSpecActivity(mContext, MainActivity.class);
                    finish();
                }
            });
            dialog.show();
        } else {
            JumpUtils.toSpecActivity(mContext, MainActivity.class);
            finish();
        }
    }

    /* 字典 */
    private void getDictionary() {
        httpUtils.get(UrlConstant.app_dictionary_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The raw response body is stored without parsing. onFail does nothing, so any
                // value stored earlier is kept.
                ActManager.setDirectory(mContext, response);
            }

            @Override
            public void onFail(String message) {
            }
        });
    }
}
