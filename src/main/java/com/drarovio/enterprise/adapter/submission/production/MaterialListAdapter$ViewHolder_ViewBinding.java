/*
 * Connects twelve holder fields to the views of one material row and clears them on unbind. Eleven
 * are FormTextViews and one is a MultiImageView for attachments. Each lookup is required, so the
 * constructor fails on the first id missing from the inflated layout or bound to a view of another
 * type. Unbind runs once: it nulls target before the fields, and a repeat call throws at the null
 * check.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class MaterialListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MaterialListAdapter.ViewHolder target;

    public MaterialListAdapter$ViewHolder_ViewBinding(MaterialListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each quoted field name appears in the failure message if that view cannot be found or
        // cast.
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
        target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
        target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
        target.itemProductDate = Utils.findRequiredViewAsType(source, R.id.item_product_date, "field 'itemProductDate'", FormTextView.class);
        target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
        target.itemHasReport = Utils.findRequiredViewAsType(source, R.id.item_has_report, "field 'itemHasReport'", FormTextView.class);
        target.itemIncomingDate = Utils.findRequiredViewAsType(source, R.id.item_incoming_date, "field 'itemIncomingDate'", FormTextView.class);
        target.itemGhfName = Utils.findRequiredViewAsType(source, R.id.item_ghf_name, "field 'itemGhfName'", FormTextView.class);
        target.itemGhfAddress = Utils.findRequiredViewAsType(source, R.id.item_ghf_address, "field 'itemGhfAddress'", FormTextView.class);
        target.itemGhfPhone = Utils.findRequiredViewAsType(source, R.id.item_ghf_phone, "field 'itemGhfPhone'", FormTextView.class);
        target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
        // The image strip is looked up as a MultiImageView, the one non-form view in the row.
        target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
    }

    @Override
    public void unbind() {
        MaterialListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference stops the holder from keeping the row's views alive after
        // unbinding.
        target.itemName = null;
        target.itemAmount = null;
        target.itemSpec = null;
        target.itemProductDate = null;
        target.itemBatchnumber = null;
        target.itemHasReport = null;
        target.itemIncomingDate = null;
        target.itemGhfName = null;
        target.itemGhfAddress = null;
        target.itemGhfPhone = null;
        target.itemRemark = null;
        target.itemImgs = null;
    }
}
