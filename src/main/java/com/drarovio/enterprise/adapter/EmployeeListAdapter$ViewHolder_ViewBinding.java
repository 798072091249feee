/*
 * Wires each view field of an EmployeeListAdapter.ViewHolder to its view in the inflated item
 * layout, and later releases those references. The constructor looks up every field by its
 * resource ID inside the given root view. unbind clears the holder reference first and then nulls
 * each field, so the holder can drop its views. unbind may run only once per binding; a second
 * call throws.
 */
package com.drarovio.enterprise.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class EmployeeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private EmployeeListAdapter.ViewHolder target;

  public EmployeeListAdapter$ViewHolder_ViewBinding(EmployeeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the ID and casts the view to the given class. ButterKnife's
    // Utils throws, with the quoted field name in the message, when a view is missing or of
    // another type. So a layout change that drops or retypes one of these IDs fails here, when the
    // holder is created, rather than later at bind time.
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.name, "field 'employeeName'", FormTextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", FormTextView.class);
    target.employeeType = Utils.findRequiredViewAsType(source, R.id.employee_type, "field 'employeeType'", FormTextView.class);
    target.IDNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'IDNumber'", FormTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", FormTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", FormTextView.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'profession'", FormTextView.class);
    target.jkzID = Utils.findRequiredViewAsType(source, R.id.tv_jkzID, "field 'jkzID'", FormTextView.class);
    target.jkzUnit = Utils.findRequiredViewAsType(source, R.id.tv_jkzUnit, "field 'jkzUnit'", FormTextView.class);
    target.jkzEndtime = Utils.findRequiredViewAsType(source, R.id.tv_jkzEndtime, "field 'jkzEndtime'", FormTextView.class);
    // The only field that is not a FormTextView: the container whose visibility the adapter
    // toggles.
    target.layoutFordrug = Utils.findRequiredViewAsType(source, R.id.layout_fordrug, "field 'layoutFordrug'", LinearLayout.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'education'", FormTextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'major'", FormTextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'school'", FormTextView.class);
    target.zyzsType = Utils.findRequiredViewAsType(source, R.id.tv_zyzsType, "field 'zyzsType'", FormTextView.class);
    target.zyzsID = Utils.findRequiredViewAsType(source, R.id.tv_zyzsID, "field 'zyzsID'", FormTextView.class);
    target.zyzsStarttime = Utils.findRequiredViewAsType(source, R.id.tv_zyzsStarttime, "field 'zyzsStarttime'", FormTextView.class);
    target.zyzsEndtime = Utils.findRequiredViewAsType(source, R.id.tv_zyzsEndtime, "field 'zyzsEndtime'", FormTextView.class);
    target.imgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'imgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    EmployeeListAdapter.ViewHolder target = this.target;
    // Guards against a double unbind. Copying the target into a local before nulling it lets the
    // fields below still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.employeeName = null;
    target.gender = null;
    target.employeeType = null;
    target.IDNumber = null;
    target.address = null;
    target.phone = null;
    target.profession = null;
    target.jkzID = null;
    target.jkzUnit = null;
    target.jkzEndtime = null;
    target.layoutFordrug = null;
    target.education = null;
    target.major = null;
    target.school = null;
    target.zyzsType = null;
    target.zyzsID = null;
    target.zyzsStarttime = null;
    target.zyzsEndtime = null;
    target.imgs = null;
  }
}
