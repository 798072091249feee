/*
 * Fills the annotated view fields of SearchNameDialog from its inflated layout and nulls them
 * again on unbind. The dialog's ButterKnife.bind call in onCreate reaches this class, so the
 * layout has to be set first.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;

public class SearchNameDialog_ViewBinding implements Unbinder {
  private SearchNameDialog target;

  public SearchNameDialog_ViewBinding(SearchNameDialog target) {
    // The dialog window's decor view is the search root, which holds the views only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchNameDialog_ViewBinding(SearchNameDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if an id is missing from the layout or the
    // view is of another type.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchNameDialog target = this.target;
    // A second unbind throws; target is cleared first so the binding is marked used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etName = null;
    target.btnSearch = null;
  }
}
