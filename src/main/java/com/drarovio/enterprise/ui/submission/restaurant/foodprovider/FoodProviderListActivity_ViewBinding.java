/*
 * Connects the list activity's seven view fields to views in a layout and releases them again. The
 * constructor finds each view by id under the given root (by default the window's decor view) and
 * assigns it to the matching field. A missing required view makes the lookup fail, with the quoted
 * field name in the error. unbind nulls every field.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodprovider;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.SearchCountView;

public class FoodProviderListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, this binding counts as cleared.
   */
  private FoodProviderListActivity target;

  public FoodProviderListActivity_ViewBinding(FoodProviderListActivity target) {
    // The decor view is the root of the whole window, so ids from the activity's content layout
    // are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public FoodProviderListActivity_ViewBinding(FoodProviderListActivity target, View source) {
    this.target = target;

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
    FoodProviderListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops its own reference before clearing fields, so this binding no longer keeps the activity
    // reachable.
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
