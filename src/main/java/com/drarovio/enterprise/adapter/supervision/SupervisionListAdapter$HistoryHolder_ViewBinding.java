/*
 * Connects one supervision-history card's views to the fields of
 * SupervisionListAdapter.HistoryHolder, and releases them again. The constructor resolves each id
 * under the card's root view and stores the view on the holder, cast to the field's type. unbind
 * clears them and can succeed only once.
 */
package com.drarovio.enterprise.adapter.supervision;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class SupervisionListAdapter$HistoryHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been released.
   */
  private SupervisionListAdapter.HistoryHolder target;

  public SupervisionListAdapter$HistoryHolder_ViewBinding(SupervisionListAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view is not of the requested class, so the card layout must contain all ten ids with
    // matching widget types.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", FormTextView.class);
    target.itemManager = Utils.findRequiredViewAsType(source, R.id.item_manager, "field 'itemManager'", FormTextView.class);
    target.itemAttendant = Utils.findRequiredViewAsType(source, R.id.item_attendant, "field 'itemAttendant'", FormTextView.class);
    target.itemAttendantPhone = Utils.findRequiredViewAsType(source, R.id.item_attendant_phone, "field 'itemAttendantPhone'", FormTextView.class);
    target.itemResult = Utils.findRequiredViewAsType(source, R.id.item_result, "field 'itemResult'", FormTextView.class);
    // Here and in the next two lookups the field name and the id differ; the quoted string only
    // labels errors.
    target.itemContentRV = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContentRV'", RecyclerView.class);
    target.itemExtraLayout = Utils.findRequiredViewAsType(source, R.id.item_extraLayout, "field 'itemExtraLayout'", LinearLayout.class);
    target.itemExtraRV = Utils.findRequiredViewAsType(source, R.id.item_extra, "field 'itemExtraRV'", RecyclerView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    SupervisionListAdapter.HistoryHolder target = this.target;
    // Checked before clearing, so a repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemTime = null;
    target.itemManager = null;
    target.itemAttendant = null;
    target.itemAttendantPhone = null;
    target.itemResult = null;
    target.itemContentRV = null;
    target.itemExtraLayout = null;
    target.itemExtraRV = null;
    target.itemImgs = null;
  }
}
