/*
 * Binds the views of an MmcCertificateEditActivity layout into that activity's fields and clears
 * them again later. The two-argument constructor looks up each view by id under a given root view.
 * The one-argument constructor uses the activity's window as that root. unbind releases the fields
 * and can run only once per instance.
 */
package com.drarovio.enterprise.ui.submission.circulation.mmccertificate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class MmcCertificateEditActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private MmcCertificateEditActivity target;

  /**
   * The window's decor view is the search root, so each id is looked up across the whole activity
   * window.
   */
  public MmcCertificateEditActivity_ViewBinding(MmcCertificateEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MmcCertificateEditActivity_ViewBinding(MmcCertificateEditActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type, so every id below must exist in the layout; the activity must not use these fields
    // before this constructor finishes.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etFoodname = Utils.findRequiredViewAsType(source, R.id.et_foodname, "field 'etFoodname'", FormEditView.class);
    target.spinnerFoodtype = Utils.findRequiredViewAsType(source, R.id.spinner_foodtype, "field 'spinnerFoodtype'", FormSpinnerView.class);
    target.etSuppliername = Utils.findRequiredViewAsType(source, R.id.et_suppliername, "field 'etSuppliername'", FormEditButton.class);
    target.tvBuytime = Utils.findRequiredViewAsType(source, R.id.tv_buytime, "field 'tvBuytime'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachTips1 = Utils.findRequiredViewAsType(source, R.id.attach_tips1, "field 'attachTips1'", TextView.class);
    // Three attachment lists are bound but only two tip texts; attach_recyclerview3 has no tip
    // view of its own.
    target.attachRecyclerview1 = Utils.findRequiredViewAsType(source, R.id.attach_recyclerview1, "field 'attachRecyclerview1'", RecyclerView.class);
    target.attachTips2 = Utils.findRequiredViewAsType(source, R.id.attach_tips2, "field 'attachTips2'", TextView.class);
    target.attachRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.attach_recyclerview2, "field 'attachRecyclerview2'", RecyclerView.class);
    target.attachRecyclerview3 = Utils.findRequiredViewAsType(source, R.id.attach_recyclerview3, "field 'attachRecyclerview3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The activity is held in a local so its fields can still be nulled after this.target is
    // cleared on the next lines.
    MmcCertificateEditActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; any code reading these
    // fields after unbind gets null.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etFoodname = null;
    target.spinnerFoodtype = null;
    target.etSuppliername = null;
    target.tvBuytime = null;
    target.etRemark = null;
    target.attachTips1 = null;
    target.attachRecyclerview1 = null;
    target.attachTips2 = null;
    target.attachRecyclerview2 = null;
    target.attachRecyclerview3 = null;
  }
}
