/*
 * Connects the holder's itemName field to the row's item_name view and clears it on unbind. The
 * view must exist in the inflated row and be a FormTextView, or the constructor fails. Unbind
 * clears target first, so a second call throws instead of running again.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class FrequentlyInfoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FrequentlyInfoDetailAdapter.ViewHolder target;

    public FrequentlyInfoDetailAdapter$ViewHolder_ViewBinding(FrequentlyInfoDetailAdapter.ViewHolder target,
                                                              View source) {
        this.target = target;

        // The description string names the field in the failure message when the view is missing
        // or has another type.
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    }

    @Override
    public void unbind() {
        FrequentlyInfoDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
    }
}
