/*
 * Connects the two text fields of OperatorListAdapter.ViewHolder to their views in an item layout
 * by resource ID, and clears them on unbind. The constructor throws if either view is missing or
 * of another class, and unbind throws if called a second time.
 */
package com.drarovio.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class OperatorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OperatorListAdapter.ViewHolder target;

  public OperatorListAdapter$ViewHolder_ViewBinding(OperatorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemEnterprise = Utils.findRequiredViewAsType(source, R.id.item_enterprise, "field 'itemEnterprise'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
  }

  @Override
  public void unbind() {
    OperatorListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEnterprise = null;
    target.itemName = null;
  }
}
