/*
 * Connects a SelfReflectionListAdapter.ViewHolder to its inflated item layout by finding seven
 * text fields by id in source and casting each one to FormTextView. unbind clears them again and
 * may be called only once per binding.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class SelfReflectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a repeated unbind is detected.
   */
  private SelfReflectionListAdapter.ViewHolder target;

  public SelfReflectionListAdapter$ViewHolder_ViewBinding(SelfReflectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // An id missing from source, or one that belongs to a view that is not a FormTextView, stops
    // the lookup with an exception naming the quoted field.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemProblem = Utils.findRequiredViewAsType(source, R.id.item_problem, "field 'itemProblem'", FormTextView.class);
    target.itemReason = Utils.findRequiredViewAsType(source, R.id.item_reason, "field 'itemReason'", FormTextView.class);
    target.itemMeasure = Utils.findRequiredViewAsType(source, R.id.item_measure, "field 'itemMeasure'", FormTextView.class);
    target.itemReview = Utils.findRequiredViewAsType(source, R.id.item_review, "field 'itemReview'", FormTextView.class);
    target.itemManagerOpinion = Utils.findRequiredViewAsType(source, R.id.item_manager_opinion, "field 'itemManagerOpinion'", FormTextView.class);
    target.itemCorporationOpinion = Utils.findRequiredViewAsType(source, R.id.item_corporation_opinion, "field 'itemCorporationOpinion'", FormTextView.class);
  }

  @Override
  public void unbind() {
    SelfReflectionListAdapter.ViewHolder target = this.target;
    // target is cleared before the views, so a second call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemProblem = null;
    target.itemReason = null;
    target.itemMeasure = null;
    target.itemReview = null;
    target.itemManagerOpinion = null;
    target.itemCorporationOpinion = null;
  }
}
