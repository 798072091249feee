/*
 * Connects the six view fields of WSSupervisionFragment to their views inside a given root and
 * releases them again. The constructor looks up each id in source and casts it, and it fails if a
 * view is missing or has another type. unbind nulls the same fields and may run only once, because
 * a second call throws.
 */
package com.drarovio.enterprise.ui.warning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class WSSupervisionFragment_ViewBinding implements Unbinder {
    private WSSupervisionFragment target;

    public WSSupervisionFragment_ViewBinding(WSSupervisionFragment target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when that view is absent or
        // mistyped.
        target.supervisionTotalCount = Utils.findRequiredViewAsType(source, R.id.supervision_totalCount, "field 'supervisionTotalCount'", TextView.class);
        target.supervisionTotalCountLayout = Utils.findRequiredViewAsType(source, R.id.supervision_totalCount_layout, "field 'supervisionTotalCountLayout'", LinearLayout.class);
        target.supervisionNoConfirmCount = Utils.findRequiredViewAsType(source, R.id.supervision_noConfirmCount, "field 'supervisionNoConfirmCount'", TextView.class);
        target.supervisionNoConfirmCountLayout = Utils.findRequiredViewAsType(source, R.id.supervision_noConfirmCount_layout, "field 'supervisionNoConfirmCountLayout'", LinearLayout.class);
        target.supervisionNoRelfCount = Utils.findRequiredViewAsType(source, R.id.supervision_noRelfCount, "field 'supervisionNoRelfCount'", TextView.class);
        target.supervisionNoRelfCountLayout = Utils.findRequiredViewAsType(source, R.id.supervision_noRelfCount_layout, "field 'supervisionNoRelfCountLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WSSupervisionFragment target = this.target;
        // Clearing target before touching the fields makes any repeat call stop at this check
        // instead of reaching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.supervisionTotalCount = null;
        target.supervisionTotalCountLayout = null;
        target.supervisionNoConfirmCount = null;
        target.supervisionNoConfirmCountLayout = null;
        target.supervisionNoRelfCount = null;
        target.supervisionNoRelfCountLayout = null;
    }
}
