/*
 * Binds the holder's itemTv field to the FormTextView with id item_tv in the row view, and unbind
 * sets it back to null. The target reference is cleared before the field, so a second unbind call
 * throws IllegalStateException.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class CirculationCommonExtraAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CirculationCommonExtraAdapter.ViewHolder target;

  public CirculationCommonExtraAdapter$ViewHolder_ViewBinding(
      CirculationCommonExtraAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view has another class, naming the field in
    // the message.
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", FormTextView.class);
  }

  @Override
  public void unbind() {
    CirculationCommonExtraAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}
