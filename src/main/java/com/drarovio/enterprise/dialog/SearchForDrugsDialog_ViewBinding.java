/*
 * Finds each of the drug search dialog's seven views by id, casts it to the declared type and
 * stores it in the matching field; unbind nulls them all again.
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

public class SearchForDrugsDialog_ViewBinding implements Unbinder {
  private SearchForDrugsDialog target;

  public SearchForDrugsDialog_ViewBinding(SearchForDrugsDialog target) {
    // The dialog window's decor view is the search root, and it holds the views only after the
    // dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForDrugsDialog_ViewBinding(SearchForDrugsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing, naming the field from the description
    // string. The three text fields must therefore exist in the layout even for types where the
    // dialog hides them.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'edName'", FormEditView.class);
    target.edBatchNumber = Utils.findRequiredViewAsType(source, R.id.et_batch_number, "field 'edBatchNumber'", FormEditView.class);
    target.edManufacturer = Utils.findRequiredViewAsType(source, R.id.et_manufacturer, "field 'edManufacturer'", FormEditView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForDrugsDialog target = this.target;
    // unbind works once: target is cleared before the fields, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.edName = null;
    target.edBatchNumber = null;
    target.edManufacturer = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
