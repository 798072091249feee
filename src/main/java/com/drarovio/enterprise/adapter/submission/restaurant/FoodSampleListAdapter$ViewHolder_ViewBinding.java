/*
 * Fills the twelve view fields of a FoodSampleListAdapter.ViewHolder from an inflated row view,
 * and clears them again on unbind. The constructor finds each labelled view and the image strip by
 * resource id and assigns them directly to the holder. The ids must exist in the row layout with
 * the expected classes. After one unbind, the binding is spent.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class FoodSampleListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder that receives the views. unbind nulls it, and a later unbind call detects that
     * null.
     */
    private FoodSampleListAdapter.ViewHolder target;

    public FoodSampleListAdapter$ViewHolder_ViewBinding(FoodSampleListAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another class. The
        // quoted field name appears in that exception's message.
        target.itemTargetTime =  Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
        target.itemName =  Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
        target.itemAmount =  Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
        target.itemSampletime =  Utils.findRequiredViewAsType(source, R.id.item_sampletime, "field 'itemSampletime'", FormTextView.class);
        target.itemSampler =  Utils.findRequiredViewAsType(source, R.id.item_sampler, "field 'itemSampler'", FormTextView.class);
        target.itemHandletime =  Utils.findRequiredViewAsType(source, R.id.item_handletime, "field 'itemHandletime'", FormTextView.class);
        target.itemHandler =  Utils.findRequiredViewAsType(source, R.id.item_handler, "field 'itemHandler'", FormTextView.class);
        target.itemMeal =  Utils.findRequiredViewAsType(source, R.id.item_meal, "field 'itemMeal'", FormTextView.class);
        target.itemStatus =  Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", FormTextView.class);
        target.itemRetentionhours =  Utils.findRequiredViewAsType(source, R.id.item_retentionhours, "field 'itemRetentionhours'", FormTextView.class);
        target.itemRemark =  Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
        target.itemImgs =  Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
    }

    @Override
    public void unbind() {
        FoodSampleListAdapter.ViewHolder target = this.target;
        // The null check and the clearing on the next line guarantee that a repeated unbind throws
        // instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set back to null, so the holder stops referencing the row's views.
        target.itemTargetTime = null;
        target.itemName = null;
        target.itemAmount = null;
        target.itemSampletime = null;
        target.itemSampler = null;
        target.itemHandletime = null;
        target.itemHandler = null;
        target.itemMeal = null;
        target.itemStatus = null;
        target.itemRetentionhours = null;
        target.itemRemark = null;
        target.itemImgs = null;
    }
}
