/*
 * Connects the activity's ten annotated view fields to the views with matching ids in a source
 * view, and clears them again on unbind. Each lookup fails if the id is missing or the view has
 * the wrong class, and the field-name string is used in that error message.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodprovider;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;

public class FoodProviderEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the bindings as cleared.
   */
  private FoodProviderEditActivity target;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set.
   */
  public FoodProviderEditActivity_ViewBinding(FoodProviderEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field from an id lookup within source; each lookup stands alone, so a missing
   * view fails at that field.
   */
  public FoodProviderEditActivity_ViewBinding(FoodProviderEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etFoodName = Utils.findRequiredViewAsType(source, R.id.et_foodname, "field 'etFoodName'", FormEditView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", FormEditView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", FormEditView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.spinnerLicensetype = Utils.findRequiredViewAsType(source, R.id.spinner_licensetype, "field 'spinnerLicensetype'", FormSpinnerView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    // Reads target and then sets it to null before clearing, so a second call throws
    // IllegalStateException instead of clearing again. The fields are then set to null so the
    // activity no longer holds the views.
    FoodProviderEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etFoodName = null;
    target.etCompany = null;
    target.etContact = null;
    target.etPhone = null;
    target.etRemark = null;
    target.spinnerLicensetype = null;
    target.attachmentUploadView = null;
  }
}
