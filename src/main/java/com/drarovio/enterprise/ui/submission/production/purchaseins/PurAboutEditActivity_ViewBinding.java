/*
 * Binds PurAboutEditActivity's back button, title and right-hand text view by id. It searches
 * under the window decor view when no root is given and fails if a required view is absent or has
 * another type. unbind clears its target reference before nulling the three fields, so calling it
 * twice throws IllegalStateException.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class PurAboutEditActivity_ViewBinding implements Unbinder {
  private PurAboutEditActivity target;

  public PurAboutEditActivity_ViewBinding(PurAboutEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurAboutEditActivity_ViewBinding(PurAboutEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PurAboutEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
  }
}
