/*
 * Hosts a caller-supplied PagerAdapter in a ViewPager and links a TabLayout to it, under a title
 * and a category-count label. Both init overloads return without changes when size is 0. With size
 * 1 they hide the count label, and otherwise they show it. getCurrentItem reports the page the
 * user is on.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarovio.enterprise.R;

public class AttachmentUploadView extends LinearLayout {
    private TextView title;
    private TextView desc;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Context mContext;

    public AttachmentUploadView(Context c, AttributeSet attrs) {
        super(c, attrs);
        mContext = c;

        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.define_attachmentupload_view, this);

        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * For size 3 the label reads "(共3类)", the offscreen limit is 3 and the tabs are filled from
     * the adapter.
     */
    public void init(int size, PagerAdapter adapter) {
        if (size == 0) {
            return;
        }

        if (size == 1) {
            desc.setVisibility(GONE);
        } else {
            desc.setVisibility(VISIBLE);
            desc.setText("(共" + size + "类)");
        }

        // Keeps up to size pages on each side alive, so pages are not rebuilt when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(size);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void init(int size, boolean showTab,PagerAdapter adapter) {
        if (size == 0) {
            return;
        }

        if (size == 1) {
            desc.setVisibility(GONE);
        } else {
            desc.setVisibility(VISIBLE);
            desc.setText("(共" + size + "类)");
        }

        viewPager.setOffscreenPageLimit(size);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Visibility is set after the tabs are linked, so a hidden tab strip still tracks the
        // pager.
        tabLayout.setVisibility(showTab ? VISIBLE : GONE);
    }

    /**
     * Zero-based index of the page the pager shows.
     */
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }
}
