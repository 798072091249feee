/*
 * Binds the itemTitle field of SelfInspectionExtrasAdapter.ViewHolder to the row's item_title
 * view, typed as FormTextView, and clears it again on unbind. The lookup throws if the id is
 * missing or the view is of another type, and a second unbind throws because target is then
 * already null.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class SelfInspectionExtrasAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelfInspectionExtrasAdapter.ViewHolder target;

  public SelfInspectionExtrasAdapter$ViewHolder_ViewBinding(
      SelfInspectionExtrasAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", FormTextView.class);
  }

  @Override
  public void unbind() {
    SelfInspectionExtrasAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
  }
}
