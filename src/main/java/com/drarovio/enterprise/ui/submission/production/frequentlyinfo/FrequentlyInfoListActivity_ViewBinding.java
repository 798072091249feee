/*
 * Binds the six view fields of FrequentlyInfoListActivity to views looked up by id, and clears
 * them on unbind. The one-argument constructor looks them up under the activity window's decor
 * view, and the two-argument form accepts any root view. unbind works only once: it nulls target,
 * so a second call throws IllegalStateException.
 */
package com.drarovio.enterprise.ui.submission.production.frequentlyinfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.topmenu.InfoTypeMenuView;

public class FrequentlyInfoListActivity_ViewBinding implements Unbinder {
    private FrequentlyInfoListActivity target;

    public FrequentlyInfoListActivity_ViewBinding(FrequentlyInfoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FrequentlyInfoListActivity_ViewBinding(FrequentlyInfoListActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type. The field name string is used
        // in that error message.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", ImageButton.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.infoTypeView, "field 'menuView'", InfoTypeMenuView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the field be nulled before the view references
        // are cleared.
        FrequentlyInfoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.txtTitle = null;
        target.mBtnAdd = null;
        target.menuView = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
    }
}
