/*
 * Binds the seven view fields of RectfSelfListActivity to views in its layout, and clears them on
 * unbind. The one-argument constructor searches from the window's decor view. Every lookup is
 * required, so a missing id or wrong view type fails at bind time and the error names the field.
 */
package com.drarovio.enterprise.ui.submission.restaurant.selfinspection;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.SearchCountView;

public class RectfSelfListActivity_ViewBinding implements Unbinder {
  private RectfSelfListActivity target;

  public RectfSelfListActivity_ViewBinding(RectfSelfListActivity target) {
    // The activity's content view must already be set, because the search starts at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public RectfSelfListActivity_ViewBinding(RectfSelfListActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", ImageButton.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", ImageButton.class);
    // The search view must be a SearchCountView, since the activity calls its count and content
    // methods.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchCountView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    // The swipe layout and the list inside it are bound separately, the list under swipe_target.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    RectfSelfListActivity target = this.target;
    // A repeated unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first guarantees this binding runs its cleanup only once.
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnSearch = null;
    target.mBtnAdd = null;
    target.mSearchView = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
