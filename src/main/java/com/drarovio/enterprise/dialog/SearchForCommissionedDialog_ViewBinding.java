/*
 * Binds the seven view fields of a SearchForCommissionedDialog to views found by id under a source
 * view, and nulls them on unbind. The one-argument constructor searches the dialog window's decor
 * view, so the dialog's content must already be set when it is used.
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

public class SearchForCommissionedDialog_ViewBinding implements Unbinder {
  private SearchForCommissionedDialog target;

  public SearchForCommissionedDialog_ViewBinding(SearchForCommissionedDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchForCommissionedDialog_ViewBinding(SearchForCommissionedDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    // The name and license fields use the ids et_trustee_name and et_license; a missing id or a
    // view of another type fails at once.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_trustee_name, "field 'etName'", FormEditView.class);
    target.etSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.et_social_credit_code, "field 'etSocialCreditCode'", FormEditView.class);
    target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etBatchnumber'", FormEditView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForCommissionedDialog target = this.target;
    // Clearing the target first makes a repeated unbind throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etName = null;
    target.etSocialCreditCode = null;
    target.etBatchnumber = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
