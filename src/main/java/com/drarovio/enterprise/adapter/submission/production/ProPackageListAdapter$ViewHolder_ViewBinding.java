/*
 * Binds the nine fields of ProPackageListAdapter.ViewHolder (eight FormTextViews and a
 * MultiImageView) to views found by id in an item layout, and clears them again in unbind. The
 * constructor must run before the holder's views are used. unbind releases the holder and every
 * view reference, and may run only once.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class ProPackageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProPackageListAdapter.ViewHolder target;

  public ProPackageListAdapter$ViewHolder_ViewBinding(ProPackageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemProductDate = Utils.findRequiredViewAsType(source, R.id.item_product_date, "field 'itemProductDate'", FormTextView.class);
    // itemPihao, itemBiaozhun and itemJielun are required like the others. A layout without
    // item_pihao, item_biaozhun or item_jielun makes construction throw with a message that names
    // the field.
    target.itemPihao = Utils.findRequiredViewAsType(source, R.id.item_pihao, "field 'itemPihao'", FormTextView.class);
    target.itemBiaozhun = Utils.findRequiredViewAsType(source, R.id.item_biaozhun, "field 'itemBiaozhun'", FormTextView.class);
    target.itemJielun = Utils.findRequiredViewAsType(source, R.id.item_jielun, "field 'itemJielun'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    ProPackageListAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null here means unbind already ran, and a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemProductDate = null;
    target.itemPihao = null;
    target.itemBiaozhun = null;
    target.itemJielun = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
