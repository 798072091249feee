/*
 * Binds MainkindDialog's close button and list from a view tree by id and sets them back to null
 * on unbind.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class MainkindDialog_ViewBinding implements Unbinder {
  private MainkindDialog target;

  @UiThread
  public MainkindDialog_ViewBinding(MainkindDialog target) {
    // Defaults to the dialog window's decor view, which holds the content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainkindDialog_ViewBinding(MainkindDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    // The field is recyclerView although the id is recyclerview; the description string names the
    // field for error messages.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainkindDialog target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.recyclerView = null;
  }
}
