/*
 * Binds the row's CheckBox (item_cb) and TextView (item_tv) into the holder's itemCb and itemTv
 * fields, and unbind sets both back to null. The binding drops its target reference first, so
 * unbinding twice throws IllegalStateException.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class DefaultSubmitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DefaultSubmitAdapter.ViewHolder target;

  public DefaultSubmitAdapter$ViewHolder_ViewBinding(DefaultSubmitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has a different class.
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultSubmitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.itemTv = null;
  }
}
