/*
 * Connects the seven FormTextView fields of a disinfection-record row to
 * DisinfectListAdapter.ViewHolder by resource id, and nulls them again in unbind. One field,
 * itemHeatConcentration, serves for both temperature and concentration; the adapter relabels it,
 * so the binding needs only the single id. A second unbind throws IllegalStateException because
 * target is cleared first.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class DisinfectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DisinfectListAdapter.ViewHolder target;

  public DisinfectListAdapter$ViewHolder_ViewBinding(DisinfectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", FormTextView.class);
    target.itemObject = Utils.findRequiredViewAsType(source, R.id.item_object, "field 'itemObject'", FormTextView.class);
    // item_heat_concentration is one view whose title the adapter switches, not two separate
    // views.
    target.itemHeatConcentration = Utils.findRequiredViewAsType(source, R.id.item_heat_concentration, "field 'itemHeatConcentration'", FormTextView.class);
    target.itemDuration = Utils.findRequiredViewAsType(source, R.id.item_duration, "field 'itemDuration'", FormTextView.class);
    target.itemManager = Utils.findRequiredViewAsType(source, R.id.item_manager, "field 'itemManager'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
  }

  @Override
  public void unbind() {
    DisinfectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemMethod = null;
    target.itemObject = null;
    target.itemHeatConcentration = null;
    target.itemDuration = null;
    target.itemManager = null;
    // After this the holder holds no views from the row, and the binding cannot be used again.
    target.itemRemark = null;
  }
}
