/*
 * Finds each required view of the supporting-facilities edit form inside a root view and assigns
 * it to the activity's fields, then nulls them again on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.drarovio.enterprise.ui.submission.circulation.supporfacilities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class SupporfacilitiesEditActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; being null afterwards is what makes a second unbind throw.
   */
  private SupporfacilitiesEditActivity target;

  @UiThread
  public SupporfacilitiesEditActivity_ViewBinding(SupporfacilitiesEditActivity target) {
    // Searches the whole window, so the layout must be inflated into it before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupporfacilitiesEditActivity_ViewBinding(SupporfacilitiesEditActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has a different type;
    // the quoted text names the field in that message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupporfacilitiesEditActivity target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views here stops the activity from keeping them alive after it is torn down.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
