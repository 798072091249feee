/*
 * Assigns the row's FormTextView (item_tv) and MultiImageView2 (item_imgs) to the holder's itemTv
 * and itemImgs fields. unbind drops the held target before nulling both fields, so a repeated
 * unbind throws IllegalStateException rather than clearing twice.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class CirculationSupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CirculationSupplierAdapter.ViewHolder target;

  public CirculationSupplierAdapter$ViewHolder_ViewBinding(
      CirculationSupplierAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup throw, naming the field in the message.
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    CirculationSupplierAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
    target.itemImgs = null;
  }
}
