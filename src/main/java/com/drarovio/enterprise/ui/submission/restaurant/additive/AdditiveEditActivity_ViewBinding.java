/*
 * Assigns the activity's view fields from layout views by id, checking that each view exists and
 * has the expected type, and clears them again on unbind. The one-argument constructor searches
 * the window's decor view; the two-argument one searches any given root. unbind works once and
 * throws on a second call.
 */
package com.drarovio.enterprise.ui.submission.restaurant.additive;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class AdditiveEditActivity_ViewBinding implements Unbinder {
    private AdditiveEditActivity target;

    /**
     * The decor view is the root, so the views can only be found once the layout has been set on
     * the window.
     */
    public AdditiveEditActivity_ViewBinding(AdditiveEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdditiveEditActivity_ViewBinding(AdditiveEditActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field's name if the id is missing under source or the view
        // has another type, so a layout mismatch fails at bind time.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        target.etAdditivename = Utils.findRequiredViewAsType(source, R.id.et_additivename, "field 'etAdditivename'", FormEditView.class);
        target.tvProductdate = Utils.findRequiredViewAsType(source, R.id.tv_productdate, "field 'tvProductdate'", FormTimeView.class);
        target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
        target.tvUsedate = Utils.findRequiredViewAsType(source, R.id.tv_usedate, "field 'tvUsedate'", FormTimeView.class);
        target.etFoodname = Utils.findRequiredViewAsType(source, R.id.et_foodname, "field 'etFoodname'", FormEditView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
        target.etUsepeople = Utils.findRequiredViewAsType(source, R.id.et_usepeople, "field 'etUsepeople'", FormEditView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
        target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind hits the null check and
        // throws instead of running again.
        AdditiveEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.etAdditivename = null;
        target.tvProductdate = null;
        target.etBatchnumber = null;
        target.tvUsedate = null;
        target.etFoodname = null;
        target.etAmount = null;
        target.etUsepeople = null;
        target.etRemark = null;
        target.attachmentUploadView = null;
    }
}
