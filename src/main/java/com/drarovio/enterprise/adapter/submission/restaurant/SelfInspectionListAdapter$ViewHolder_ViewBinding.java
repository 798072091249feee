/*
 * Connects a SelfInspectionListAdapter.ViewHolder to its inflated item layout and later releases
 * it. The constructor finds eight views by id in source, casts each one to the type of its field
 * and stores it in the holder. unbind sets all eight fields back to null, and it may be called
 * only once per binding.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class SelfInspectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SelfInspectionListAdapter.ViewHolder target;

  public SelfInspectionListAdapter$ViewHolder_ViewBinding(SelfInspectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup stops with an exception naming the quoted field if the id is absent from source
    // or the view there has another type.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemProblem = Utils.findRequiredViewAsType(source, R.id.item_problem, "field 'itemProblem'", FormTextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", RecyclerView.class);
    target.itemExtras = Utils.findRequiredViewAsType(source, R.id.item_extras, "field 'itemExtras'", RecyclerView.class);
    target.itemOtherTitle = Utils.findRequiredViewAsType(source, R.id.item_other_title, "field 'itemOtherTitle'", FormTextView.class);
    target.itemOtherContent = Utils.findRequiredViewAsType(source, R.id.item_other_content, "field 'itemOtherContent'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    SelfInspectionListAdapter.ViewHolder target = this.target;
    // The holder is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemTargetTime = null;
    target.itemProblem = null;
    target.itemContent = null;
    target.itemExtras = null;
    target.itemOtherTitle = null;
    target.itemOtherContent = null;
    target.itemImgs = null;
  }
}
