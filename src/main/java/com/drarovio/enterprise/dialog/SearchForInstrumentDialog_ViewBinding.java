/*
 * Binds the instrument search dialog's seven views by id to its fields with their declared types,
 * and releases them in unbind.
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

public class SearchForInstrumentDialog_ViewBinding implements Unbinder {
  private SearchForInstrumentDialog target;

  public SearchForInstrumentDialog_ViewBinding(SearchForInstrumentDialog target) {
    // The source is the decor view of the dialog's window, which contains the views only once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForInstrumentDialog_ViewBinding(SearchForInstrumentDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the dialog's layout, using the quoted field
    // name in the message. All seven ids must exist even when the text fields are hidden.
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
    SearchForInstrumentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes unbind single-use, because a second call throws the
    // exception above.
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
