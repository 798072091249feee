/*
 * Binds the nine view fields of RectfSelfEditActivity (header buttons, title and six form fields)
 * to views in its layout, and clears them on unbind. The one-argument constructor uses the
 * window's decor view as the search root. Every lookup is required, so a missing id or mismatched
 * type fails while binding.
 */
package com.drarovio.enterprise.ui.submission.restaurant.selfinspection;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;

public class RectfSelfEditActivity_ViewBinding implements Unbinder {
  private RectfSelfEditActivity target;

  public RectfSelfEditActivity_ViewBinding(RectfSelfEditActivity target) {
    // The decor view covers the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RectfSelfEditActivity_ViewBinding(RectfSelfEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The submit button is bound as a TextView, not a button type, so the layout's view only needs
    // to be a TextView.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.et_problem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'et_problem'", FormEditView.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", FormEditView.class);
    target.et_measure = Utils.findRequiredViewAsType(source, R.id.et_measure, "field 'et_measure'", FormEditView.class);
    target.et_review = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'et_review'", FormEditView.class);
    // Each form field must be a FormEditView; a plain text view under these ids would fail the
    // type check.
    target.et_safer_opinion = Utils.findRequiredViewAsType(source, R.id.et_safer_opinion, "field 'et_safer_opinion'", FormEditView.class);
    target.et_manager_opinion = Utils.findRequiredViewAsType(source, R.id.et_manager_opinion, "field 'et_manager_opinion'", FormEditView.class);
  }

  @Override
  public void unbind() {
    RectfSelfEditActivity target = this.target;
    // Calling unbind twice throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding drops its reference even though the
    // fields are cleared afterwards.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.et_problem = null;
    target.et_reason = null;
    target.et_measure = null;
    target.et_review = null;
    target.et_safer_opinion = null;
    target.et_manager_opinion = null;
  }
}
