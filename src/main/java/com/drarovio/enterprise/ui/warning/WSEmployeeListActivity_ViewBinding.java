/*
 * Connects the back button, title, list and swipe layout fields of WSEmployeeListActivity to
 * views, and clears them on unbind. The one-argument constructor searches the activity's window
 * decor view. The two-argument constructor searches any given root and fails if a view is absent
 * or has another type.
 */
package com.drarovio.enterprise.ui.warning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;

public class WSEmployeeListActivity_ViewBinding implements Unbinder {
  private WSEmployeeListActivity target;

  public WSEmployeeListActivity_ViewBinding(WSEmployeeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WSEmployeeListActivity_ViewBinding(WSEmployeeListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    WSEmployeeListActivity target = this.target;
    // unbind may run only once: the target is set to null first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
