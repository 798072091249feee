/*
 * Wires MainActivity's view fields for ButterKnife. The constructors look up each id in the source
 * view and cast it to the field's type. By default the source is the activity window's decor view.
 * A missing or wrongly typed view fails at bind time rather than at first use. unbind releases the
 * target and clears every field.
 */
package com.drarovio.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mChangeAct = Utils.findRequiredViewAsType(source, R.id.main_page_change, "field 'mChangeAct'", ImageView.class);
    target.mGoSetting = Utils.findRequiredViewAsType(source, R.id.main_page_setting, "field 'mGoSetting'", ImageView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.main_userinfo, "field 'mInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the target reference was already set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeAct = null;
    target.mGoSetting = null;
    target.mInfo = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
