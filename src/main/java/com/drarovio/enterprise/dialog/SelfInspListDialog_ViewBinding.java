/*
 * Fills SelfInspListDialog's close button and RecyclerView fields by looking up their ids under a
 * root view, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as that root, so it only works once the dialog's content view has been set.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SelfInspListDialog_ViewBinding implements Unbinder {
  private SelfInspListDialog target;

  public SelfInspListDialog_ViewBinding(SelfInspListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfInspListDialog_ViewBinding(SelfInspListDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelfInspListDialog target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.recyclerView = null;
  }
}
