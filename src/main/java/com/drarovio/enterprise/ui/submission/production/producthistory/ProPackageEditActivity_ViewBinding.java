/*
 * ButterKnife view binding for ProPackageEditActivity. The constructors look up each bound id in
 * the given view tree, or in the window's decor view for the one-argument form, then cast the view
 * to the field's type and assign it; a missing or mistyped view makes the lookup fail. unbind
 * clears the target reference and then every bound field, and a second call throws.
 */
package com.drarovio.enterprise.ui.submission.production.producthistory;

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

public class ProPackageEditActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private ProPackageEditActivity target;

  public ProPackageEditActivity_ViewBinding(ProPackageEditActivity target) {
    // Binding against the decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProPackageEditActivity_ViewBinding(ProPackageEditActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when a required view is
    // missing or has the wrong class.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditButton.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditButton.class);
    target.tvProductiontime = Utils.findRequiredViewAsType(source, R.id.tv_productiontime, "field 'tvProductiontime'", FormTimeView.class);
    target.etPihao = Utils.findRequiredViewAsType(source, R.id.et_pihao, "field 'etPihao'", FormEditView.class);
    target.etBiaozhun = Utils.findRequiredViewAsType(source, R.id.et_biaozhun, "field 'etBiaozhun'", FormEditButton.class);
    target.etJielun = Utils.findRequiredViewAsType(source, R.id.et_jielun, "field 'etJielun'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    ProPackageEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call fails the check
    // above instead of clearing again.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etName = null;
    target.etAmount = null;
    target.etSpecification = null;
    target.tvProductiontime = null;
    target.etPihao = null;
    target.etBiaozhun = null;
    target.etJielun = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
