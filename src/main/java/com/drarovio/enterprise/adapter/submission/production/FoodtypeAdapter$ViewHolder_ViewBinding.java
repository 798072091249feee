/*
 * Connects the holder's itemTv field to the row's item_tv view and clears that link again. The
 * constructor fails if the inflated row lacks that view. Unbind works once only, since a second
 * call finds target already null and throws.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class FoodtypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FoodtypeAdapter.ViewHolder target;

    public FoodtypeAdapter$ViewHolder_ViewBinding(FoodtypeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FoodtypeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the view field, so a repeated unbind stops at the null check
        // above.
        this.target = null;

        target.itemTv = null;
    }
}
