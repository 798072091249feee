/*
 * Connects the view fields of InsecticideEditActivity to the views in its layout, and clears them
 * again. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id with findRequiredViewAsType, which fails, naming the quoted field,
 * when a view is missing or has another type. unbind nulls every field and may be called only
 * once.
 */
package com.drarovio.enterprise.ui.submission.restaurant.insecticide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class InsecticideEditActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind and serves as the marker that the bindings were already cleared.
     */
    private InsecticideEditActivity target;

    public InsecticideEditActivity_ViewBinding(InsecticideEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InsecticideEditActivity_ViewBinding(InsecticideEditActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);

        target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        target.spinnerName = Utils.findRequiredViewAsType(source, R.id.spinner_name, "field 'spinnerName'", FormSpinnerView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
        target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", FormEditView.class);
        // The etHandler field is bound to the id et_manager, so the field name and the layout id
        // differ on purpose and must stay paired.
        target.etHandler = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etHandler'", FormEditView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    }

    @Override
    public void unbind() {
        InsecticideEditActivity target = this.target;
        // A second call to unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;

        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.spinnerName = null;
        target.etAmount = null;
        target.etLocation = null;
        target.etHandler = null;
        target.etRemark = null;

    }
}
