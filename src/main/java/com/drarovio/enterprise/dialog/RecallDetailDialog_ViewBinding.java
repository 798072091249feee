/*
 * Wires a RecallDetailDialog's eleven view fields to views found by id under a source view, and
 * nulls them all again on unbind. The single-argument constructor searches the dialog's window
 * decor view, so it works only after the dialog's content view is set.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class RecallDetailDialog_ViewBinding implements Unbinder {
  private RecallDetailDialog target;

  public RecallDetailDialog_ViewBinding(RecallDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecallDetailDialog_ViewBinding(RecallDetailDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type; the quoted field
    // name only labels that failure.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", FormEditView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", FormEditView.class);
    target.tvSaledate = Utils.findRequiredViewAsType(source, R.id.tv_saledate, "field 'tvSaledate'", FormTimeView.class);
    target.etSaleamount = Utils.findRequiredViewAsType(source, R.id.et_saleamount, "field 'etSaleamount'", FormEditView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", FormEditView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    RecallDetailDialog target = this.target;
    // Target is cleared before the fields, so a second unbind throws here; afterwards the dialog
    // holds no view references from this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etName = null;
    target.etContact = null;
    target.etAddress = null;
    target.tvSaledate = null;
    target.etSaleamount = null;
    target.etUnit = null;
    target.etAmount = null;
    target.etReason = null;
    target.etRemark = null;
    target.btnConfirm = null;
  }
}
