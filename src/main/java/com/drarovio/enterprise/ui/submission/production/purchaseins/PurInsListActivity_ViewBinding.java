/*
 * Finds the purchase inspection menu's back button, title, list and swipe layout by id, stores
 * them in the activity's fields, and sets them back to null on unbind.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;

public class PurInsListActivity_ViewBinding implements Unbinder {
  private PurInsListActivity target;

  public PurInsListActivity_ViewBinding(PurInsListActivity target) {
    // The decor view is used as the root when no root is given, so every view in the window can be
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public PurInsListActivity_ViewBinding(PurInsListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // In this layout, swipe_target must be a ListView. The additive list screen binds the same id
    // as a RecyclerView, so each layout fixes the type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    PurInsListActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mListView = null;
    target.mSwipeToLoadLayout = null;
  }
}
