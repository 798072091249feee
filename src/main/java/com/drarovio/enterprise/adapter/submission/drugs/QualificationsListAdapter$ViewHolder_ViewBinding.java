/*
 * Binds the five FormTextView fields and the MultiImageView2 image strip of
 * QualificationsListAdapter.ViewHolder to views in a row, and releases them in unbind. Each lookup
 * is by ID inside the supplied root view. The fields here must match the holder's @BindView
 * fields.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class QualificationsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QualificationsListAdapter.ViewHolder target;

  public QualificationsListAdapter$ViewHolder_ViewBinding(QualificationsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemSuppliername = Utils.findRequiredViewAsType(source, R.id.item_suppliername, "field 'itemSuppliername'", FormTextView.class);
    target.itemSalesman = Utils.findRequiredViewAsType(source, R.id.item_salesman, "field 'itemSalesman'", FormTextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", FormTextView.class);
    target.itemID = Utils.findRequiredViewAsType(source, R.id.item_ID, "field 'itemID'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // This lookup requires a MultiImageView2, not a FormTextView. Any other view type under
    // item_imgs makes the constructor throw.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    QualificationsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.itemSuppliername = null;
    target.itemSalesman = null;
    target.itemPhone = null;
    target.itemID = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
