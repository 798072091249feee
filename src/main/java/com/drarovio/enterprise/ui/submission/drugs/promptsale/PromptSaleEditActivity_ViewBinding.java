/*
 * Connects PromptSaleEditActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor searches a given root and assigns each field by id, with
 * Utils.findRequiredViewAsType requiring the view to exist and have the expected class. unbind may
 * run once: it drops the activity reference and nulls every field, and a second call throws.
 */
package com.drarovio.enterprise.ui.submission.drugs.promptsale;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class PromptSaleEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private PromptSaleEditActivity target;

    public PromptSaleEditActivity_ViewBinding(PromptSaleEditActivity target) {
        // The decor view is the window's root, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PromptSaleEditActivity_ViewBinding(PromptSaleEditActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the id is missing or the view has
        // the wrong type.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        target.etDrugname = Utils.findRequiredViewAsType(source, R.id.et_drugname, "field 'etDrugname'", FormEditView.class);
        target.etDosageForm = Utils.findRequiredViewAsType(source, R.id.et_dosage_form, "field 'etDosageForm'", FormEditView.class);
        target.etCargolocation = Utils.findRequiredViewAsType(source, R.id.et_cargolocation, "field 'etCargolocation'", FormEditView.class);
        target.etProductcompany = Utils.findRequiredViewAsType(source, R.id.et_productcompany, "field 'etProductcompany'", FormEditView.class);
        target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
        target.etApprovalnumber = Utils.findRequiredViewAsType(source, R.id.et_approvalnumber, "field 'etApprovalnumber'", FormEditView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", FormEditView.class);
        target.tvExpirydate = Utils.findRequiredViewAsType(source, R.id.tv_expirydate, "field 'tvExpirydate'", FormTimeView.class);
        target.etGhfName = Utils.findRequiredViewAsType(source, R.id.et_ghf_name, "field 'etGhfName'", FormEditView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    }

    @Override
    public void unbind() {
        // Copies the reference to a local so the fields can still be nulled after this.target is
        // cleared.
        PromptSaleEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any listener or method that reads these fields sees null, so nothing
        // may touch the views once unbind has run.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.etDrugname = null;
        target.etDosageForm = null;
        target.etCargolocation = null;
        target.etProductcompany = null;
        target.etBatchnumber = null;
        target.etApprovalnumber = null;
        target.etAmount = null;
        target.etUnit = null;
        target.tvExpirydate = null;
        target.etGhfName = null;
        target.etRemark = null;
    }
}
