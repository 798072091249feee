/*
 * Fills FeedbackActivity's ten view fields by id from a view tree and nulls them on unbind. These
 * are the title-bar back button, title and submit text, the platform spinner, and six text inputs.
 * findRequiredViewAsType receives a field description to use in its error when a view is missing
 * or has the wrong type. Each field must exist in the layout with the stated type.
 */
package com.drarovio.enterprise.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.nicespinner.NiceSpinner;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, held until unbind. Null means the bindings are already cleared.
     */
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The right-hand title-bar view is bound as a TextView; FeedbackActivity uses it as its
        // submit action.
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        // The spinner is looked up as NiceSpinner, so the layout's ns_platform view must be of
        // that type.
        target.ns_platform = Utils.findRequiredViewAsType(source, R.id.ns_platform, "field 'ns_platform'", NiceSpinner.class);
        target.et_version = Utils.findRequiredViewAsType(source, R.id.et_version, "field 'et_version'", EditText.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
        target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // Throws on a second call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field is null, so any callback that still touches them would fail.
        target.btnBack = null;
        target.txtTitle = null;
        target.btnRight = null;
        target.ns_platform = null;
        target.et_version = null;
        target.et_contact = null;
        target.et_phone = null;
        target.et_content = null;
        target.et_mail = null;
        target.et_qq = null;
    }
}
