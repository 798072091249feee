/*
 * Looks up each view field of SearchForProductionDialog by id and assigns it, and clears those
 * fields again in unbind. The one-argument constructor searches the dialog window's decor view, so
 * the dialog's content must already be set. Each lookup throws an exception naming the field when
 * the id is missing or the view has another type.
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

public class SearchForProductionDialog_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; while it is non-null, the bindings are still live.
   */
  private SearchForProductionDialog target;

  public SearchForProductionDialog_ViewBinding(SearchForProductionDialog target) {
    // Uses the window's decor view as the root, which contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForProductionDialog_ViewBinding(SearchForProductionDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditView.class);
    target.etSpec = Utils.findRequiredViewAsType(source, R.id.et_spec, "field 'etSpec'", FormEditView.class);
    target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
    target.tvProductDate = Utils.findRequiredViewAsType(source, R.id.tv_product_date, "field 'tvProductDate'", FormTimeView.class);
    target.etSupplyname = Utils.findRequiredViewAsType(source, R.id.et_supplyname, "field 'etSupplyname'", FormEditView.class);
    target.etBuyname = Utils.findRequiredViewAsType(source, R.id.et_buyname, "field 'etBuyname'", FormEditView.class);
    target.tvComplaintDate = Utils.findRequiredViewAsType(source, R.id.tv_complaint_date, "field 'tvComplaintDate'", FormTimeView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
  }

  @Override
  public void unbind() {
    SearchForProductionDialog target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the dialog's references to its views.
    target.btnClose = null;
    target.btnSearch = null;
    target.etName = null;
    target.etSpec = null;
    target.etBatchnumber = null;
    target.tvProductDate = null;
    target.etSupplyname = null;
    target.etBuyname = null;
    target.tvComplaintDate = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
  }
}
