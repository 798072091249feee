/*
 * Connects the back button, title, RecyclerView and SwipeToLoadLayout fields of
 * WSSupervisonListActivity to its views and clears them again. The one-argument constructor
 * searches the window's decor view, so it only finds the views once the content view is set. Each
 * lookup fails when the id is missing or the view has another type. unbind nulls the four fields
 * and throws if it is called a second time.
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

public class WSSupervisonListActivity_ViewBinding implements Unbinder {
  private WSSupervisonListActivity target;

  public WSSupervisonListActivity_ViewBinding(WSSupervisonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WSSupervisonListActivity_ViewBinding(WSSupervisonListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    WSSupervisonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
