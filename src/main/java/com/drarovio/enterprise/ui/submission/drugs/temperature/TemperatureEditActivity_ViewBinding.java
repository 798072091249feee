/*
 * Connects TemperatureEditActivity's view fields to the views in its layout and later clears them,
 * using ButterKnife. The constructor looks up each id in the given view and assigns the result to
 * the matching field, so the fields are ready once it returns. unbind sets all of them to null and
 * detaches the target, and a second unbind throws.
 */
package com.drarovio.enterprise.ui.submission.drugs.temperature;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class TemperatureEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already cleared.
   */
  private TemperatureEditActivity target;

  /**
   * Looks the views up under the activity window's decor view, which holds the whole content
   * layout.
   */
  public TemperatureEditActivity_ViewBinding(TemperatureEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureEditActivity_ViewBinding(TemperatureEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if the id is absent or the
    // view has a different type, so removing one of these ids from the layout makes binding fail.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etTestingPlace = Utils.findRequiredViewAsType(source, R.id.et_testing_place, "field 'etTestingPlace'", FormEditView.class);
    target.etTemperature = Utils.findRequiredViewAsType(source, R.id.et_temperature, "field 'etTemperature'", FormEditView.class);
    target.etHumidity = Utils.findRequiredViewAsType(source, R.id.et_humidity, "field 'etHumidity'", FormEditView.class);
    target.etMeasures = Utils.findRequiredViewAsType(source, R.id.et_measures, "field 'etMeasures'", FormEditView.class);
    target.etRecorder = Utils.findRequiredViewAsType(source, R.id.et_recorder, "field 'etRecorder'", FormEditView.class);
    target.tvRecordingtime = Utils.findRequiredViewAsType(source, R.id.tv_recordingtime, "field 'tvRecordingtime'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
  }

  @Override
  public void unbind() {
    TemperatureEditActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etTestingPlace = null;
    target.etTemperature = null;
    target.etHumidity = null;
    target.etMeasures = null;
    target.etRecorder = null;
    target.tvRecordingtime = null;
    target.etRemark = null;
  }
}
