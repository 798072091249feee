/*
 * Shows three daily supervision counts on the warning statistics pager and opens a filtered list
 * when one of them is tapped. initData marks the fragment prepared and calls lazyLoad, which
 * fetches only when the fragment is also visible and has not loaded yet. loadData sends the
 * session token to the supervision endpoint, stores the parsed WSSupervisionBean and has setData
 * write the counts into the bound TextViews. The three click listeners read that same bean, so
 * taps before a successful load do nothing. Each listener passes a title and the matching id list
 * to WSSupervisonListActivity.
 */
package com.drarovio.enterprise.ui.warning;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseLazyFragment;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.LogUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.warning.WSSupervisionBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 监管情况
 *
 */
public class WSSupervisionFragment extends BaseLazyFragment {

    @BindView(R.id.supervision_totalCount)
    TextView supervisionTotalCount;
    @BindView(R.id.supervision_totalCount_layout)
    LinearLayout supervisionTotalCountLayout;
    @BindView(R.id.supervision_noConfirmCount)
    TextView supervisionNoConfirmCount;
    @BindView(R.id.supervision_noConfirmCount_layout)
    LinearLayout supervisionNoConfirmCountLayout;
    @BindView(R.id.supervision_noRelfCount)
    TextView supervisionNoRelfCount;
    @BindView(R.id.supervision_noRelfCount_layout)
    LinearLayout supervisionNoRelfCountLayout;

    /**
     * Holds the last successful response and stays null until loadData succeeds; setData and all
     * three click listeners read it.
     */
    private WSSupervisionBean supervisionBean;

    public static WSSupervisionFragment newInstance() {
        return new WSSupervisionFragment();
    }

    @Override
    public void initData() {
        // Setting isPrepared before lazyLoad marks the views as ready; if the fragment is not
        // visible yet, the request waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        supervisionTotalCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero count skips navigation, so an empty list screen is not opened; the other
                // two tiles use the same check.
                if (supervisionBean != null && supervisionBean.getDaily_supervision_count() != 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", mContext.getString(R.string.title_warning_normalcheck));
                    // The whole id list is handed over, and WSSupervisonListActivity cuts it into
                    // pages of page_size itself.
                    mBundle.putStringArrayList("ids", supervisionBean.getDaily_supervision_ids());
                    JumpUtils.toSpecActivity(mContext, WSSupervisonListActivity.class, mBundle);
                }
            }
        });

        supervisionNoConfirmCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (supervisionBean != null && supervisionBean.getDaily_supervision_not_confirm_count() != 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", mContext.getString(R.string.title_warning_nocheck));
                    mBundle.putStringArrayList("ids", supervisionBean.getDaily_supervision_not_confirm_ids());
                    JumpUtils.toSpecActivity(mContext, WSSupervisonListActivity.class, mBundle);
                }
            }
        });

        supervisionNoRelfCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (supervisionBean != null && supervisionBean.getDaily_supervision_not_rectification_count() != 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", mContext.getString(R.string.title_warning_norectification));
                    mBundle.putStringArrayList("ids", supervisionBean.getDaily_supervision_not_rectification_ids());
                    JumpUtils.toSpecActivity(mContext, WSSupervisonListActivity.class, mBundle);
                }
            }
        });


    }

    @Override
    protected void lazyLoad() {
        // Prepared, visible and not yet loaded must all hold. Because isLoaded is set only on
        // success, a failed or rejected request lets a later call try again.
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both callbacks dismiss this dialog, so it closes whichever way the request ends.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.warning_supervison_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(res, CommonResp.class);
                // On a false result the server's msg is shown and supervisionBean keeps its
                // previous value, so the counts on screen stay as they were.
                if (commonResp.isResult()) {
                    LogUtils.e(commonResp.getData());
                    isLoaded = true;
                    supervisionBean = JsonUtils.parseObject(commonResp.getData(), WSSupervisionBean.class);
                    setData();
                } else
                    ToastUtils.showShort(mContext,commonResp.getMsg());
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Runs only after supervisionBean has been set, so the getters never see a null bean.
     * String.valueOf turns each count into text, because TextView.setText given a bare int would
     * treat it as a string resource id.
     */
    private void setData() {

        supervisionTotalCount.setText(String.valueOf(supervisionBean.getDaily_supervision_count()));
        supervisionNoConfirmCount.setText(String.valueOf(supervisionBean.getDaily_supervision_not_confirm_count()));
        supervisionNoRelfCount.setText(String.valueOf(supervisionBean.getDaily_supervision_not_rectification_count()));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ws_supervision;
    }

}
