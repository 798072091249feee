/*
 * Looks up the single text view of an extra-info row holder by its id, stores it on the holder,
 * and clears it again on unbind.
 */
package com.drarovio.enterprise.adapter.supervision;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SupervisionListExtraAdapter$ExtraHolder_ViewBinding implements Unbinder {
  private SupervisionListExtraAdapter.ExtraHolder target;

  public SupervisionListExtraAdapter$ExtraHolder_ViewBinding(SupervisionListExtraAdapter.ExtraHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SupervisionListExtraAdapter.ExtraHolder target = this.target;
    // The first call nulls the target, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
