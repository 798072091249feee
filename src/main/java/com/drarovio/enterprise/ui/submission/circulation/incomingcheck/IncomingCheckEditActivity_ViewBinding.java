/*
 * Binds the activity's @BindView fields with ButterKnife. The constructors look up each id in the
 * source view and assign it to the matching field, cast to the declared type. unbind later clears
 * all of them and may run only once.
 */
package com.drarovio.enterprise.ui.submission.circulation.incomingcheck;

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

public class IncomingCheckEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private IncomingCheckEditActivity target;

    public IncomingCheckEditActivity_ViewBinding(IncomingCheckEditActivity target) {
        // Without an explicit source, lookups search the window's decor view, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public IncomingCheckEditActivity_ViewBinding(IncomingCheckEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or the view is not of the given class;
        // the quoted field name is used in its error message.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        target.tvIncomingDate = Utils.findRequiredViewAsType(source, R.id.tv_incomingtime, "field 'tvIncomingDate'", FormTimeView.class);
        target.etSuppliername = Utils.findRequiredViewAsType(source, R.id.et_suppliername, "field 'etSuppliername'", FormEditView.class);
        target.etSupplierAddress = Utils.findRequiredViewAsType(source, R.id.et_supplier_address, "field 'etSupplierAddress'", FormEditView.class);
        target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", FormEditView.class);
        // Assignment order differs from field declaration order, which has no effect since each
        // lookup is independent.
        target.spinnerFoodtype = Utils.findRequiredViewAsType(source, R.id.spinner_foodtype, "field 'spinnerFoodtype'", FormSpinnerView.class);
        target.etFoodname = Utils.findRequiredViewAsType(source, R.id.et_foodname, "field 'etFoodname'", FormEditView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
        target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditView.class);
        target.tvProductDate = Utils.findRequiredViewAsType(source, R.id.tv_product_date, "field 'tvProductDate'", FormTimeView.class);
        target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
        target.etShelfLife = Utils.findRequiredViewAsType(source, R.id.et_shelf_life, "field 'etShelfLife'", FormEditView.class);
        target.etAppearance = Utils.findRequiredViewAsType(source, R.id.et_appearance, "field 'etAppearance'", FormEditView.class);
        target.etTemperature = Utils.findRequiredViewAsType(source, R.id.et_temperature, "field 'etTemperature'", FormEditView.class);
        target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
    }

    @Override
    public void unbind() {
        IncomingCheckEditActivity target = this.target;
        // A second unbind finds target null and throws, so each binding is cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the target is marked unbound while its views
        // are released.
        this.target = null;

        // Nulling every bound view drops the activity's references to the layout so the views can
        // be garbage-collected.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.tvIncomingDate = null;
        target.etSuppliername = null;
        target.etSupplierAddress = null;
        target.etContactPhone = null;
        target.spinnerFoodtype = null;
        target.etFoodname = null;
        target.etAmount = null;
        target.etSpecification = null;
        target.tvProductDate = null;
        target.etBatchnumber = null;
        target.etShelfLife = null;
        target.etAppearance = null;
        target.etTemperature = null;
        target.attachmentUploadView = null;
    }
}
