/*
 * Connects the holder's title view and nested list to the row's item_name and item_recyclerview
 * views, and clears both on unbind. Both views are required, so the constructor fails if either is
 * absent or has another type. Unbind nulls target first, so a second call throws.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class FrequentlyInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FrequentlyInfoListAdapter.ViewHolder target;

    public FrequentlyInfoListAdapter$ViewHolder_ViewBinding(FrequentlyInfoListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
        // The nested RecyclerView is later given its own adapter on each bind.
        target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recyclerview, "field 'itemRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FrequentlyInfoListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
        target.itemRecyclerView = null;
    }
}
