/*
 * Menu screen for purchase inspection. It fills a ListView with a fixed string-array resource and
 * turns off both swipe gestures. A tap on one of the first three rows opens MaterialListActivity,
 * passing the row's text as the title and a form_type of 1, 2 or 3. The list field links setup to
 * the click handler, because the same list feeds the adapter and the position lookup.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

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
 * 进销存-采购查验
 */
public class PurInsListActivity extends BaseActivity {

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
        // The entries are fixed, so pull-to-refresh and load-more have nothing to fetch and are
        // disabled.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        adapter = new CommonTextAdapter(mContext);
        mListView.setAdapter(adapter);

        // Arrays.asList returns a fixed-size list backed by the array. The click handler reads it
        // by position, so adapter rows and list entries stay in the same order.
        list = Arrays.asList(getResources().getStringArray(R.array.PurchaseInspection));
        adapter.setList(list);
        adapter.notifyDataSetChanged();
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
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The title is read before the position check, so it always matches the tapped
                // row.
                bundle.putString("title",list.get(position));
                // Example: tapping row 1 sends form_type 2. A row at position 3 or beyond builds
                // the bundle but opens nothing.
                if (position == 0) {
                    bundle.putInt("form_type", 1);
                    JumpUtils.toSpecActivity(mContext,MaterialListActivity.class,bundle);
                }else if (position ==1){
                    bundle.putInt("form_type", 2);
                    JumpUtils.toSpecActivity(mContext,MaterialListActivity.class,bundle);
                }else if (position ==2){
                    bundle.putInt("form_type", 3);
                    JumpUtils.toSpecActivity(mContext,MaterialListActivity.class,bundle);
                }

            }
        });

    }



}
