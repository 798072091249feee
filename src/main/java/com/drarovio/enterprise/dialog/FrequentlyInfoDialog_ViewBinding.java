/*
 * Fills FrequentlyInfoDialog's three view fields from a view tree by id and clears them again on
 * unbind, so the ids and field names here match the @BindView declarations.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class FrequentlyInfoDialog_ViewBinding implements Unbinder {
  private FrequentlyInfoDialog target;

  @UiThread
  public FrequentlyInfoDialog_ViewBinding(FrequentlyInfoDialog target) {
    // With no source given, it searches the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrequentlyInfoDialog_ViewBinding(FrequentlyInfoDialog target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails at once with an error naming the field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequentlyInfoDialog target = this.target;
    // A second unbind throws. The target is cleared before the fields, so the binding holds no
    // reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnClose = null;
    target.recyclerview = null;
  }
}
