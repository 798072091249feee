/*
 * Connects each view field of DelistingEditActivity to the view with the matching id inside a root
 * view and casts it to the declared type. unbind sets every one of those fields back to null. The
 * first constructor uses the activity window's decor view as that root, so the layout must already
 * be set when it runs. The target reference is held until unbind, and after that a second call is
 * rejected.
 */
package com.drarovio.enterprise.ui.submission.circulation.delisting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class DelistingEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were assigned, and is set to null by unbind so that a later
   * call can tell the bindings are gone.
   */
  private DelistingEditActivity target;

  public DelistingEditActivity_ViewBinding(DelistingEditActivity target) {
    // Uses the activity's window decor view as the search root, which covers the whole content
    // view set from getLayoutId.
    this(target, target.getWindow().getDecorView());
  }

  public DelistingEditActivity_ViewBinding(DelistingEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and the quoted field name appears in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etSuppliername = Utils.findRequiredViewAsType(source, R.id.et_suppliername, "field 'etSuppliername'", FormEditView.class);
    target.etFoodname = Utils.findRequiredViewAsType(source, R.id.et_foodname, "field 'etFoodname'", FormEditView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", FormEditView.class);
    target.tvRemovedDate = Utils.findRequiredViewAsType(source, R.id.tv_removeddate, "field 'tvRemovedDate'", FormTimeView.class);
    target.tvDelistingDate = Utils.findRequiredViewAsType(source, R.id.tv_delisting_date, "field 'tvDelistingDate'", FormTimeView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", FormEditView.class);
    target.tvDestructionDate = Utils.findRequiredViewAsType(source, R.id.tv_destruction_date, "field 'tvDestructionDate'", FormTimeView.class);
    target.etDestructionMethod = Utils.findRequiredViewAsType(source, R.id.et_destruction_method, "field 'etDestructionMethod'", FormEditView.class);
    target.etDestructionPeople = Utils.findRequiredViewAsType(source, R.id.et_destruction_people, "field 'etDestructionPeople'", FormEditView.class);
  }

  @Override
  public void unbind() {
    DelistingEditActivity target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to its views, and any field read
    // after this point is null.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etSuppliername = null;
    target.etFoodname = null;
    target.etAmount = null;
    target.etSpecification = null;
    target.etMoney = null;
    target.tvRemovedDate = null;
    target.tvDelistingDate = null;
    target.etReason = null;
    target.tvDestructionDate = null;
    target.etDestructionMethod = null;
    target.etDestructionPeople = null;
  }
}
