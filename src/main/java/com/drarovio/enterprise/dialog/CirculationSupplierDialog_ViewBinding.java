/*
 * Connects CirculationSupplierDialog's btnClose and recyclerView fields to views found by id, and
 * sets them back to null on unbind.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class CirculationSupplierDialog_ViewBinding implements Unbinder {
  private CirculationSupplierDialog target;

  @UiThread
  public CirculationSupplierDialog_ViewBinding(CirculationSupplierDialog target) {
    // The search root is the window's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirculationSupplierDialog_ViewBinding(CirculationSupplierDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong view type; the quoted
    // field name is used in that error.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CirculationSupplierDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.recyclerView = null;
  }
}
