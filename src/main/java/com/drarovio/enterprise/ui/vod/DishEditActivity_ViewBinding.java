/*
 * Binds the twelve view fields of DishEditActivity to views in a layout and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * accepts any root view. Each lookup uses findRequiredViewAsType, which fails with the quoted
 * field name if the id is missing or has another type. unbind may be called once.
 */
package com.drarovio.enterprise.ui.vod;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.nicespinner.NiceSpinner;

public class DishEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the already-unbound marker.
   */
  private DishEditActivity target;

  public DishEditActivity_ViewBinding(DishEditActivity target) {
    // The activity's content view must already be set, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public DishEditActivity_ViewBinding(DishEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.nsCategory = Utils.findRequiredViewAsType(source, R.id.ns_category, "field 'nsCategory'", NiceSpinner.class);
    target.nsIsHasdetail = Utils.findRequiredViewAsType(source, R.id.ns_isHasdetail, "field 'nsIsHasdetail'", NiceSpinner.class);
    target.nsIsTimePrice = Utils.findRequiredViewAsType(source, R.id.ns_isTimePrice, "field 'nsIsTimePrice'", NiceSpinner.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.etSort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'etSort'", EditText.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_recyclerview, "field 'attachRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DishEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.nsCategory = null;
    target.nsIsHasdetail = null;
    target.nsIsTimePrice = null;
    target.etName = null;
    target.etPrice = null;
    target.etDetail = null;
    target.llDetail = null;
    target.etSort = null;
    target.attachRecyclerView = null;
  }
}
