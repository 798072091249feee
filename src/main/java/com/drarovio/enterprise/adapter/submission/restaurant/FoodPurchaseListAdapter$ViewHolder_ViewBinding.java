/*
 * Fills the view fields of a FoodPurchaseListAdapter.ViewHolder from an inflated row view, and
 * later clears them. The constructor looks up each of the ten views by resource id inside the
 * source view and writes it straight into the holder's field. unbind drops those references again.
 * Every id must be present in the row with the requested type, and unbind works only once.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class FoodPurchaseListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private FoodPurchaseListAdapter.ViewHolder target;

    public FoodPurchaseListAdapter$ViewHolder_ViewBinding(FoodPurchaseListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the source view or the view is not the
        // requested class. The quoted text names the field in that error message.
        target.itemTargetTime =  Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
        target.itemCategory =  Utils.findRequiredViewAsType(source, R.id.item_category, "field 'itemCategory'", FormTextView.class);
        target.itemName =  Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
        target.itemPurchaseTime =  Utils.findRequiredViewAsType(source, R.id.item_purchasetime, "field 'itemPurchaseTime'", FormTextView.class);
        target.itemAmount =  Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
        target.itemBatchnumber =  Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
        target.itemSource =  Utils.findRequiredViewAsType(source, R.id.item_source, "field 'itemSource'", FormTextView.class);
        target.itemProductiontime =  Utils.findRequiredViewAsType(source, R.id.item_productiontime, "field 'itemProductiontime'", FormTextView.class);
        target.itemRemark =  Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
        target.itemImgs =  Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
    }

    @Override
    public void unbind() {
        FoodPurchaseListAdapter.ViewHolder target = this.target;
        // This check and the next line make unbind one-shot: a second call throws here instead of
        // running again on an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer references the row's views once unbinding
        // is done.
        target.itemTargetTime = null;
        target.itemCategory = null;
        target.itemName = null;
        target.itemPurchaseTime = null;
        target.itemAmount = null;
        target.itemBatchnumber = null;
        target.itemSource = null;
        target.itemProductiontime = null;
        target.itemRemark = null;
        target.itemImgs = null;
    }
}
