/*
 * Shows a fixed production-history category list read from a string array, under a title passed in
 * by the caller. Tapping a row opens that category's screen and passes the row text on as its
 * title.
 */
package com.drarovio.enterprise.ui.submission.production.producthistory;

import android.content.Intent;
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

/**
 * desc：生产历史记录列表
 */

public class ProHisListActivity extends BaseActivity {
    private CommonTextAdapter adapter;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private List<String> list;

    @Override
    public void initData() {
        Intent data = getIntent();
        String str = data.getStringExtra("title");
        txtTitle.setText(str);

        // The rows come from resources, so pull-to-refresh and load-more both stay off.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        adapter = new CommonTextAdapter(mContext);
        mListView.setAdapter(adapter);

        // Arrays.asList gives a fixed-size view of the array, and the click handler reads row
        // titles from it by position.
        list = Arrays.asList(getResources().getStringArray(R.array.ProductionHistory));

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
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Row order in the array decides the target: position 0 opens
                // ProMethodListActivity, position 1 ProPackageListActivity, and any further row
                // does nothing.
                Bundle bundle = new Bundle();
                bundle.putString("title", list.get(position));
                if (position == 0) {
                    JumpUtils.toSpecActivity(mContext, ProMethodListActivity.class, bundle);
                } else if (position == 1) {
                    JumpUtils.toSpecActivity(mContext, ProPackageListActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Shared list-page layout; it must contain the btn_back, txt_title, swipe_target and
        // swipeToLoad views bound for this screen.
        return R.layout.activity_listview_page;
    }
}
