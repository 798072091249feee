/*
 * Binds the six view fields of InspResultActivity by finding each ID under a root view and casting
 * it to the field's type, and unbind clears them again. The one-argument constructor uses the
 * activity window's decor view as the root. findRequiredViewAsType fails if a view is missing or
 * has the wrong type.
 */
package com.drarovio.enterprise.ui.submission.check;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class InspResultActivity_ViewBinding implements Unbinder {
  private InspResultActivity target;

  public InspResultActivity_ViewBinding(InspResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspResultActivity_ViewBinding(InspResultActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.extrasTitle = Utils.findRequiredViewAsType(source, R.id.checkresult_extras_title, "field 'extrasTitle'", TextView.class);
    target.extrasView = Utils.findRequiredViewAsType(source, R.id.checkresult_extras_recyclerView, "field 'extrasView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkresult_content_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InspResultActivity target = this.target;
    // unbind works only once. The target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.extrasTitle = null;
    target.extrasView = null;
    target.mRecyclerView = null;
  }
}
