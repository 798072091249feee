/*
 * List screen for purchase inspection additives. It shows the title passed in by the caller and
 * loads data when it opens. A pull-to-refresh reloads the data, and a load-more gesture asks for
 * the page after page_index. The add button opens the edit screen in add mode and waits for a
 * result. Every handler is attached in bindListener, and each one works through the views bound to
 * the fields below.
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

/**
 * 进销存-采购查验-辅料
 */
@Deprecated
public class PurAdditiveListActivity extends BaseActivity {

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
     * Zero-based index of the current page. Load-more asks for this value plus one and does not
     * change the field itself.
     */
    private int page_index = 0;
    private int page_size = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_add_rview;
    }

    @Override
    public void initData() {
        // The caller's "title" extra becomes the header, and the add button later forwards it to
        // the edit screen.
        txtTitle.setText(getIntent().getStringExtra("title"));
        loadData();
    }

    @Override
    public void bindListener() {
        // Calling the base class first keeps any listeners it attaches before this screen adds its
        // own.
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page_index 0, load-more requests page 1.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Type 1 is not 2, so the edit screen shows its add title.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                // Opened for a result under RCodes.Refresh, so the returning result can be matched
                // to this request.
                JumpUtils.toSpecActivityForResult(mContext, PurAdditiveEditActivity.class, bundle, RCodes.Refresh);
            }
        });

    }

}
