/*
 * Binds the seven fields of ProMethodListAdapter.ViewHolder (five FormTextViews, a nested
 * RecyclerView and a MultiImageView) to views in an item layout, then nulls them all in unbind.
 * Each lookup is required and casts to the field's type, so a missing id or a view of another type
 * throws when the holder is created.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class ProMethodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProMethodListAdapter.ViewHolder target;

  public ProMethodListAdapter$ViewHolder_ViewBinding(ProMethodListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemProductDate = Utils.findRequiredViewAsType(source, R.id.item_product_date, "field 'itemProductDate'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // The nested list uses the id item_content although the field is itemRecyclerView. A layout
    // change must keep this id on a RecyclerView.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemRecyclerView'", RecyclerView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    ProMethodListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemProductDate = null;
    target.itemRemark = null;
    target.itemRecyclerView = null;
    target.itemImgs = null;
  }
}
