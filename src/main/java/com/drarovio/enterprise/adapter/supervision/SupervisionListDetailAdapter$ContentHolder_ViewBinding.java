/*
 * Wires the five views of a detail-row holder from its inflated row and releases them again later.
 * The constructor looks up each view by its layout id and checks it against the expected widget
 * type. Butter Knife's required lookup throws if a view is missing, so the row layout must contain
 * all five ids. unbind clears those holder fields along with the stored target, so it can be
 * called only once.
 */
package com.drarovio.enterprise.adapter.supervision;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SupervisionListDetailAdapter$ContentHolder_ViewBinding implements Unbinder {
  private SupervisionListDetailAdapter.ContentHolder target;

  public SupervisionListDetailAdapter$ContentHolder_ViewBinding(SupervisionListDetailAdapter.ContentHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
    target.layoutReflection = Utils.findRequiredViewAsType(source, R.id.layout_reflection, "field 'layoutReflection'", LinearLayout.class);
    target.tvReflectiont = Utils.findRequiredViewAsType(source, R.id.tv_reflection, "field 'tvReflectiont'", TextView.class);
    target.imgReflection = Utils.findRequiredViewAsType(source, R.id.img_reflection, "field 'imgReflection'", ImageView.class);
  }

  @Override
  public void unbind() {
    SupervisionListDetailAdapter.ContentHolder target = this.target;
    // The target is nulled on the first call, so any second call reaches this check and throws;
    // each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgContent = null;
    target.layoutReflection = null;
    target.tvReflectiont = null;
    target.imgReflection = null;
  }
}
