/*
 * Binds CommonListAdapter.ViewHolder's single TextView to the view with id item_tv and sets it
 * back to null on unbind. Each binding can be unbound only once; a second call throws
 * IllegalStateException.
 */
package com.drarovio.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class CommonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonListAdapter.ViewHolder target;

  public CommonListAdapter$ViewHolder_ViewBinding(CommonListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}
