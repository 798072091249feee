/*
 * Connects the employee edit screen's views to fields of its activity, and later clears those
 * fields. The one-argument constructor uses the window's decor view as the search root and hands
 * off to the two-argument constructor. That constructor finds each view by id through
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type. unbind
 * clears the stored target before nulling the fields, so it works once and a second call throws.
 */
package com.drarovio.enterprise.ui.employee;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class EmployeeEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private EmployeeEditActivity target;

  public EmployeeEditActivity_ViewBinding(EmployeeEditActivity target) {
    // The decor view covers the whole window, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeEditActivity_ViewBinding(EmployeeEditActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message if the lookup fails, which
    // makes a missing id easy to trace.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The field name and the id differ here: the submit control is the view with id btn_right, and
    // it is a TextView rather than a button.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnSubmit'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", FormEditView.class);
    target.ns_gender = Utils.findRequiredViewAsType(source, R.id.ns_gender, "field 'ns_gender'", FormSpinnerView.class);
    target.ns_employeeType = Utils.findRequiredViewAsType(source, R.id.ns_employeeType, "field 'ns_employeeType'", FormSpinnerView.class);
    target.et_ID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'et_ID'", FormEditView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", FormEditView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditView.class);
    target.et_profession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'et_profession'", FormEditView.class);
    target.et_jkzID = Utils.findRequiredViewAsType(source, R.id.et_jkzID, "field 'et_jkzID'", FormEditView.class);
    target.et_jkzUnit = Utils.findRequiredViewAsType(source, R.id.et_jkzUnit, "field 'et_jkzUnit'", FormEditView.class);
    target.tv_jkzEndtime = Utils.findRequiredViewAsType(source, R.id.tv_jkzEndtime, "field 'tv_jkzEndtime'", FormTimeView.class);
    target.layout_fordrug = Utils.findRequiredViewAsType(source, R.id.layout_fordrug, "field 'layout_fordrug'", LinearLayout.class);
    target.ns_education = Utils.findRequiredViewAsType(source, R.id.ns_education, "field 'ns_education'", FormSpinnerView.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", FormEditView.class);
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", FormEditView.class);
    target.ns_zyzsType = Utils.findRequiredViewAsType(source, R.id.ns_zyzsType, "field 'ns_zyzsType'", FormSpinnerView.class);
    target.et_zyzsID = Utils.findRequiredViewAsType(source, R.id.et_zyzsID, "field 'et_zyzsID'", FormEditView.class);
    target.tv_zyzsStarttime = Utils.findRequiredViewAsType(source, R.id.tv_zyzsStarttime, "field 'tv_zyzsStarttime'", FormTimeView.class);
    target.tv_zyzsEndtime = Utils.findRequiredViewAsType(source, R.id.tv_zyzsEndtime, "field 'tv_zyzsEndtime'", FormTimeView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call sees null and throws instead of running again.
    EmployeeEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of these fields in the activity gets null.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnSubmit = null;
    target.et_name = null;
    target.ns_gender = null;
    target.ns_employeeType = null;
    target.et_ID = null;
    target.et_address = null;
    target.et_phone = null;
    target.et_profession = null;
    target.et_jkzID = null;
    target.et_jkzUnit = null;
    target.tv_jkzEndtime = null;
    target.layout_fordrug = null;
    target.ns_education = null;
    target.et_major = null;
    target.et_school = null;
    target.ns_zyzsType = null;
    target.et_zyzsID = null;
    target.tv_zyzsStarttime = null;
    target.tv_zyzsEndtime = null;
    target.attachmentUploadView = null;
  }
}
