/*
 * Finds the photo viewer's back button, title, pager and page counter by resource id and stores
 * them in the activity's fields; unbind clears them again. The pager must be a HackyViewPager in
 * the layout, and any missing or mistyped view throws.
 */
package com.drarovio.enterprise.ui.photoview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.photoview_viewpager, "field 'mPager'", HackyViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.photoview_count, "field 'mIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable while the field is nulled; calling unbind twice
    // throws.
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mPager = null;
    target.mIndicator = null;
  }
}
