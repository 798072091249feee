/*
 * Binds the fragment's grid view from the inflated layout when constructed and clears it on
 * unbind.
 */
package com.drarovio.enterprise.ui.attachment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class AttachmentFragment_ViewBinding implements Unbinder {

    private AttachmentFragment target;


    public AttachmentFragment_ViewBinding(AttachmentFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks attach_recyclerview or that view is not a RecyclerView.
        target.attachRecyclerview = Utils.findRequiredViewAsType(source, R.id.attach_recyclerview, "field 'attachRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AttachmentFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attachRecyclerview = null;
    }
}
