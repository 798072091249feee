/*
 * Fills the fragment's recyclerView field from the inflated view, and unbind clears it again.
 */
package com.drarovio.enterprise.ui.warning;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

/**
 * Fills the fragment's list field from the inflated layout and clears it again on unbind.
 */
public class WSBusinessFragment_ViewBinding implements Unbinder {
    private WSBusinessFragment target;

    public WSBusinessFragment_ViewBinding(WSBusinessFragment target, View source) {
        this.target = target;

        // Throws if R.id.recyclerView is missing or is not a RecyclerView, naming the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WSBusinessFragment target = this.target;
        // A second unbind fails fast, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the field so the fragment does not keep a view that has been torn down.
        target.recyclerView = null;
    }
}
