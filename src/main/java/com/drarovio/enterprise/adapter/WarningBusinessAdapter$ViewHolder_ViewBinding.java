/*
 * Binds the module name and the two count fields of WarningBusinessAdapter.ViewHolder to their
 * TextViews by resource ID, throwing when a view is missing or of another class. unbind releases
 * the three references and fails if the binding was already cleared.
 */
package com.drarovio.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class WarningBusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WarningBusinessAdapter.ViewHolder target;

  public WarningBusinessAdapter$ViewHolder_ViewBinding(WarningBusinessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemModule = Utils.findRequiredViewAsType(source, R.id.item_module, "field 'itemModule'", TextView.class);
    target.itemTodayCount = Utils.findRequiredViewAsType(source, R.id.item_today_count, "field 'itemTodayCount'", TextView.class);
    target.itemTotalCount = Utils.findRequiredViewAsType(source, R.id.item_total_count, "field 'itemTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    WarningBusinessAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.itemModule = null;
    target.itemTodayCount = null;
    target.itemTotalCount = null;
  }
}
