/*
 * Binds the eleven view fields of ProMethodEditActivity to views found by id in the activity
 * window or a given root, and nulls them again on unbind. Each lookup checks the view's class, so
 * the layout must use FormEditButton for name and specification, FormEditView for amount and
 * remark, and FormTimeView for production time.
 */
package com.drarovio.enterprise.ui.submission.production.producthistory;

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
import com.drarovio.enterprise.common.view.FormTimeView;

public class ProMethodEditActivity_ViewBinding implements Unbinder {
    private ProMethodEditActivity target;

    public ProMethodEditActivity_ViewBinding(ProMethodEditActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ProMethodEditActivity_ViewBinding(ProMethodEditActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // has a different class.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // btn_right is a TextView that the activity uses as its submit button.
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditButton.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
        target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditButton.class);
        target.tvProductiontime = Utils.findRequiredViewAsType(source, R.id.tv_productiontime, "field 'tvProductiontime'", FormTimeView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
        target.btnAddDetails = Utils.findRequiredViewAsType(source, R.id.btn_addDetails, "field 'btnAddDetails'", Button.class);
        target.detailsRecyclerview = Utils.findRequiredViewAsType(source, R.id.details_recyclerview, "field 'detailsRecyclerview'", RecyclerView.class);
        target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
    }

    @Override
    public void unbind() {
        ProMethodEditActivity target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.etName = null;
        target.etAmount = null;
        target.etSpecification = null;
        target.tvProductiontime = null;
        target.etRemark = null;
        target.btnAddDetails = null;
        target.detailsRecyclerview = null;
        target.attachmentUploadView = null;
    }
}
