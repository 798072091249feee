/*
 * Looks up the six FormTextView rows and the add-trustee Button of a commissioned-production list
 * item and assigns them to its ViewHolder. On unbind it nulls them again, and a second unbind
 * throws.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class CommissionedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Setting it to null on unbind marks the binding as cleared.
   */
  private CommissionedListAdapter.ViewHolder target;

  public CommissionedListAdapter$ViewHolder_ViewBinding(CommissionedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view is
    // of another type. The last lookup requires a Button.
    target.itemTrusteeName = Utils.findRequiredViewAsType(source, R.id.item_trustee_name, "field 'itemTrusteeName'", FormTextView.class);
    target.itemSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.item_social_credit_code, "field 'itemSocialCreditCode'", FormTextView.class);
    target.itemLicense = Utils.findRequiredViewAsType(source, R.id.item_license, "field 'itemLicense'", FormTextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", FormTextView.class);
    target.itemContactName = Utils.findRequiredViewAsType(source, R.id.item_contact_name, "field 'itemContactName'", FormTextView.class);
    target.itemContactPhone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'itemContactPhone'", FormTextView.class);
    target.btnAddTrustee = Utils.findRequiredViewAsType(source, R.id.btn_add_trustee, "field 'btnAddTrustee'", Button.class);
  }

  @Override
  public void unbind() {
    CommissionedListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.itemTrusteeName = null;
    target.itemSocialCreditCode = null;
    target.itemLicense = null;
    target.itemAddress = null;
    target.itemContactName = null;
    target.itemContactPhone = null;
    target.btnAddTrustee = null;
  }
}
