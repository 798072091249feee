/*
 * Connects the seven view fields of WSBasicInfoFragment to the views of an inflated layout, and
 * later clears them. The constructor looks up each id in source and casts the view to the field's
 * declared type, failing if a view is absent. unbind sets the same fields to null and drops the
 * target, so it can run only once per binding.
 */
package com.drarovio.enterprise.ui.warning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class WSBasicInfoFragment_ViewBinding implements Unbinder {
  private WSBasicInfoFragment target;

  public WSBasicInfoFragment_ViewBinding(WSBasicInfoFragment target, View source) {
    this.target = target;

    target.licenseStatus = Utils.findRequiredViewAsType(source, R.id.license_status, "field 'licenseStatus'", TextView.class);
    target.licenseExpiredDays = Utils.findRequiredViewAsType(source, R.id.license_expired_days, "field 'licenseExpiredDays'", TextView.class);
    target.licenseExpiredLayout = Utils.findRequiredViewAsType(source, R.id.license_expired_layout, "field 'licenseExpiredLayout'", LinearLayout.class);
    target.employeeCount = Utils.findRequiredViewAsType(source, R.id.employee_count, "field 'employeeCount'", TextView.class);
    target.healthExpiredCount = Utils.findRequiredViewAsType(source, R.id.health_expired_count, "field 'healthExpiredCount'", TextView.class);
    target.healthExpiredLayout = Utils.findRequiredViewAsType(source, R.id.health_expired_layout, "field 'healthExpiredLayout'", LinearLayout.class);
    target.selfCheckInfo = Utils.findRequiredViewAsType(source, R.id.selfcheck_info, "field 'selfCheckInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    WSBasicInfoFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released while the fragment object lives on; any code
    // that touches them afterwards sees null.
    target.licenseStatus = null;
    target.licenseExpiredDays = null;
    target.licenseExpiredLayout = null;
    target.employeeCount = null;
    target.healthExpiredCount = null;
    target.healthExpiredLayout = null;
    target.selfCheckInfo = null;
  }
}
