/*
 * Binds the back button, title, list view and swipe layout of an OpenCloseListActivity and clears
 * them again. Each lookup is required, so a missing id or wrong view class fails during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.drarovio.enterprise.ui.submission.production.openclose;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;

public class OpenCloseListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings already cleared.
   */
  private OpenCloseListActivity target;

  public OpenCloseListActivity_ViewBinding(OpenCloseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenCloseListActivity_ViewBinding(OpenCloseListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    OpenCloseListActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mListView = null;
    target.mSwipeToLoadLayout = null;
  }
}
