/*
 * Binds the edit screen's header controls and six form fields from its layout by id onto the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set. Each binding can
 * be unbound only once.
 */
package com.drarovio.enterprise.ui.submission.production.commissioned;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;

public class CommissionedEditActivty_ViewBinding implements Unbinder {
  private CommissionedEditActivty target;

  public CommissionedEditActivty_ViewBinding(CommissionedEditActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionedEditActivty_ViewBinding(CommissionedEditActivty target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view or a view of the wrong type throws at once, and the quoted field name appears in the
    // message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etTrusteeName = Utils.findRequiredViewAsType(source, R.id.et_trustee_name, "field 'etTrusteeName'", FormEditButton.class);
    target.etSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.et_social_credit_code, "field 'etSocialCreditCode'", FormEditView.class);
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etLicense'", FormEditView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", FormEditView.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", FormEditView.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", FormEditView.class);
  }

  @Override
  public void unbind() {
    CommissionedEditActivty target = this.target;
    // Clearing target before the fields are nulled makes a second unbind fail here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to the views after unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etTrusteeName = null;
    target.etSocialCreditCode = null;
    target.etLicense = null;
    target.etAddress = null;
    target.etContactName = null;
    target.etContactPhone = null;
  }
}
