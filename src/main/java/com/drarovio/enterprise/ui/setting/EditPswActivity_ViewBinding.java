/*
 * Fills EditPswActivity's six view fields by id from a view tree and nulls them again on unbind.
 * findRequiredViewAsType receives a field description to use in its error when a view is missing
 * or has the wrong type. An instance can be unbound once only.
 */
package com.drarovio.enterprise.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.NumberLetterEditText;

public class EditPswActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Null here marks the bindings as cleared.
     */
    private EditPswActivity target;

    public EditPswActivity_ViewBinding(EditPswActivity target) {
        // Uses the activity window's decor view as the root, so the layout must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public EditPswActivity_ViewBinding(EditPswActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The old-password field must be a NumberLetterEditText in the layout, or this lookup
        // fails.
        target.editOldpsw = Utils.findRequiredViewAsType(source, R.id.edit_oldpsw, "field 'editOldpsw'", NumberLetterEditText.class);
        target.editNewpsw = Utils.findRequiredViewAsType(source, R.id.edit_newpsw, "field 'editNewpsw'", EditText.class);
        target.editNewpsw2 = Utils.findRequiredViewAsType(source, R.id.edit_newpsw2, "field 'editNewpsw2'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        EditPswActivity target = this.target;
        // A second call throws, because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind hits the check above
        // instead of touching the activity.
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.editOldpsw = null;
        target.editNewpsw = null;
        target.editNewpsw2 = null;
        target.btnSubmit = null;
    }
}
