/*
 * Binds the activity's annotated view fields: the constructor looks up each required view by id
 * under a root view (by default the window's decor view) and assigns it, and unbind clears the
 * same fields. It must be unbound only once, because the target reference is cleared on the first
 * call.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodpurchase;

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

public class FoodPurchaseEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
   */
  private FoodPurchaseEditActivity target;

  public FoodPurchaseEditActivity_ViewBinding(FoodPurchaseEditActivity target) {
    // Without an explicit root, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public FoodPurchaseEditActivity_ViewBinding(FoodPurchaseEditActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used for the error when a view is missing or
    // has the wrong type; there are fifteen assignments, matching the annotated fields in the
    // activity.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnSubmit'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.formCategory = Utils.findRequiredViewAsType(source, R.id.foodpurchase_category, "field 'formCategory'", FormSpinnerView.class);
    target.et_foodpurchase_name = Utils.findRequiredViewAsType(source, R.id.foodpurchase_name, "field 'et_foodpurchase_name'", FormEditView.class);
    target.tv_putchasetime = Utils.findRequiredViewAsType(source, R.id.foodpurchase_putchasetime, "field 'tv_putchasetime'", FormTimeView.class);
    target.et_foodpurchase_amount = Utils.findRequiredViewAsType(source, R.id.foodpurchase_amount, "field 'et_foodpurchase_amount'", FormEditView.class);
    target.et_foodpurchase_unit = Utils.findRequiredViewAsType(source, R.id.foodpurchase_unit, "field 'et_foodpurchase_unit'", FormEditView.class);
    target.et_foodpurchase_batchnumber = Utils.findRequiredViewAsType(source, R.id.foodpurchase_batchnumber, "field 'et_foodpurchase_batchnumber'", FormEditView.class);
    target.et_foodpurchase_source = Utils.findRequiredViewAsType(source, R.id.foodpurchase_source, "field 'et_foodpurchase_source'", FormEditView.class);
    target.tv_productiontime = Utils.findRequiredViewAsType(source, R.id.foodpurchase_productiontime, "field 'tv_productiontime'", FormTimeView.class);
    target.et_foodpurchase_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_foodpurchase_remark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    FoodPurchaseEditActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views from the activity, so any later use of these
    // fields gets null.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnSubmit = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.formCategory = null;
    target.et_foodpurchase_name = null;
    target.tv_putchasetime = null;
    target.et_foodpurchase_amount = null;
    target.et_foodpurchase_unit = null;
    target.et_foodpurchase_batchnumber = null;
    target.et_foodpurchase_source = null;
    target.tv_productiontime = null;
    target.et_foodpurchase_remark = null;
    target.attachmentUploadView = null;
  }
}
