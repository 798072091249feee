/*
 * Fills the twelve view fields of a FoodWasteListAdapter.ViewHolder from an inflated row view, and
 * clears them on unbind. The constructor resolves each id inside the source view and assigns the
 * typed view to the matching holder field. unbind releases those references and can run only once
 * per binding. A missing id or wrong view class makes construction throw.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class FoodWasteListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder receiving the views. It is null after unbind, and that state is what blocks a
     * second unbind.
     */
    private FoodWasteListAdapter.ViewHolder target;

    public FoodWasteListAdapter$ViewHolder_ViewBinding(FoodWasteListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each call throws when the id is not found under source or the view is not of the
        // requested class. The quoted text identifies the field in the error.
        target.itemTargetTime =  Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
        target.itemWasteType =  Utils.findRequiredViewAsType(source, R.id.item_wasteType, "field 'itemWasteType'", FormTextView.class);
        target.itemWasteWeight =  Utils.findRequiredViewAsType(source, R.id.item_wasteWeight, "field 'itemWasteWeight'", FormTextView.class);
        target.itemHandlerTime =  Utils.findRequiredViewAsType(source, R.id.item_handlerTime, "field 'itemHandlerTime'", FormTextView.class);
        target.itemHandler =  Utils.findRequiredViewAsType(source, R.id.item_handler, "field 'itemHandler'", FormTextView.class);
        target.itemHandlerPhone =  Utils.findRequiredViewAsType(source, R.id.item_handlerPhone, "field 'itemHandlerPhone'", FormTextView.class);
        target.itemRecyclerCompany =  Utils.findRequiredViewAsType(source, R.id.item_recyclerCompany, "field 'itemRecyclerCompany'", FormTextView.class);
        target.itemRecyclerContactName =  Utils.findRequiredViewAsType(source, R.id.item_recyclerContactName, "field 'itemRecyclerContactName'", FormTextView.class);
        target.itemRecyclerContactPhone =  Utils.findRequiredViewAsType(source, R.id.item_recyclerContactPhone, "field 'itemRecyclerContactPhone'", FormTextView.class);
        target.itemUsage =  Utils.findRequiredViewAsType(source, R.id.item_usage, "field 'itemUsage'", FormTextView.class);
        target.itemRemark =  Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
        target.itemImgs =  Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
    }

    @Override
    public void unbind() {
        FoodWasteListAdapter.ViewHolder target = this.target;
        // Together with nulling this.target, this check makes unbind fail loudly on any call after
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all twelve fields lets the holder drop its references to the row's views.
        target.itemTargetTime = null;
        target.itemWasteType = null;
        target.itemWasteWeight = null;
        target.itemHandlerTime = null;
        target.itemHandler = null;
        target.itemHandlerPhone = null;
        target.itemRecyclerCompany = null;
        target.itemRecyclerContactName = null;
        target.itemRecyclerContactPhone = null;
        target.itemUsage = null;
        target.itemRemark = null;
        target.itemImgs = null;
    }
}
