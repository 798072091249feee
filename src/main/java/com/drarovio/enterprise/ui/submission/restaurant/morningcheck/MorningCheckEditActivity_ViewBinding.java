/*
 * Connects each view field of MorningCheckEditActivity to its view in the layout, and clears those
 * fields again. The one-argument constructor uses the window's decor view as the root; the
 * two-argument one finds each id under source with findRequiredViewAsType, which throws when a
 * view is missing or has another type, naming the quoted field in the message. unbind sets every
 * bound field to null and may run only once.
 */
package com.drarovio.enterprise.ui.submission.restaurant.morningcheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class MorningCheckEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private MorningCheckEditActivity target;

    public MorningCheckEditActivity_ViewBinding(MorningCheckEditActivity target) {
        // The decor view is the root of the whole window, so every id is looked up in the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    public MorningCheckEditActivity_ViewBinding(MorningCheckEditActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.layoutOK = Utils.findRequiredViewAsType(source, R.id.layout_ok, "field 'layoutOK'", LinearLayout.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);

        target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
        target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
        target.et_employees = Utils.findRequiredViewAsType(source, R.id.et_employees, "field 'et_employees'", FormEditView.class);
        target.et_symptom = Utils.findRequiredViewAsType(source, R.id.et_symptom, "field 'et_symptom'", FormEditView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", FormEditView.class);
    }

    @Override
    public void unbind() {
        MorningCheckEditActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding stops holding the activity even though the
        // local variable still reaches it for the lines below.
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.layoutOK = null;
        target.btnOk = null;

        target.spinnerTypeflag = null;
        target.tvTargettime = null;
        target.et_employees = null;
        target.et_symptom = null;
        target.et_remark = null;
    }
}
