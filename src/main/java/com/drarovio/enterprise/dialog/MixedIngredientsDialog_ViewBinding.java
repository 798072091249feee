/*
 * Connects MixedIngredientsDialog's six view fields to their ids in a view tree: the close and
 * confirm buttons and the four form views. On unbind it sets them all back to null. The field
 * types include the app's FormEditView and FormTimeView, so the layout must use those classes at
 * those ids.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class MixedIngredientsDialog_ViewBinding implements Unbinder {
  private MixedIngredientsDialog target;

  @UiThread
  public MixedIngredientsDialog_ViewBinding(MixedIngredientsDialog target) {
    // Looks up views in the dialog window's decor view, which holds the form only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MixedIngredientsDialog_ViewBinding(MixedIngredientsDialog target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, fails with an error naming the field.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditView.class);
    target.etProduction = Utils.findRequiredViewAsType(source, R.id.et_production, "field 'etProduction'", FormEditView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", FormTimeView.class);
    target.etUseamount = Utils.findRequiredViewAsType(source, R.id.et_useamount, "field 'etUseamount'", FormEditView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixedIngredientsDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etName = null;
    target.etProduction = null;
    target.tvDate = null;
    target.etUseamount = null;
    target.btnConfirm = null;
  }
}
