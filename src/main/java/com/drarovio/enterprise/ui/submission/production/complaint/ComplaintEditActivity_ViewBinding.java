/*
 * Connects each @BindView field of ComplaintEditActivity to its view through Butter Knife and
 * clears them all on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one accepts any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is missing or the view has another type;
 * the quoted field description is passed along for that failure message.
 */
package com.drarovio.enterprise.ui.submission.production.complaint;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class ComplaintEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity stays referenced until unbind. A null value marks the bindings as already
     * cleared.
     */
    private ComplaintEditActivity target;

    public ComplaintEditActivity_ViewBinding(ComplaintEditActivity target) {
        // The decor view is used as the root, so ids anywhere in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public ComplaintEditActivity_ViewBinding(ComplaintEditActivity target, View source) {
        this.target = target;

        // Each id is paired with the field carrying the same @BindView id, and the view is cast to
        // that field's declared type.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        target.etComplainComplaint = Utils.findRequiredViewAsType(source, R.id.et_complain_complaint, "field 'etComplainComplaint'", FormEditView.class);
        target.etComplainPhone = Utils.findRequiredViewAsType(source, R.id.et_complain_phone, "field 'etComplainPhone'", FormEditView.class);
        target.etComplainName = Utils.findRequiredViewAsType(source, R.id.et_complain_name, "field 'etComplainName'", FormEditButton.class);
        target.etComplainAmount = Utils.findRequiredViewAsType(source, R.id.et_complain_amount, "field 'etComplainAmount'", FormEditView.class);
        target.etComplainSpecification = Utils.findRequiredViewAsType(source, R.id.et_complain_specification, "field 'etComplainSpecification'", FormEditButton.class);
        // The time fields' ids do not follow their field names; tv_complain_production_time and
        // tv_complain_handle_time feed tvProductionTime and tvHandleTime.
        target.tvProductionTime = Utils.findRequiredViewAsType(source, R.id.tv_complain_production_time, "field 'tvProductionTime'", FormTimeView.class);
        target.etComplainBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_complain_batchnumber, "field 'etComplainBatchnumber'", FormEditView.class);
        target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_complain_handle_time, "field 'tvHandleTime'", FormTimeView.class);
        target.etComplainHandler = Utils.findRequiredViewAsType(source, R.id.et_complain_handler, "field 'etComplainHandler'", FormEditView.class);
        target.etComplainContent = Utils.findRequiredViewAsType(source, R.id.et_complain_content, "field 'etComplainContent'", FormEditView.class);
        target.etComplainHandle = Utils.findRequiredViewAsType(source, R.id.et_complain_handle, "field 'etComplainHandle'", FormEditView.class);
        target.etComplainResult = Utils.findRequiredViewAsType(source, R.id.et_complain_result, "field 'etComplainResult'", FormEditView.class);
        target.etComplainRemark = Utils.findRequiredViewAsType(source, R.id.et_complain_remark, "field 'etComplainRemark'", FormEditView.class);
        target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
    }

    @Override
    public void unbind() {
        ComplaintEditActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so this binder drops its reference to the
        // activity.
        this.target = null;

        // All nineteen bound view fields are nulled, one for each @BindView field in the activity.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.etComplainComplaint = null;
        target.etComplainPhone = null;
        target.etComplainName = null;
        target.etComplainAmount = null;
        target.etComplainSpecification = null;
        target.tvProductionTime = null;
        target.etComplainBatchnumber = null;
        target.tvHandleTime = null;
        target.etComplainHandler = null;
        target.etComplainContent = null;
        target.etComplainHandle = null;
        target.etComplainResult = null;
        target.etComplainRemark = null;
        target.attachmentUploadView = null;
    }
}
