/*
 * Assigns SelfInspRemarkDialog's close button, remark edit box and confirm button by looking up
 * their ids under a root view, casting each one to its declared type, and sets them back to null
 * in unbind. The one-argument constructor takes the window's decor view as the root, so the
 * content view must already be set. The ids match the dialog's @BindView annotations.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SelfInspRemarkDialog_ViewBinding implements Unbinder {
  private SelfInspRemarkDialog target;

  public SelfInspRemarkDialog_ViewBinding(SelfInspRemarkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfInspRemarkDialog_ViewBinding(SelfInspRemarkDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_reamrk, "field 'etRemark'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    SelfInspRemarkDialog target = this.target;
    // Guards against a second unbind; the target reference is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etRemark = null;
    target.btnConfirm = null;
  }
}
