/*
 * Shows a swipeable gallery of images passed in the launching intent, starting at a given index,
 * with a one-based "current/total" counter. initData reads the start index and a serialized list
 * from the extras under the keys PhotoViewPicker defines, gives the list to a pager adapter, and
 * sets the first counter text; the page listener keeps the counter current afterwards. List items
 * may be plain strings, AttachEditInfo or AttachInfo, and the adapter turns each into a URL for
 * one PhotoViewFragment per page.
 */
package com.drarovio.enterprise.ui.photoview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.utils.LoadImgUtils;
import com.drarovio.enterprise.struct.AttachEditInfo;
import com.drarovio.enterprise.struct.AttachInfo;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.photoview_viewpager)
    HackyViewPager mPager;
    @BindView(R.id.photoview_count)
    TextView mIndicator;

    /**
     * The element type is left open because callers pass lists of different item kinds; replaced
     * by the intent's list in initData.
     */
    private ArrayList<?> attachs = new ArrayList<>();
    /**
     * Zero-based page index; shown to the user as index plus one.
     */
    private int mPosition = 0;

    @Override
    public void initData() {
        txtTitle.setText(R.string.txt_photoview);
        // Relies on the extras written by PhotoViewPicker; the URLS entry must be a serialized
        // ArrayList.
        Bundle bundle = getIntent().getExtras();
        mPosition = bundle.getInt(PhotoViewPicker.POSITION);
        attachs = (ArrayList<?>) bundle.getSerializable(PhotoViewPicker.URLS);
        PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(getSupportFragmentManager(), attachs);
        mPager.setAdapter(photoViewAdapter);
        // Set after the adapter, since the pager can only move to a page the adapter reports.
        mPager.setCurrentItem(mPosition);
        // mPosition + 1 is integer addition before the string join, so index 2 in a list of 5
        // shows "3/5".
        mIndicator.setText(mPosition + 1 + "/" +  attachs.size());
    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same formula as in initData, so the counter matches whichever page the user
                // swipes to.
                mIndicator.setText(position + 1 + "/" + attachs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.photoview_layout;
    }

    /**
     * Builds a new fragment for a page on demand; pages far from the current one are destroyed, so
     * getItem can run more than once for the same position.
     */
    private class PhotoViewAdapter extends FragmentStatePagerAdapter {

        private ArrayList<?> list;

        public PhotoViewAdapter(FragmentManager fm, ArrayList<?> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of an exception.
            return list == null ? 0 : list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Items of any other type fall through all branches and get this empty URL.
            String url = "";
            Object object = list.get(position);

            if (object instanceof String) {
                url = LoadImgUtils.dealUrl((String) list.get(position));
            } else if (object instanceof AttachEditInfo) {
                AttachEditInfo editInfo = (AttachEditInfo) list.get(position);
                url = editInfo.getUrl();
                // Local edit attachments keep their path as is; only non-local ones pass through
                // LoadImgUtils.dealUrl.
                if (!editInfo.isLocal()) {
                    url = LoadImgUtils.dealUrl(url);
                }
            } else if (object instanceof AttachInfo) {
                url = LoadImgUtils.dealUrl(((AttachInfo) list.get(position)).getUrl());
            }

            return PhotoViewFragment.newInstance(url);
        }
    }
}
