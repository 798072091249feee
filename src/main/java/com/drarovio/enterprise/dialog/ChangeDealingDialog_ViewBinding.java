/*
 * Finds the dealing dialog's close button and recycler view by id, stores them in its fields, and
 * clears them again in unbind. The one-argument constructor searches the dialog window's decor
 * view, so the content view must already be in place.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class ChangeDealingDialog_ViewBinding implements Unbinder {
  private ChangeDealingDialog target;

  public ChangeDealingDialog_ViewBinding(ChangeDealingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDealingDialog_ViewBinding(ChangeDealingDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, and puts
    // the field name in the message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeDealingDialog target = this.target;
    // A repeated unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.recyclerView = null;
  }
}
