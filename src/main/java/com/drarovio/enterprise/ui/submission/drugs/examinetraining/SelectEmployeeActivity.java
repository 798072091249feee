/*
 * Lets the user pick employees from a list passed in the intent as JSON, then returns the picks to
 * the caller. initData parses the list and hands it to the adapter through loadData. The
 * select-all box and the confirm button both work through the adapter's selection state. Confirm
 * returns RESULT_OK with the incoming type and the selected entries as JSON, and it refuses to do
 * so when nothing is selected.
 */
package com.drarovio.enterprise.ui.submission.drugs.examinetraining;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.struct.submission.drugs.SelectEmployeeInfo;

import java.util.List;

public class SelectEmployeeActivity extends BaseActivity {

    //标题栏
    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.btn_right) TextView btnRight;
    @BindView(R.id.btn_all) CheckBox btnAll;
    //中部Recyclerview列表显示
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private List<SelectEmployeeInfo> list;
    private SelectEmployeeAdapter adapter;
    /**
     * Not read by this screen; it is passed back unchanged with the result, and it defaults to 1
     * when the caller sent none.
     */
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectemployee_page;
    }

    @Override
    public void initData() {

        txtTitle.setText(R.string.title_select_employee);
        btnRight.setText(R.string.button_confirm);

        type = getIntent().getIntExtra("type", 1);
        // The whole list comes from the "list" extra; nothing is fetched from the network.
        list = JsonUtils.parseArray(getIntent().getStringExtra("list"), SelectEmployeeInfo.class);

        adapter = new SelectEmployeeAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        mRecyclerView.setAdapter(adapter);
        loadData();

    }

    @Override
    public void bindListener() {
        super.bindListener();
        //返回按钮监听
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectEmployeeActivity.this.finish();
            }
        });
        //全选
        btnAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box selects every row and unchecking it clears every row, even rows
                // picked one by one beforehand.
                if(isChecked){
                    adapter.updateMap(true);
                }else{
                    adapter.updateMap(false);
                }
                // The adapter only changes its selection state, so the rows must be redrawn here
                // for the check marks to follow.
                adapter.notifyDataSetChanged();
            }
        });
        //确认
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one employee must be chosen, otherwise the screen stays open and shows
                // a prompt.
                if(adapter.getSelectList().size() <= 0){
                    ToastUtils.showShort(mContext,R.string.please_select_onemore_employee);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("type",type);
                    // Only the selected entries are returned, serialized as JSON under the same
                    // "list" key that this screen reads on entry.
                    intent.putExtra("list",JsonUtils.toString(adapter.getSelectList()));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Gives the adapter the list parsed in initData, so loadData must not run before initData.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }
}
