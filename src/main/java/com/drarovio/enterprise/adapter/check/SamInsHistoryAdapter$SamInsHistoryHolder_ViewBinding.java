/*
 * Connects the three FormTextView fields of a SamInsHistoryAdapter.SamInsHistoryHolder to the
 * views with matching ids in the item layout, and nulls them again on unbind. A binding can be
 * released once only.
 */
package com.drarovio.enterprise.adapter.check;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class SamInsHistoryAdapter$SamInsHistoryHolder_ViewBinding implements Unbinder {
  private SamInsHistoryAdapter.SamInsHistoryHolder target;

  public SamInsHistoryAdapter$SamInsHistoryHolder_ViewBinding(SamInsHistoryAdapter.SamInsHistoryHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if a view with this id is missing or is of another type,
    // so the item layout must contain all three ids as FormTextViews.
    target.itemEnterprise = Utils.findRequiredViewAsType(source, R.id.item_enterprise, "field 'itemEnterprise'", FormTextView.class);
    target.itemSample = Utils.findRequiredViewAsType(source, R.id.item_sample, "field 'itemSample'", FormTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", FormTextView.class);
  }

  @Override
  public void unbind() {
    SamInsHistoryAdapter.SamInsHistoryHolder target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEnterprise = null;
    target.itemSample = null;
    target.itemTime = null;
  }
}
