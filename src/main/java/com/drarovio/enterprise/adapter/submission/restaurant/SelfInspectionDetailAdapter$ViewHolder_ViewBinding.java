/*
 * Binds the single TextView field itemTitle of SelfInspectionDetailAdapter.ViewHolder to the row's
 * item_title view, and unbind clears it again. The lookup throws if the id is absent or the view
 * is not a TextView, and a second unbind throws because target is then already null.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SelfInspectionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelfInspectionDetailAdapter.ViewHolder target;

  public SelfInspectionDetailAdapter$ViewHolder_ViewBinding(
      SelfInspectionDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfInspectionDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
  }
}
