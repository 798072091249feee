/*
 * Connects DefaultSubmitDialog's btnClose, btnSubmit and recyclerview fields to views found by id,
 * and sets each back to null on unbind. One constructor looks inside the dialog's own window; the
 * other accepts any root view.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class DefaultSubmitDialog_ViewBinding implements Unbinder {
  private DefaultSubmitDialog target;

  @UiThread
  public DefaultSubmitDialog_ViewBinding(DefaultSubmitDialog target) {
    // The decor view is used as the search root, so this constructor only works once the dialog's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultSubmitDialog_ViewBinding(DefaultSubmitDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or points to a view of another type; the quoted
    // field name appears in that error.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DefaultSubmitDialog target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnSubmit = null;
    target.recyclerview = null;
  }
}
