/*
 * Binds each @BindView field of FoodSampleEditActivity to its view by id, and clears the fields
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root. Utils.findRequiredViewAsType looks up each id and
 * casts the view to the stated class, using the quoted field name to describe the failure when the
 * view is missing or of another type. unbind can run only once: it clears the target reference
 * first, and a second call throws IllegalStateException.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodsample;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class FoodSampleEditActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private FoodSampleEditActivity target;

    public FoodSampleEditActivity_ViewBinding(FoodSampleEditActivity target) {
        // Searching the decor view finds any id in the activity's layout, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FoodSampleEditActivity_ViewBinding(FoodSampleEditActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        // Ids and field names do not always match: R.id.et_foodname fills et_name, and
        // R.id.spinner_mealtimes fills formMealTimes.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_foodname, "field 'et_name'", FormEditView.class);
        target.tv_handletime = Utils.findRequiredViewAsType(source, R.id.tv_handletime, "field 'tv_handletime'", FormTimeView.class);
        target.et_handler = Utils.findRequiredViewAsType(source, R.id.et_handler, "field 'et_handler'", FormEditView.class);
        target.tv_sampletime = Utils.findRequiredViewAsType(source, R.id.tv_sampletime, "field 'tv_sampletime'", FormTimeView.class);
        target.formMealTimes = Utils.findRequiredViewAsType(source, R.id.spinner_mealtimes, "field 'formMealTimes'", FormSpinnerView.class);
        target.et_sampler = Utils.findRequiredViewAsType(source, R.id.et_sampler, "field 'et_sampler'", FormEditView.class);
        target.formStatus = Utils.findRequiredViewAsType(source, R.id.spinner_status, "field 'formStatus'", FormSpinnerView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", FormEditView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", FormTextView.class);
        target.tvRetentionhours = Utils.findRequiredViewAsType(source, R.id.tv_retentionhours, "field 'tvRetentionhours'", FormTextView.class);
        target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
    }

    @Override
    public void unbind() {
        FoodSampleEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a repeated call fails at the null check
        // above.
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity holds no view
        // references after unbind.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.et_name = null;
        target.tv_handletime = null;
        target.et_handler = null;
        target.tv_sampletime = null;
        target.formMealTimes = null;
        target.et_sampler = null;
        target.formStatus = null;
        target.et_remark = null;
        target.tvAmount = null;
        target.tvRetentionhours = null;
        target.attachmentUploadView = null;
    }
}
