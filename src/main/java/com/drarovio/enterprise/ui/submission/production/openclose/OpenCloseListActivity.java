/*
 * Shows a fixed menu read from the OpenClose string array and opens a report list for the chosen
 * entry. The swipe layout's refresh and load-more are both turned off because nothing is fetched.
 * Selecting an entry passes its text on as the next screen's title.
 */
package com.drarovio.enterprise.ui.submission.production.openclose;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.CommonTextAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.utils.JumpUtils;

import java.util.Arrays;
import java.util.List;

// 开业停业报告
public class OpenCloseListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private CommonTextAdapter adapter;
    private List<String> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // The entries come from resources and never change, so pulling to refresh or load more has
        // nothing to fetch.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        adapter = new CommonTextAdapter(mContext);
        mListView.setAdapter(adapter);
        // Arrays.asList gives a fixed-size list; the item click handler reads titles from it by
        // position.
        list = Arrays.asList(getResources().getStringArray(R.array.OpenClose));

        adapter.setList(list);
        adapter.notifyDataSetChanged();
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

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped entry's text becomes the opened screen's title.
                bundle.putString("title", list.get(position));
                // Position 0 opens CloseListActivity and position 1 opens OpenListActivity; any
                // other position does nothing.
                if (position == 0) {
                    JumpUtils.toSpecActivity(mContext, CloseListActivity.class, bundle);
                } else if (position == 1) {
                    JumpUtils.toSpecActivity(mContext, OpenListActivity.class, bundle);
                }
            }
        });
    }
}
