/*
 * Finds a reflection row holder's label, edit field and photo in the inflated row by id, checks
 * each view's type, and stores it on the holder. unbind clears those fields. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.drarovio.enterprise.adapter.supervision;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SupervisionReflectionAdapter$ReflectionViewHolder_ViewBinding implements Unbinder {
  private SupervisionReflectionAdapter.ReflectionViewHolder target;

  public SupervisionReflectionAdapter$ReflectionViewHolder_ViewBinding(
      SupervisionReflectionAdapter.ReflectionViewHolder target, View source) {
    this.target = target;

    target.mItemTxt = Utils.findRequiredViewAsType(source, R.id.reflection_item_txt, "field 'mItemTxt'", TextView.class);
    target.mItemEdit = Utils.findRequiredViewAsType(source, R.id.reflection_item_edit, "field 'mItemEdit'", EditText.class);
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.reflection_item_photo, "field 'mItemImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SupervisionReflectionAdapter.ReflectionViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTxt = null;
    target.mItemEdit = null;
    target.mItemImg = null;
  }
}
