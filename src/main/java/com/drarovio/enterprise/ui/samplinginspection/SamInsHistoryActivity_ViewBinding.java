/*
 * Binds the six views SamInsHistoryActivity uses for its title bar, search controls, list and
 * swipe-to-load container, taken from either the window or a given root view, and clears them
 * again on unbind. The RecyclerView is found under the swipe_target id and its container under
 * swipeToLoad. A second unbind throws because the first one nulls the stored activity.
 */
package com.drarovio.enterprise.ui.samplinginspection;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.SearchCountView;

public class SamInsHistoryActivity_ViewBinding implements Unbinder {

  private SamInsHistoryActivity target;

  public SamInsHistoryActivity_ViewBinding(SamInsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source or the view has another class, so the
   * layout must contain all six.
   */
  public SamInsHistoryActivity_ViewBinding(SamInsHistoryActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'",
        ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'",
        TextView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search,
        "field 'mBtnSearch'", ImageButton.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView,
        "field 'mSearchView'", SearchCountView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target,
        "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad,
        "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    SamInsHistoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that the check above catches a second call.
    this.target = null;

    // After this the activity's view fields are null, so its listeners and callbacks must not run
    // against them.
    target.btnBack = null;
    target.txtTitle = null;
    target.mBtnSearch = null;
    target.mSearchView = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
