/*
 * Shows a list screen header with the title extra and connects back, swipe-refresh, load-more and
 * add. Refresh calls loadData and load-more calls loadMoreData with page_index + 1. Neither method
 * is overridden in this class. Add opens PurAboutEditActivity in add mode and asks for a result
 * with RCodes.Refresh.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.view.SearchView;

@Deprecated
public class PurAboutListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Nothing in this class changes page_index, so every load-more passes 1.
     */
    private int page_index = 0;
    private int page_size = 20;


    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });


        //分页加载数据
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                int pageIndex = page_index + 1;
                loadMoreData(pageIndex);
            }
        });

        //新增
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // Type 1 opens the editor in add mode with this screen's title. No form_type is
                // passed, unlike the material list.
                extras.putInt("type", 1);
                extras.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, PurAboutEditActivity.class, extras, RCodes.Refresh);
            }
        });



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_add_rview;
    }
}
