/*
 * Binds the views of a CloseEditActivity screen to its fields and later clears them again. The
 * one-argument constructor searches under the activity window's decor view, while the two-argument
 * one accepts any root view. Each field is filled through Utils.findRequiredViewAsType, so a
 * missing id or a view of another class fails during construction instead of leaving a null field.
 * unbind nulls every bound field and the stored target, and calling it a second time throws
 * IllegalStateException.
 */
package com.drarovio.enterprise.ui.submission.production.openclose;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class CloseEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind uses null here to tell that the
   * bindings are already cleared.
   */
  private CloseEditActivity target;

  public CloseEditActivity_ViewBinding(CloseEditActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CloseEditActivity_ViewBinding(CloseEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not the given class; the quoted field
    // name only appears in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etFoodType = Utils.findRequiredViewAsType(source, R.id.et_foodtype, "field 'etFoodType'", FormEditButton.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contactName, "field 'etContactName'", FormEditView.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contactPhone, "field 'etContactPhone'", FormEditView.class);
    target.etCloseReason = Utils.findRequiredViewAsType(source, R.id.et_closeReason, "field 'etCloseReason'", FormEditView.class);
    target.tvCloseStarttime = Utils.findRequiredViewAsType(source, R.id.tv_close_starttime, "field 'tvCloseStarttime'", FormTimeView.class);
    target.tvCloseEndtime = Utils.findRequiredViewAsType(source, R.id.tv_close_endtime, "field 'tvCloseEndtime'", FormTimeView.class);
    target.tvOpentime = Utils.findRequiredViewAsType(source, R.id.tv_opentime, "field 'tvOpentime'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
  }

  @Override
  public void unbind() {
    CloseEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etFoodType = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etCloseReason = null;
    target.tvCloseStarttime = null;
    target.tvCloseEndtime = null;
    target.tvOpentime = null;
    target.etRemark = null;
  }
}
