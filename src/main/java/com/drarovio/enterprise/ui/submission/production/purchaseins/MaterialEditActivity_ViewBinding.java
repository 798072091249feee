/*
 * Binds each view field of MaterialEditActivity to its view in the layout and clears the fields
 * again. The one-argument constructor uses the window's decor view as the search root; the other
 * looks up fifteen ids with Utils.findRequiredViewAsType, which takes the field name for its error
 * message. unbind sets the same fields to null and works only once per binding.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class MaterialEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MaterialEditActivity target;

  public MaterialEditActivity_ViewBinding(MaterialEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialEditActivity_ViewBinding(MaterialEditActivity target, View source) {
    this.target = target;

    // Each id must resolve to a view of the given class under source, or the lookup fails for that
    // named field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditButton.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditButton.class);
    target.tvProductiontime = Utils.findRequiredViewAsType(source, R.id.tv_productiontime, "field 'tvProductiontime'", FormTimeView.class);
    target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
    target.cbHasReport = Utils.findRequiredViewAsType(source, R.id.cb_hasReport, "field 'cbHasReport'", CheckBox.class);
    target.tvIncomingtime = Utils.findRequiredViewAsType(source, R.id.tv_incomingtime, "field 'tvIncomingtime'", FormTimeView.class);
    target.etGhfName = Utils.findRequiredViewAsType(source, R.id.et_ghf_name, "field 'etGhfName'", FormEditButton.class);
    target.etGhfAddress = Utils.findRequiredViewAsType(source, R.id.et_ghf_address, "field 'etGhfAddress'", FormEditView.class);
    target.etGhfPhone = Utils.findRequiredViewAsType(source, R.id.et_ghf_phone, "field 'etGhfPhone'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    MaterialEditActivity target = this.target;
    // A second call throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etName = null;
    target.etAmount = null;
    target.etSpecification = null;
    target.tvProductiontime = null;
    target.etBatchnumber = null;
    target.cbHasReport = null;
    target.tvIncomingtime = null;
    target.etGhfName = null;
    target.etGhfAddress = null;
    target.etGhfPhone = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
