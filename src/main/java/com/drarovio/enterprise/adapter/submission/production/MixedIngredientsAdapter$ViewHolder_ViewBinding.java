/*
 * Connects the four FormTextViews of a mixed-ingredient row to the holder's fields and clears them
 * on unbind. Each lookup is required, so the constructor fails if an id is missing or the view is
 * not a FormTextView. Unbind nulls target before the fields, so a second call throws at the null
 * check instead of running twice.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class MixedIngredientsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MixedIngredientsAdapter.ViewHolder target;

    public MixedIngredientsAdapter$ViewHolder_ViewBinding(MixedIngredientsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
        target.itemProduction = Utils.findRequiredViewAsType(source, R.id.item_production, "field 'itemProduction'", FormTextView.class);
        target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", FormTextView.class);
        // The quoted field names are used only in failure messages.
        target.itemUseamount = Utils.findRequiredViewAsType(source, R.id.item_useamount, "field 'itemUseamount'", FormTextView.class);
    }

    @Override
    public void unbind() {
        MixedIngredientsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
        target.itemProduction = null;
        target.itemDate = null;
        // Clearing each field drops the holder's references to the row views.
        target.itemUseamount = null;
    }
}
