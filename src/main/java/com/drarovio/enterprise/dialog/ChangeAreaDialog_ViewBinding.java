/*
 * Finds the area dialog's close button and recycler view by id, stores them in its fields, and
 * clears them again in unbind. The one-argument constructor searches the dialog window's decor
 * view, so the content view must already be set.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class ChangeAreaDialog_ViewBinding implements Unbinder {
  private ChangeAreaDialog target;

  public ChangeAreaDialog_ViewBinding(ChangeAreaDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAreaDialog_ViewBinding(ChangeAreaDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeAreaDialog target = this.target;
    // Calling unbind a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.recyclerView = null;
  }
}
