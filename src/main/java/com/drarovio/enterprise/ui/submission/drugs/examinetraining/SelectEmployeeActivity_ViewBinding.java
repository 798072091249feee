/*
 * Binds the title bar, the select-all CheckBox and the RecyclerView of a SelectEmployeeActivity to
 * its fields, and releases them on unbind.
 */
package com.drarovio.enterprise.ui.submission.drugs.examinetraining;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SelectEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the fields have already been released.
   */
  private SelectEmployeeActivity target;

  public SelectEmployeeActivity_ViewBinding(SelectEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if its id is missing or of another class. btn_right is bound as a TextView
   * and btn_all as a CheckBox, so the layout must provide those types.
   */
  public SelectEmployeeActivity_ViewBinding(SelectEmployeeActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btnAll'", CheckBox.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectEmployeeActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners set in bindListener still reference the views themselves, but the activity's
    // fields are null after this.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.btnAll = null;
    target.mRecyclerView = null;
  }
}
