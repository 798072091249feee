/*
 * Hosts the warning statistics screen, with a title taken from the Intent and a TabLayout over a
 * ViewPager of three fragments, the last being WSSupervisionFragment. Tab titles come from a
 * string array resource, and the inner adapter takes its page count from that array while taking
 * pages from the fragments list. The back button finishes the activity.
 */
package com.drarovio.enterprise.ui.warning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WarningStatisticActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        titles = Arrays.asList(getResources().getStringArray(R.array.WarningStatictics));
        fragments = new ArrayList<>();
        fragments.add(WSBasicInfoFragment.newInstance());
        fragments.add(WSBusinessFragment.newInstance());
        fragments.add(WSSupervisionFragment.newInstance());

        WarningStatisticAdapter adapter = new WarningStatisticAdapter(getSupportFragmentManager());
        // An offscreen limit as large as the page count keeps every page's fragment alive, so
        // swiping between tabs does not tear them down and rebuild them.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_warningstatictics_page;
    }

    private class WarningStatisticAdapter extends FragmentStatePagerAdapter {

        public WarningStatisticAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initData instead of a new one, so the pager reuses
            // those three fragments.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows titles, so the title array must not hold more entries than
            // fragments, or getItem would index past the list.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
