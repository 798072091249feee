/*
 * Connects each view field of RecallEditActivity to its layout view and disconnects them again.
 * The constructor looks up every resource id under a root view and casts the result to the field's
 * declared type. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and the quoted field description names the failing field in that error. unbind clears the
 * stored target and then sets every bound field back to null.
 */
package com.drarovio.enterprise.ui.submission.production.productrcall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class RecallEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were bound. A null value marks that unbind has already run.
     */
    private RecallEditActivity target;

    public RecallEditActivity_ViewBinding(RecallEditActivity target) {
        // With no root view given, the activity window's decor view is used, so ids anywhere in
        // the content layout can be found.
        this(target,target.getWindow().getDecorView());
    }

    public RecallEditActivity_ViewBinding(RecallEditActivity target, View view) {
        this.target = target;

        // The field assignments must match the @BindView ids and types declared on
        // RecallEditActivity. Adding or renaming a bound field there means changing this
        // constructor and unbind together.
        target.btnBack = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(view, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.spinnerTypeflag = Utils.findRequiredViewAsType(view, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(view, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        target.etRecallName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etRecallName'", FormEditButton.class);
        target.etRecallSpecification = Utils.findRequiredViewAsType(view, R.id.et_specification, "field 'etRecallSpecification'", FormEditButton.class);
        target.etRecallAmount = Utils.findRequiredViewAsType(view, R.id.et_amount, "field 'etRecallAmount'", FormEditView.class);
        target.etRecallBatchNumber = Utils.findRequiredViewAsType(view, R.id.et_batchnumber, "field 'etRecallBatchNumber'", FormEditView.class);
        target.etRecallReason = Utils.findRequiredViewAsType(view, R.id.et_reason, "field 'etRecallReason'", FormEditView.class);
        target.etRecallHandle = Utils.findRequiredViewAsType(view, R.id.et_handle, "field 'etRecallHandle'", FormEditView.class);
        target.etRecallResult = Utils.findRequiredViewAsType(view, R.id.et_result, "field 'etRecallResult'", FormEditView.class);
        target.tvProductionTime = Utils.findRequiredViewAsType(view, R.id.tv_productiontime, "field 'tvProductionTime'", FormTimeView.class);
        target.etRecallRemark = Utils.findRequiredViewAsType(view, R.id.et_remark, "field 'etRecallRemark'", FormEditView.class);
        target.btnAddDetails = Utils.findRequiredViewAsType(view, R.id.btn_addDetails, "field 'btnAddDetails'", Button.class);
        target.detailsRecyclerView = Utils.findRequiredViewAsType(view, R.id.details_recyclerview, "field 'detailsRecyclerView'", RecyclerView.class);
        target.attachmentUploadView = Utils.findRequiredViewAsType(view, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
    }

    @Override
    public void unbind() {
        RecallEditActivity target = this.target;
        // A second unbind call fails fast instead of clearing the fields of an activity that is
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so this binding holds no reference to the
        // activity afterwards.
        this.target = null;

        // Each field bound in the constructor is reset here, so the activity keeps no view
        // references after unbinding.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.etRecallName = null;
        target.etRecallSpecification = null;
        target.etRecallAmount = null;
        target.etRecallBatchNumber = null;
        target.etRecallReason = null;
        target.etRecallHandle = null;
        target.etRecallResult = null;
        target.tvProductionTime = null;
        target.etRecallRemark = null;
        target.btnAddDetails = null;
        target.detailsRecyclerView = null;
        target.attachmentUploadView = null;
    }
}
