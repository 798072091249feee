/*
 * Looks up four views in a record row and assigns them to the matching holder fields: the
 * target-time and remark text fields, the nested RecyclerView for extra entries, and the image
 * grid. unbind drops the stored target before nulling all four fields, so calling it twice throws.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class CirculationCommonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CirculationCommonListAdapter.ViewHolder target;

  public CirculationCommonListAdapter$ViewHolder_ViewBinding(
      CirculationCommonListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so the inflated
    // item_c_common row must contain all four views.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemExtras = Utils.findRequiredViewAsType(source, R.id.item_extras, "field 'itemExtras'", RecyclerView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    CirculationCommonListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemExtras = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
