/*
 * Binds the eight FormTextView fields of TemperatureListAdapter.ViewHolder to the views of a row
 * and clears them in unbind. The constructor searches the given root view by ID for each field,
 * and unbind nulls the same fields. Both lists have to match the holder's @BindView fields.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class TemperatureListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TemperatureListAdapter.ViewHolder target;

  public TemperatureListAdapter$ViewHolder_ViewBinding(TemperatureListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing or the view is not a FormTextView. The
    // field text is used only in that message.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemTestingPlace = Utils.findRequiredViewAsType(source, R.id.item_testing_place, "field 'itemTestingPlace'", FormTextView.class);
    target.itemTemperature = Utils.findRequiredViewAsType(source, R.id.item_temperature, "field 'itemTemperature'", FormTextView.class);
    target.itemHumidity = Utils.findRequiredViewAsType(source, R.id.item_humidity, "field 'itemHumidity'", FormTextView.class);
    target.itemMeasures = Utils.findRequiredViewAsType(source, R.id.item_measures, "field 'itemMeasures'", FormTextView.class);
    target.itemRecorder = Utils.findRequiredViewAsType(source, R.id.item_recorder, "field 'itemRecorder'", FormTextView.class);
    target.itemRecordingtime = Utils.findRequiredViewAsType(source, R.id.item_recordingtime, "field 'itemRecordingtime'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
  }

  @Override
  public void unbind() {
    TemperatureListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind fails on the check above.
    this.target = null;

    // Releases the holder's references to the row's views.
    target.itemTargetTime = null;
    target.itemTestingPlace = null;
    target.itemTemperature = null;
    target.itemHumidity = null;
    target.itemMeasures = null;
    target.itemRecorder = null;
    target.itemRecordingtime = null;
    target.itemRemark = null;
  }
}
