/*
 * Connects the form views of DisinfectionEditActivity to its fields by looking each one up by id
 * under a root view, and releases them in unbind. Binding happens in the constructor, so the
 * layout must already be set on the activity. unbind clears the target reference first, then nulls
 * each field.
 */
package com.drarovio.enterprise.ui.submission.restaurant.disinfection;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class DisinfectionEditActivity_ViewBinding implements Unbinder {
  private DisinfectionEditActivity target;

  public DisinfectionEditActivity_ViewBinding(DisinfectionEditActivity target) {
    // Delegates with the decor view as the root, which covers everything inflated into the
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public DisinfectionEditActivity_ViewBinding(DisinfectionEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field if the id is absent
    // or the view is not of the given class. A renamed layout id therefore breaks here when
    // binding runs, rather than later as a null.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.spinnerMethod = Utils.findRequiredViewAsType(source, R.id.spinner_method, "field 'spinnerMethod'", FormSpinnerView.class);
    target.spinnerObject = Utils.findRequiredViewAsType(source, R.id.spinner_object, "field 'spinnerObject'", FormSpinnerView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", FormTextView.class);
    target.tvConcentration = Utils.findRequiredViewAsType(source, R.id.tv_concentration, "field 'tvConcentration'", FormTextView.class);
    target.tvDisinfectDuration = Utils.findRequiredViewAsType(source, R.id.tv_disinfect_duration, "field 'tvDisinfectDuration'", FormTextView.class);
    target.etManager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etManager'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
  }

  @Override
  public void unbind() {
    DisinfectionEditActivity target = this.target;
    // A second call to unbind fails this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any later use of them in the
    // activity throws NullPointerException.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.spinnerMethod = null;
    target.spinnerObject = null;
    target.tvTemperature = null;
    target.tvConcentration = null;
    target.tvDisinfectDuration = null;
    target.etManager = null;
    target.etRemark = null;
  }
}
