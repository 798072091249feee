/*
 * Finds the activity's eight view fields by id under a root view, which defaults to the window's
 * decor view, and clears them again on unbind. Each lookup throws, naming the field, if the id is
 * missing or the view has the wrong type. unbind can succeed only once per binding, because it
 * nulls the target before clearing the fields.
 */
package com.drarovio.enterprise.ui.submission.instrumnt;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.SearchView;

public class InstrumentListActivity_ViewBinding implements Unbinder {
  private InstrumentListActivity target;

  public InstrumentListActivity_ViewBinding(InstrumentListActivity target) {
    // The decor view holds the whole content layout, so every id from the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public InstrumentListActivity_ViewBinding(InstrumentListActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mWebView'", WebView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.common_web_pbar, "field 'mBar'", ProgressBar.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", ImageButton.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", ImageButton.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    InstrumentListActivity target = this.target;
    // A second unbind finds the target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mWebView = null;
    target.mBar = null;
    target.mBtnAdd = null;
    target.mBtnSearch = null;
    target.mSearchView = null;
    target.mSwipeToLoadLayout = null;
  }
}
