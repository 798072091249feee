/*
 * Looks up each @BindView field of SpecialCounterEditActivity in a view tree and assigns it, then
 * clears those fields on unbind.
 */
package com.drarovio.enterprise.ui.submission.circulation.specialcounter;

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

public class SpecialCounterEditActivity_ViewBinding implements Unbinder {
    private SpecialCounterEditActivity target;

    public SpecialCounterEditActivity_ViewBinding(SpecialCounterEditActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialCounterEditActivity_ViewBinding(SpecialCounterEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, naming
        // the field in the message.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
        target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
    }

    @Override
    public void unbind() {
        SpecialCounterEditActivity target = this.target;
        // The target reference doubles as the bound flag: a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.etRemark = null;
        target.attachmentUploadView = null;
    }
}
