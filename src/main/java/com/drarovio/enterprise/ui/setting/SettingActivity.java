/*
 * Runs the settings screen, with entries for changing the password, checking the app version, the
 * privacy page and logging out. initData registers the screen in the ActivityEnum.Activity group
 * and creates the AppUtils instance that the version label's click also uses, so initData must run
 * before that listener fires. The password and privacy entries open other screens through
 * JumpUtils; privacy passes a title and URL in a Bundle. Logout opens the login screen and then
 * finishes the whole group, this screen included.
 */
package com.drarovio.enterprise.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ConfigKeeper;
import com.drarovio.enterprise.common.utils.AppUtils;
import com.drarovio.enterprise.common.utils.CommonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.ui.account.LoginActivity;
import com.drarovio.enterprise.ui.common.CommonWebActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.setting_txt_editpsw)
    TextView settingEditPsw;

    @BindView(R.id.setting_txt_version)
    TextView settingVersion;

    @BindView(R.id.setting_txt_privacy)
    TextView settingTxtPrivacy;

    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Created in initData and shared by the version label text and its click handler.
     */
    private AppUtils utils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_page;
    }

    @Override
    public void initData() {
        // Registering lets the logout path, and the password screen's success path, finish this
        // screen too.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Activity);

        txtTitle.setText(R.string.title_setting);

        utils = new AppUtils(mContext);
        // The version name is formatted into the apk_current_version string resource.
        settingVersion.setText(getString(R.string.apk_current_version, utils.getVersionName()));
    }

    @Override
    public void bindListener() {
        super.bindListener();
        settingVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a version check with false as its argument, using the instance created in
                // initData.
                utils.checkVersion(false);
            }
        });
        settingEditPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSpecActivity(mContext, EditPswActivity.class);
            }
        });
        settingTxtPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                // The privacy URL is read from a new ConfigKeeper on each click, so it reflects
                // the current configuration. CommonWebActivity receives it as "url" along with a
                // "title".
                bundle.putString("url", new ConfigKeeper(mContext).getPrivacyUrl());
                JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onBackPressed, so any back-press handling in the activity also
                // applies to this button.
                onBackPressed();
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is started before the group is finished, so a screen is always
                // showing.
                JumpUtils.toSpecActivity(mContext, LoginActivity.class);
                CommonUtils.finishActivities(CommonUtils.ActivityEnum.Activity);
            }
        });
    }

}
