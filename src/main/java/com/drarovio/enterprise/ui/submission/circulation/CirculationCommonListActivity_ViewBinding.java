/*
 * Connects CirculationCommonListActivity's view fields to the views in its layout by resource id,
 * and clears them again on unbind. Each lookup is required and typed, so a missing or mismatched
 * view fails at bind time rather than later inside the activity.
 */
package com.drarovio.enterprise.ui.submission.circulation;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.SearchCountView;

public class CirculationCommonListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled; set to null by unbind so a second unbind call can be
     * detected.
     */
    private CirculationCommonListActivity target;

    public CirculationCommonListActivity_ViewBinding(CirculationCommonListActivity target) {
        // With no source view given, lookups search the activity window's decor view, which holds
        // the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public CirculationCommonListActivity_ViewBinding(CirculationCommonListActivity target, View source) {
        this.target = target;

        // The quoted field name is used only to describe which binding failed when a lookup does
        // not succeed.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", ImageButton.class);
        target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", ImageButton.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchCountView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        CirculationCommonListActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing, so a repeated teardown shows
        // up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this binding's view references from the activity.
        target.mBtnBack = null;
        target.txtTitle = null;
        target.mBtnSearch = null;
        target.mBtnAdd = null;
        target.mSearchView = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
    }
}
