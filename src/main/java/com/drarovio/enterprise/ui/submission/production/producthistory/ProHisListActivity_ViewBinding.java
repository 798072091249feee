/*
 * Binds the four view fields of ProHisListActivity by id and class, from the window's decor view
 * or a given root, and nulls them on unbind.
 */
package com.drarovio.enterprise.ui.submission.production.producthistory;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;

public class ProHisListActivity_ViewBinding implements Unbinder {
    private ProHisListActivity target;

    public ProHisListActivity_ViewBinding(ProHisListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProHisListActivity_ViewBinding(ProHisListActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // swipe_target is looked up as a ListView here, so the layout must hold a ListView under
        // that id.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        ProHisListActivity target = this.target;
        // Reading and clearing target first means a repeated unbind() throws instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.mListView = null;
        target.mSwipeToLoadLayout = null;
    }
}
