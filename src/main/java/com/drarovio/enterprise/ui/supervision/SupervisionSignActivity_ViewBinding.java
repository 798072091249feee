/*
 * Connects the sign activity's seven view fields, including the name, phone and code inputs and
 * both buttons, to views found by id, and clears them again in unbind. The one-argument
 * constructor searches the window's decor view. unbind can run only once; after it, every bound
 * field is null.
 */
package com.drarovio.enterprise.ui.supervision;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class SupervisionSignActivity_ViewBinding implements Unbinder {
    private SupervisionSignActivity target;

    @UiThread
    public SupervisionSignActivity_ViewBinding(SupervisionSignActivity target) {
        // The decor view is the window's root, so any id in the activity's content layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupervisionSignActivity_ViewBinding(SupervisionSignActivity target, View source) {
        this.target = target;

        // Each lookup needs the id to exist with the stated type; the quoted field name identifies
        // the field in the error otherwise.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.edit_name = Utils.findRequiredViewAsType(source, R.id.sign_page_name, "field 'edit_name'", EditText.class);
        target.edit_phone = Utils.findRequiredViewAsType(source, R.id.sign_page_phone, "field 'edit_phone'", EditText.class);
        target.btn_sendCode = Utils.findRequiredViewAsType(source, R.id.sign_page_btn_sendcode, "field 'btn_sendCode'", Button.class);
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.sign_page_code, "field 'edit_code'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.sign_page_btn_submit, "field 'btn_submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupervisionSignActivity target = this.target;
        // Clearing target first makes a repeated unbind throw rather than silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.edit_name = null;
        target.edit_phone = null;
        target.btn_sendCode = null;
        target.edit_code = null;
        target.btn_submit = null;
    }
}
