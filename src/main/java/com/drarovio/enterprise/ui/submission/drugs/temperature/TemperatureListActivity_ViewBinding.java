/*
 * Looks up each of TemperatureListActivity's seven annotated views by id, stores them in its
 * fields, and clears them again on unbind; a missing id or wrong view type makes
 * findRequiredViewAsType fail with the quoted field name.
 */
package com.drarovio.enterprise.ui.submission.drugs.temperature;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.SearchCountView;

public class TemperatureListActivity_ViewBinding implements Unbinder {
  private TemperatureListActivity target;

  /**
   * Uses the activity's window decor view as the root to search, so the layout must already be
   * set.
   */
  public TemperatureListActivity_ViewBinding(TemperatureListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups run against source, which need not be the activity's own view.
   */
  public TemperatureListActivity_ViewBinding(TemperatureListActivity target, View source) {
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
    TemperatureListActivity target = this.target;
    // unbind works once per binding; a second call finds target null and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first also releases the activity from this binding.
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
