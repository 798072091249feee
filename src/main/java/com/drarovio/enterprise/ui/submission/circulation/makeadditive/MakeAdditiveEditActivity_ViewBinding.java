/*
 * Binds MakeAdditiveEditActivity's twelve annotated view fields through ButterKnife and clears
 * them again on unbind. Each id must exist under the root with the field's exact view class, or
 * construction throws; unbind may run only once.
 */
package com.drarovio.enterprise.ui.submission.circulation.makeadditive;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class MakeAdditiveEditActivity_ViewBinding implements Unbinder {
  private MakeAdditiveEditActivity target;

  /**
   * Roots the lookups at the window's decor view, so the activity's content view must already be
   * set.
   */
  public MakeAdditiveEditActivity_ViewBinding(MakeAdditiveEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeAdditiveEditActivity_ViewBinding(MakeAdditiveEditActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown for a missing or mistyped view.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etAdditivename = Utils.findRequiredViewAsType(source, R.id.et_additivename, "field 'etAdditivename'", FormEditView.class);
    target.tvUsedate = Utils.findRequiredViewAsType(source, R.id.tv_usedate, "field 'tvUsedate'", FormTimeView.class);
    target.etFoodname = Utils.findRequiredViewAsType(source, R.id.et_foodname, "field 'etFoodname'", FormEditView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etUsepeople = Utils.findRequiredViewAsType(source, R.id.et_usepeople, "field 'etUsepeople'", FormEditView.class);
    target.etCheckpeople = Utils.findRequiredViewAsType(source, R.id.et_checkpeople, "field 'etCheckpeople'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
  }

  @Override
  public void unbind() {
    MakeAdditiveEditActivity target = this.target;
    // Clearing target before the fields makes any later unbind fail here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its listeners and submit must not run
    // after unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etAdditivename = null;
    target.tvUsedate = null;
    target.etFoodname = null;
    target.etAmount = null;
    target.etUsepeople = null;
    target.etCheckpeople = null;
    target.etRemark = null;
  }
}
