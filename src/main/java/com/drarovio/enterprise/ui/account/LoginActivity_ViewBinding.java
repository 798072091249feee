/*
 * Binds LoginActivity's @BindView fields. The constructor finds each view by id under a root view
 * and assigns it to the matching field, and unbind() sets those same fields back to null.
 */
package com.drarovio.enterprise.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.login_edit_username, "field 'mEditUsername'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.login_edit_password, "field 'mEditPassword'", EditText.class);
    target.mRememberCheckbox = Utils.findRequiredViewAsType(source, R.id.login_btn_checkbox, "field 'mRememberCheckbox'", CheckBox.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.login_btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.login_txt_version, "field 'mVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.ivIcon = null;
    target.mEditUsername = null;
    target.mEditPassword = null;
    target.mRememberCheckbox = null;
    target.mBtnSubmit = null;
    target.mVersion = null;
  }
}
