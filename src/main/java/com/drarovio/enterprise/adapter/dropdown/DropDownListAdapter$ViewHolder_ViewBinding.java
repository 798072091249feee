/*
 * Looks up the row's text view in the inflated item view and stores it in the holder's mText
 * field, then sets that field back to null when unbind is called.
 */
package com.drarovio.enterprise.adapter.dropdown;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class DropDownListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DropDownListAdapter.ViewHolder target;

  public DropDownListAdapter$ViewHolder_ViewBinding(DropDownListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    DropDownListAdapter.ViewHolder target = this.target;
    // The target is cleared before the field, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
