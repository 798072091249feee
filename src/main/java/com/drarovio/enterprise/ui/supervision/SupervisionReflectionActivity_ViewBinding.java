/*
 * Connects the reflection activity's five view fields to views in its layout by id, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view. unbind can
 * run only once; after it, the fields are null.
 */
package com.drarovio.enterprise.ui.supervision;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SupervisionReflectionActivity_ViewBinding implements Unbinder {
    private SupervisionReflectionActivity target;

    @UiThread
    public SupervisionReflectionActivity_ViewBinding(SupervisionReflectionActivity target) {
        // The decor view is the window's root, so every id in the activity's content layout can be
        // found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupervisionReflectionActivity_ViewBinding(SupervisionReflectionActivity target, View source) {
        this.target = target;

        // Each lookup needs the view to exist with the given type; the quoted field name labels
        // the error otherwise.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnSubmit'", TextView.class);
        target.reflectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.reflection_recyclerview, "field 'reflectionRecyclerView'", RecyclerView.class);
        target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerview, "field 'attachRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupervisionReflectionActivity target = this.target;
        // Clearing target before the fields makes any second unbind call fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.btnSubmit = null;
        target.reflectionRecyclerView = null;
        target.attachRecyclerView = null;
    }
}
