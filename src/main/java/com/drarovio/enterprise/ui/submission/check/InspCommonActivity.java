/*
 * Loads a checklist JSON from the URL passed in the intent and shows it as groups of selectable
 * items in an expandable list. Tapping an item flips its selection flag. checkCount then rebuilds
 * opinionsList and puts the selected count into the next button's label. Only one group stays
 * expanded at a time. The next button hands the selection, the loaded extras and the screen's
 * identifiers to InspResultActivity. When that chain reports RCodes.Refresh with RESULT_OK, this
 * screen passes RESULT_OK back and closes.
 */
package com.drarovio.enterprise.ui.submission.check;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.check.InspCommonAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.utils.CommonUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.check.CheckCommonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常规检查项
 *
 */
public class InspCommonActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;

    @BindView(R.id.check_common_listview)
    ExpandableListView mListview;

    private int type;
    private String start_time; // 开始时间
    private int supervision_id;
    private String json_url;

    private InspCommonAdapter mAdapter;
    private List<CheckCommonBean.FieldsBean> list;
    /**
     * Rebuilt from scratch by each checkCount call. It holds the same bean objects as list, in
     * group-then-child order.
     */
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>(); // 选中的检查项

    /**
     * Stays null until loadData succeeds; it is passed on unchanged.
     */
    private CheckCommonBean.ExtraObject extras;

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check); // 标识这是要关闭的activity

        txtTitle.setText(getIntent().getStringExtra("title"));
        mBtnConfirm.setText(R.string.button_next);

        // Needs the intent extras to be present; missing ints read as 0 and missing strings as
        // null.
        type = getIntent().getExtras().getInt("type"); // 类别
        supervision_id = getIntent().getExtras().getInt("supervision_id"); // id
        start_time = getIntent().getExtras().getString("start_time"); // 得到开始时间
        json_url = getIntent().getExtras().getString("json_url"); // json地址

        mAdapter = new InspCommonAdapter(mContext);
        mListview.setAdapter(mAdapter);

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("title", txtTitle.getText().toString().trim());
                bundle.putString("start_time", start_time);
                bundle.putInt("supervision_id", supervision_id);
                // opinionsList is an ArrayList, so the Serializable cast holds.
                bundle.putSerializable("opinions", (Serializable) opinionsList);
                bundle.putSerializable("extras", extras);

                JumpUtils.toSpecActivity(mContext, InspResultActivity.class, bundle);
            }
        });

        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The flag is flipped on the bean the adapter also holds, so notifyDataSetChanged
                // shows the change. Returning true marks the click as handled.
                boolean select = list.get(i).getList().get(i1).is_select();
                list.get(i).getList().get(i1).setIs_select(!select);
                mAdapter.notifyDataSetChanged();

                checkCount(); // 计算总和
                return true;
            }
        });

        // 当展开其中一项的时候，把另外几项伸起来
        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Collapsing every other group leaves the newly expanded one as the only open
                // group.
                collapse(i);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        // On failure only the dialog is dismissed; list stays null and the screen shows no items.
        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String tag) {
                LoadingDialog.dismissDialog();

                CheckCommonBean bean = JsonUtils.parseObject(tag, CheckCommonBean.class);
                list = bean.getFields();
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();

                // Opens the first group; expand does nothing when no groups were loaded.
                expand(0);

                extras = bean.getExtras();

                // Running the count after loading makes items already selected in the JSON appear
                // in opinionsList and the button label.
                checkCount();
            }

            @Override
            public void onFail(String tag) {
                LoadingDialog.dismissDialog();
            }
        });
    }

    // 计算选中的检查项
    private void checkCount() {
        opinionsList.clear();

        int selectCount = 0;
        // A null group list or child list counts as empty, so this is safe before loading
        // finishes.
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            List<CheckCommonBean.ListBean> childList = list.get(i).getList();
            for (int j = 0; j < (childList == null ? 0 : childList.size()); j++) {
                // 记录父项的名称
                childList.get(j).setFather_item(list.get(i).getName());
                if (childList.get(j).is_select()) {
                    ++selectCount;
                    opinionsList.add(childList.get(j));
                }
            }
        }

        if (selectCount == 0) {
            mBtnConfirm.setText(R.string.button_next);
        } else {
            // For example, with 3 items selected the label is the button_next text followed by
            // "(3)".
            mBtnConfirm.setText(getString(R.string.button_next) + "(" + String.valueOf(selectCount) + ")");
        }
    }

    // 展开哪一个项目
    private void expand(int index) {
        int size = list == null ? 0 : list.size();
        if (size == 0) {
            return;
        }
        mListview.expandGroup(index);
    }

    // 折叠哪一个项目
    private void collapse(int index) {
        int size = list == null ? 0 : list.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            if (i != index) {
                mListview.collapseGroup(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the RCodes.Refresh request triggers this; passing RESULT_OK on and
        // finishing lets the screen that opened this one react in the same way.
        if ((resultCode == RESULT_OK) && (requestCode == RCodes.Refresh)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_common_page;
    }

}
