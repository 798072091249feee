/*
 * Wires the eleven views of a defect-handling row into DefectListAdapter.ViewHolder and releases
 * them again. The constructor finds each view by id under the inflated row and assigns it to the
 * matching field. unbind clears the holder reference first and then nulls each field. A second
 * unbind throws.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class DefectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the already-cleared marker.
   */
  private DefectListAdapter.ViewHolder target;

  public DefectListAdapter$ViewHolder_ViewBinding(DefectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once, with the quoted field name in the message.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemProductiontime = Utils.findRequiredViewAsType(source, R.id.item_productiontime, "field 'itemProductiontime'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemReportno = Utils.findRequiredViewAsType(source, R.id.item_reportno, "field 'itemReportno'", FormTextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", FormTextView.class);
    target.itemResult = Utils.findRequiredViewAsType(source, R.id.item_result, "field 'itemResult'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // The image strip is looked up by R.id.imgs, so item_p_defecthandle must declare that id.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'itemImgs'", MultiImageView.class);
  }

  /**
   * Releases the views so the holder stops referencing the row.
   */
  @Override
  public void unbind() {
    DefectListAdapter.ViewHolder target = this.target;
    // Guards against double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eleven fields the constructor set; keep the two lists matched.
    target.itemTargetTime = null;
    target.itemName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemProductiontime = null;
    target.itemBatchnumber = null;
    target.itemReportno = null;
    target.itemDesc = null;
    target.itemResult = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
