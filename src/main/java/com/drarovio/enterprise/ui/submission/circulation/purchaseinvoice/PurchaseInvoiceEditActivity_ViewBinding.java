/*
 * Binds PurchaseInvoiceEditActivity's seven view fields from its layout and clears them again.
 * Constructing with only the activity searches its window's decor view. Each required lookup
 * fails, naming the quoted field, if the id is absent or the view has another type, so all seven
 * ids must exist in the layout.
 */
package com.drarovio.enterprise.ui.submission.circulation.purchaseinvoice;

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

public class PurchaseInvoiceEditActivity_ViewBinding implements Unbinder {
  private PurchaseInvoiceEditActivity target;

  public PurchaseInvoiceEditActivity_ViewBinding(PurchaseInvoiceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseInvoiceEditActivity_ViewBinding(PurchaseInvoiceEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    // Bound even when initData later hides the view, since hiding does not change lookup; the
    // activity relies on it being non-null.
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    PurchaseInvoiceEditActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here rather than nulling
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no listener or handler may touch them
    // past unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
