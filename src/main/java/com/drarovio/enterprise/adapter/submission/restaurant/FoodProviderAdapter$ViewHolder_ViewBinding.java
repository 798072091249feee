/*
 * Connects the seven views of one food-provider row, six FormTextViews and a MultiImageView, to
 * FoodProviderAdapter.ViewHolder by resource id, and unbind nulls them all. The lookup order
 * differs from the holder's field order, which has no effect because each field is matched by its
 * own id. A second unbind throws IllegalStateException because target is cleared before the views
 * are.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class FoodProviderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodProviderAdapter.ViewHolder target;

  public FoodProviderAdapter$ViewHolder_ViewBinding(FoodProviderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required; an id missing from the inflated row fails with an error that
    // quotes the field description.
    target.itemCompany = Utils.findRequiredViewAsType(source, R.id.item_company, "field 'itemCompany'", FormTextView.class);
    target.itemLicensetype = Utils.findRequiredViewAsType(source, R.id.item_licensetype, "field 'itemLicensetype'", FormTextView.class);
    target.itemFood = Utils.findRequiredViewAsType(source, R.id.item_food, "field 'itemFood'", FormTextView.class);
    target.itemContact = Utils.findRequiredViewAsType(source, R.id.item_contact, "field 'itemContact'", FormTextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets target be nulled before the fields are, so a repeated call is
    // detected.
    FoodProviderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCompany = null;
    target.itemLicensetype = null;
    target.itemFood = null;
    target.itemContact = null;
    target.itemPhone = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
