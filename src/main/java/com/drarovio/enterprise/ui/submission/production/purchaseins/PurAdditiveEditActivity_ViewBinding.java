/*
 * Finds the edit screen's back button, title and right-hand button by id and stores them in the
 * activity's fields, then sets those fields back to null on unbind. If any id is missing from the
 * layout, the lookup fails with a message that names the field.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class PurAdditiveEditActivity_ViewBinding implements Unbinder {
  private PurAdditiveEditActivity target;

  public PurAdditiveEditActivity_ViewBinding(PurAdditiveEditActivity target) {
    // The window's decor view is the root of the whole window, so every id in the content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public PurAdditiveEditActivity_ViewBinding(PurAdditiveEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PurAdditiveEditActivity target = this.target;
    // Unbinding works only once. The first call nulls target, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
  }
}
