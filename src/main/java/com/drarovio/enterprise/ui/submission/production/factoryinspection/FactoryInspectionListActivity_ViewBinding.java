/*
 * Binds the inspection list screen's seven view fields to its layout by id, and releases them
 * again in unbind(), which may run only once. Construction fails if an id is missing or a view has
 * an incompatible class.
 */
package com.drarovio.enterprise.ui.submission.production.factoryinspection;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.SearchCountView;

public class FactoryInspectionListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which marks the bindings as released.
   */
  private FactoryInspectionListActivity target;

  public FactoryInspectionListActivity_ViewBinding(FactoryInspectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactoryInspectionListActivity_ViewBinding(FactoryInspectionListActivity target,
      View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", ImageButton.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", ImageButton.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchCountView.class);
    // The field name differs from the id: the recycler is bound under swipe_target, inside the
    // swipe layout bound next.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    FactoryInspectionListActivity target = this.target;
    // Guards against a second unbind; the reference is cleared just below, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
