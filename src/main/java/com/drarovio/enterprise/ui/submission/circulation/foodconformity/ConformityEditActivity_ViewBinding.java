/*
 * Fills the seven view fields of ConformityEditActivity from views found by id under a source
 * view, and clears them in unbind(). Each lookup goes through Utils.findRequiredViewAsType, which
 * throws when the id is missing or the view has another type, and names the quoted field in the
 * message. Because of this, every form view must exist in the layout, even those the activity
 * later hides with GONE.
 */
package com.drarovio.enterprise.ui.submission.circulation.foodconformity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class ConformityEditActivity_ViewBinding implements Unbinder {
  private ConformityEditActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity has set its content
   * layout.
   */
  public ConformityEditActivity_ViewBinding(ConformityEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConformityEditActivity_ViewBinding(ConformityEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    ConformityEditActivity target = this.target;
    // A second unbind fails here, because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
