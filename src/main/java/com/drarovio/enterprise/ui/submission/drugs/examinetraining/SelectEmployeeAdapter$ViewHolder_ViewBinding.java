/*
 * Looks up the adapter row's check box and text view by resource id on the inflated row view,
 * stores them on the holder, and clears both references again on unbind.
 */
package com.drarovio.enterprise.ui.submission.drugs.examinetraining;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SelectEmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectEmployeeAdapter.ViewHolder target;

  public SelectEmployeeAdapter$ViewHolder_ViewBinding(SelectEmployeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectEmployeeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.itemTv = null;
  }
}
