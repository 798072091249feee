/*
 * Connects the activity's view fields to the views in its layout and clears them again. The
 * two-argument constructor looks up each id under the source view and assigns the result to the
 * matching field, passing Utils.findRequiredViewAsType a field description for its error. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls every field
 * and the target.
 */
package com.drarovio.enterprise.ui.submission.production.frequentlyinfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;

public class FrequentlyInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as already cleared.
   */
  private FrequentlyInfoEditActivity target;

  public FrequentlyInfoEditActivity_ViewBinding(FrequentlyInfoEditActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public FrequentlyInfoEditActivity_ViewBinding(FrequentlyInfoEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", FormSpinnerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditView.class);
    target.etSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.et_social_credit_code, "field 'etSocialCreditCode'", FormEditView.class);
    target.etLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_license_number, "field 'etLicenseNumber'", FormEditView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", FormEditView.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", FormEditView.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", FormEditView.class);
  }

  @Override
  public void unbind() {
    FrequentlyInfoEditActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerType = null;
    target.etName = null;
    target.etSocialCreditCode = null;
    target.etLicenseNumber = null;
    target.etAddress = null;
    target.etContactName = null;
    target.etContactPhone = null;
  }
}
