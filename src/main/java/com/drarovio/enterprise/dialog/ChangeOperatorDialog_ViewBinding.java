/*
 * Finds the operator dialog's close button and recycler view by id, stores them in its fields, and
 * clears them in unbind. The one-argument constructor looks in the dialog window's decor view, so
 * the content view has to be set first.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class ChangeOperatorDialog_ViewBinding implements Unbinder {
  private ChangeOperatorDialog target;

  public ChangeOperatorDialog_ViewBinding(ChangeOperatorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeOperatorDialog_ViewBinding(ChangeOperatorDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id cannot be found or the view has the wrong type, and
    // names the field in the message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeOperatorDialog target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.recyclerView = null;
  }
}
