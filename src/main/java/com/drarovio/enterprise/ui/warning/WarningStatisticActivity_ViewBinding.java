/*
 * Connects the back button, title, TabLayout and ViewPager fields of WarningStatisticActivity to
 * views in its window and clears them on unbind. Lookups go through the decor view unless a root
 * is passed, and any missing or mistyped id makes construction fail. A second unbind throws
 * because target is already null.
 */
package com.drarovio.enterprise.ui.warning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarovio.enterprise.R;

public class WarningStatisticActivity_ViewBinding implements Unbinder {
    private WarningStatisticActivity target;

    public WarningStatisticActivity_ViewBinding(WarningStatisticActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WarningStatisticActivity_ViewBinding(WarningStatisticActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WarningStatisticActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind stops at the check above
        // instead of touching the activity.
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
