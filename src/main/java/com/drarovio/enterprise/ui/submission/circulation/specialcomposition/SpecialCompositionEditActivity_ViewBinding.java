/*
 * Butter Knife binder for SpecialCompositionEditActivity. The constructor fills the activity's
 * seven @BindView fields from a view tree by id and type. unbind sets those fields back to null.
 */
package com.drarovio.enterprise.ui.submission.circulation.specialcomposition;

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

public class SpecialCompositionEditActivity_ViewBinding implements Unbinder {
    private SpecialCompositionEditActivity target;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public SpecialCompositionEditActivity_ViewBinding(SpecialCompositionEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpecialCompositionEditActivity_ViewBinding(SpecialCompositionEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent or its view is not of the given class,
        // and the quoted field name appears in the error.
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
        SpecialCompositionEditActivity target = this.target;
        // target is nulled below, so a second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to its views after unbinding.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.etRemark = null;
        target.attachmentUploadView = null;
    }
}
