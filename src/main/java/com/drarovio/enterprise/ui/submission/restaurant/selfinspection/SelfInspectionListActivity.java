/*
 * Shows a fixed list of restaurant self-inspection entries read from a string-array resource and
 * opens a follow-up screen for the tapped entry. The screen title comes from the "title" intent
 * extra. Pull-to-refresh and load-more are both turned off because the list never changes. The
 * tapped entry's text is passed on as the next screen's "title", and the first entry also passes a
 * "type" of 2.
 */
package com.drarovio.enterprise.ui.submission.restaurant.selfinspection;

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
import com.drarovio.enterprise.ui.submission.check.InspSelfListActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：这是餐饮服务单位 自查列表
 */
public class SelfInspectionListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private CommonTextAdapter adapter;
    /**
     * Fixed-size list wrapped around the resource array; the click handler indexes it by position,
     * so it must stay in the same order the adapter shows.
     */
    private List<String> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Both swipe gestures are disabled because the entries come from resources and there is
        // nothing to reload or page.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        adapter = new CommonTextAdapter(mContext);
        mListView.setAdapter(adapter);

        list = Arrays.asList(getResources().getStringArray(R.array.SelfInspection));
        // The adapter gets the same list object the click handler reads, so a row position maps
        // directly to its text.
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
                Bundle bundle=new Bundle();
                // The tapped row's text becomes the next screen's title, so the label shown here
                // and the heading there match.
                bundle.putString("title",list.get(position));
                // Only positions 0 and 1 start a screen; tapping any later entry in the array does
                // nothing.
                if (position==0){
                    bundle.putInt("type",2);
                    JumpUtils.toSpecActivity(mContext, InspSelfListActivity.class,bundle);
                }else if(position==1){
                    JumpUtils.toSpecActivity(mContext, RectfSelfListActivity.class,bundle);
                }

            }
        });
    }
}
