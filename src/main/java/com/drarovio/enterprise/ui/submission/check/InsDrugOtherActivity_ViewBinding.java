/*
 * Butter Knife binding for InsDrugOtherActivity. The constructor looks up each view by id in the
 * given root, checks its type and assigns it to the activity field of the same role. unbind clears
 * those fields and can run only once per binding.
 */
package com.drarovio.enterprise.ui.submission.check;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;

public class InsDrugOtherActivity_ViewBinding implements Unbinder {
  private InsDrugOtherActivity target;

  public InsDrugOtherActivity_ViewBinding(InsDrugOtherActivity target) {
    // The single-argument form binds against the window's decor view, so lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public InsDrugOtherActivity_ViewBinding(InsDrugOtherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name identifies the failing field in that error.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", FormEditView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    InsDrugOtherActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.etTitle = null;
    target.etContent = null;
    target.attachmentUploadView = null;
  }
}
