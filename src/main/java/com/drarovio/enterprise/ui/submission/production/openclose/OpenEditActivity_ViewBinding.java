/*
 * Connects each view field of OpenEditActivity to its layout view by id and later releases them.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any given root and fails when an id is missing or has the wrong type. unbind clears
 * every field and may run only once.
 */
package com.drarovio.enterprise.ui.submission.production.openclose;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class OpenEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to detect a second call.
   */
  private OpenEditActivity target;

  public OpenEditActivity_ViewBinding(OpenEditActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OpenEditActivity_ViewBinding(OpenEditActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming its field, which is the text used in the error
    // raised when the view is missing or of another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etFoodType = Utils.findRequiredViewAsType(source, R.id.et_foodtype, "field 'etFoodType'", FormEditButton.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contactName, "field 'etContactName'", FormEditView.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contactPhone, "field 'etContactPhone'", FormEditView.class);
    target.tvCloseStarttime = Utils.findRequiredViewAsType(source, R.id.tv_close_starttime, "field 'tvCloseStarttime'", FormTimeView.class);
    target.tvOpentime = Utils.findRequiredViewAsType(source, R.id.tv_opentime, "field 'tvOpentime'", FormTimeView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", FormEditView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", FormEditView.class);
    target.rbSelfTrue = Utils.findRequiredViewAsType(source, R.id.rb_self_true, "field 'rbSelfTrue'", RadioButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
  }

  @Override
  public void unbind() {
    OpenEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.etFoodType = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.tvCloseStarttime = null;
    target.tvOpentime = null;
    target.etReason = null;
    target.etDescription = null;
    target.rbSelfTrue = null;
    target.etRemark = null;
  }
}
