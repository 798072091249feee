/*
 * Binds the four FormTextView fields and the divider View of ProMethodChildAdapter.ViewHolder to
 * views found by id in an item layout, and clears them in unbind. unbind may be called once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class ProMethodChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProMethodChildAdapter.ViewHolder target;

  public ProMethodChildAdapter$ViewHolder_ViewBinding(ProMethodChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemProduction = Utils.findRequiredViewAsType(source, R.id.item_production, "field 'itemProduction'", FormTextView.class);
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", FormTextView.class);
    target.itemUseamount = Utils.findRequiredViewAsType(source, R.id.item_useamount, "field 'itemUseamount'", FormTextView.class);
    // The divider is looked up as a plain View with no type cast, since the adapter only changes
    // its visibility.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ProMethodChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemProduction = null;
    target.itemDate = null;
    target.itemUseamount = null;
    target.divider = null;
  }
}
