/*
 * Binds a CameraListHolder's two TextView fields to the views with matching ids in the item view,
 * and sets them back to null on unbind.
 */
package com.drarovio.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class CameraListAdapter$CameraListHolder_ViewBinding implements Unbinder {
  private CameraListAdapter.CameraListHolder target;

  public CameraListAdapter$CameraListHolder_ViewBinding(CameraListAdapter.CameraListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemPlayback = Utils.findRequiredViewAsType(source, R.id.item_playback, "field 'itemPlayback'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraListAdapter.CameraListHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemPlayback = null;
  }
}
