/*
 * Wires the activity's back button, title, list and swipe layout to their views by id, and clears
 * all four on unbind.
 */
package com.drarovio.enterprise.ui.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;

public class CameraListActivity_ViewBinding implements Unbinder {

    private CameraListActivity target;

    @Override
    public void unbind() {
        CameraListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
    }

    /**
     * Uses the window's decor view as the root, so the four views must be somewhere in the
     * activity's window.
     */
    public CameraListActivity_ViewBinding(CameraListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or the view has another type, so the layout must
     * contain all four views.
     */
    public CameraListActivity_ViewBinding(CameraListActivity target, View source) {
        this.target = target;
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }
}
