/*
 * Connects FoodtypeDialog's btnClose, recyclerView and btnConfirm fields to views found by id, and
 * sets them back to null on unbind. One constructor looks inside the dialog's own window; the
 * other accepts any root view.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class FoodtypeDialog_ViewBinding implements Unbinder {
  private FoodtypeDialog target;

  @UiThread
  public FoodtypeDialog_ViewBinding(FoodtypeDialog target) {
    // The search root is the window's decor view, so the dialog's content view has to exist before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodtypeDialog_ViewBinding(FoodtypeDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // btnConfirm has to be a Button in the layout; any other view type makes this lookup throw,
    // naming the field.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    FoodtypeDialog target = this.target;
    // The first unbind sets target to null, so any later call fails here rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.recyclerView = null;
    target.btnConfirm = null;
  }
}
