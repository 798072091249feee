/*
 * Wires every @BindView field of FoodWasteEditActivity by finding its id under a root view and
 * casting it to the declared type, and sets them all back to null on unbind. The constructor
 * taking only the activity uses its window decor view as that root, so setContentView must have
 * run before binding.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodwaste;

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

public class FoodWasteEditActivity_ViewBinding implements Unbinder {
  private FoodWasteEditActivity target;

  public FoodWasteEditActivity_ViewBinding(FoodWasteEditActivity target) {
    // The decor view contains the whole inflated layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public FoodWasteEditActivity_ViewBinding(FoodWasteEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerCategory'", FormSpinnerView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", FormEditView.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", FormEditView.class);
    // The layout id is spelled tv_handlTime while the field is tvHandleTime; the id must match the
    // layout exactly.
    target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handlTime, "field 'tvHandleTime'", FormTimeView.class);
    target.etHandler = Utils.findRequiredViewAsType(source, R.id.et_handler, "field 'etHandler'", FormEditView.class);
    target.etHandlePhone = Utils.findRequiredViewAsType(source, R.id.et_handlePhone, "field 'etHandlePhone'", FormEditView.class);
    target.etRecyclerCompany = Utils.findRequiredViewAsType(source, R.id.et_recyclerCompany, "field 'etRecyclerCompany'", FormEditView.class);
    target.etRecyclerContact = Utils.findRequiredViewAsType(source, R.id.et_recyclerContact, "field 'etRecyclerContact'", FormEditView.class);
    target.etRecyclerPhone = Utils.findRequiredViewAsType(source, R.id.et_recyclerPhone, "field 'etRecyclerPhone'", FormEditView.class);
    target.spinnerUsage = Utils.findRequiredViewAsType(source, R.id.spinner_usage, "field 'spinnerUsage'", FormSpinnerView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    FoodWasteEditActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast instead of touching the
    // activity again.
    this.target = null;

    // Each view reference is released so the binding keeps no hold on the destroyed layout.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.spinnerCategory = null;
    target.et_amount = null;
    target.et_unit = null;
    target.tvHandleTime = null;
    target.etHandler = null;
    target.etHandlePhone = null;
    target.etRecyclerCompany = null;
    target.etRecyclerContact = null;
    target.etRecyclerPhone = null;
    target.spinnerUsage = null;
    target.et_remark = null;
    target.attachmentUploadView = null;
  }
}
