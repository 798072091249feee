/*
 * Finds each view the activity declares with @BindView in a source view, assigns it to the
 * matching field, and clears those fields on unbind. The one-argument constructor uses the
 * activity window's decor view as the source. Utils.findRequiredViewAsType names the field in the
 * exception it throws when a view is missing or has the wrong type.
 */
package com.drarovio.enterprise.ui.submission.production.commissioned;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class CommissionedDetailEditActivty_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CommissionedDetailEditActivty target;

  public CommissionedDetailEditActivty_ViewBinding(CommissionedDetailEditActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionedDetailEditActivty_ViewBinding(CommissionedDetailEditActivty target,
      View source) {
    this.target = target;

    // Each id must exist in source and be of the given class, or binding fails at construction.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditButton.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditButton.class);
    target.tvLimitStartDate = Utils.findRequiredViewAsType(source, R.id.tv_limit_startdate, "field 'tvLimitStartDate'", FormTimeView.class);
    target.tvLimitEndDate = Utils.findRequiredViewAsType(source, R.id.tv_limit_enddate, "field 'tvLimitEndDate'", FormTimeView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    CommissionedDetailEditActivty target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etName = null;
    target.etAmount = null;
    target.etSpecification = null;
    target.tvLimitStartDate = null;
    target.tvLimitEndDate = null;
    target.attachmentUploadView = null;
  }
}
