/*
 * Fills SettingActivity's six view fields by id from a view tree and nulls them on unbind.
 * findRequiredViewAsType receives a field description to use in its error when a view is missing
 * or has the wrong type. The one-argument constructor uses the activity window's decor view as the
 * root.
 */
package com.drarovio.enterprise.ui.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The password, version, privacy and logout entries are all bound as TextViews and used as
        // click targets by SettingActivity.
        target.settingEditPsw = Utils.findRequiredViewAsType(source, R.id.setting_txt_editpsw, "field 'settingEditPsw'", TextView.class);
        target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_txt_version, "field 'settingVersion'", TextView.class);
        target.settingTxtPrivacy = Utils.findRequiredViewAsType(source, R.id.setting_txt_privacy, "field 'settingTxtPrivacy'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.settingEditPsw = null;
        target.settingVersion = null;
        target.settingTxtPrivacy = null;
        target.tvLogout = null;
    }
}
