/*
 * Binds and releases the six view fields of SystemManagementEditActivity for ButterKnife. The
 * constructor finds each view by id under a root view, checks its type and stores it on the
 * activity. unbind nulls those fields and the target reference, so the binding no longer holds the
 * activity's views.
 */
package com.drarovio.enterprise.ui.submission.restaurant.systemmanagement;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;

public class SystemManagementEditActivity_ViewBinding implements Unbinder {
  private SystemManagementEditActivity target;

  public SystemManagementEditActivity_ViewBinding(SystemManagementEditActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SystemManagementEditActivity_ViewBinding(SystemManagementEditActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another class; the quoted field name
    // appears in that error to identify which binding broke.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    // Both form fields must be FormEditView instances in the layout, or binding fails here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    SystemManagementEditActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the state check above catches any later call.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etName = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
