/*
 * Runs the home screen. It shows a four-column grid of menu entries from MainDataUtils and a
 * header line of account details, and refreshes a supervision count on every resume. Tapping a
 * grid item goes to MainDataUtils.Redirect, with taps closer than one second apart ignored. The
 * switch icon loads the other operators, lets the user pick one, posts the switch, saves the
 * returned user info and rebuilds the menu and header. The list field is both handed to the
 * adapter and indexed by the click listener, so the two must always be replaced together.
 */
package com.drarovio.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.MainAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.CommonUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.MainDataUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.ChangeOperatorDialog;
import com.drarovio.enterprise.dialog.DefaultSubmitDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.MainBean;
import com.drarovio.enterprise.struct.OperatorListInfo;
import com.drarovio.enterprise.struct.UserInfo;
import com.drarovio.enterprise.struct.check.SupervisionCountInfo;
import com.drarovio.enterprise.ui.setting.SettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_userinfo)
    TextView mInfo;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.main_page_change)
    ImageView mChangeAct;
    @BindView(R.id.main_page_setting)
    ImageView mGoSetting;

    /**
     * Menu entries. The same object is passed to the adapter and read by position in the click
     * listener, so every reassignment is followed by setList.
     */
    private List<MainBean> list = new ArrayList<>();

    private MainAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_page;
    }

    /**
     * bindListener dereferences mAdapter, so it relies on this method having created the adapter
     * first.
     */
    @Override
    public void initData() {
        //添加当前的Activity实例
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Activity);
        //不需要下拉刷新
        mSwipeToLoadLayout.setRefreshEnabled(false);
        //关闭上拉加载
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        //设置recyclerView为4列
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        //获取主页菜单数据
        list = MainDataUtils.getData(mContext);
        //设置适配器
        mAdapter = new MainAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // setList alone does not redraw the grid; notifyDataSetChanged makes the RecyclerView
        // rebind every cell.
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        //设置账号信息
        mInfo.setText(getString(R.string.main_info_hint, ActManager.getEnterpriseName(mContext), ActManager.getSocialCreditCode(mContext), ActManager.getLicense(mContext)));
        //账号类型为2、主体类别不为26且需要默认提交时，弹出默认提交对话框
        if (ActManager.getTypeFlag(mContext) == Constant.Circluation && ActManager.getMainKindRemark(mContext) != Constant.CirculationFormat.FarmMarket && ActManager.needDefaultSubmit(mContext)) {
        	DefaultSubmitDialog dialog = new DefaultSubmitDialog(mContext);
        	dialog.show();
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mAdapter.setOnItemClickListener(new MainAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (isClickAllowed()) {
                    // The position is resolved against the field, which holds the same list the
                    // adapter was last given.
                    MainBean bean = list.get(position);
                    MainDataUtils.Redirect(mContext, bean);
                }
            }
        });

        //切换当前操作人
        mChangeAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOperatorList();
            }
        });

        mGoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSpecActivity(mContext, SettingActivity.class);
            }
        });
    }

    /**
     * 获取其他经营者列表
     */
    private void getOperatorList() {
        // The loading dialog is dismissed on both the success and failure paths, so it never stays
        // up after the request ends.
        LoadingDialog.createDialog(mContext);
        Map<String,Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("social_credit_code", ActManager.getSocialCreditCode(mContext));

        httpUtils.get(UrlConstant.operator_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    String data = resp.getData();
                    // This local list shadows the menu field; the home menu is not touched here.
                    List<OperatorListInfo> list = JsonUtils.parseArray(data, OperatorListInfo.class);
                    if (list.size() > 0) {
                        ChangeOperatorDialog dialog = new ChangeOperatorDialog(mContext);
                        dialog.setList(list);
                        dialog.setCallback(new OnDialogCallBack() {
                            @Override
                            public void onCallback(Object... values) {
                                // The dialog passes the chosen operator as the first callback
                                // value. Only a positive id starts a switch, so an id of 0 or
                                // below does nothing.
                                OperatorListInfo change = (OperatorListInfo) values[0];
                                if (change.getOperatorid() > 0) {
                                    switchOperator(change.getOperatorid());
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        // An empty operator list only shows a toast; no dialog opens.
                        ToastUtils.showShort(mContext, R.string.no_else_operator);
                    }
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request dismisses the loading dialog and shows no message.
                LoadingDialog.dismissDialog();
            }
        });

    }

    /**
     * 切换经营者
     * @param operatorId 经营者id
     */
    private void switchOperator(int operatorId) {
        LoadingDialog.createDialog(mContext);
        Map<String,Object> map = new HashMap<>();
        // The switch re-sends the stored username and password together with the chosen operator
        // id as a POST.
        map.put("username", ActManager.getUsername(mContext));
        map.put("password", ActManager.getPassword(mContext));
        map.put("operator_id", operatorId);

        httpUtils.post(UrlConstant.operator_switch_url, map, new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    String data = resp.getData();
                    UserInfo userInfo = JsonUtils.parseObject(data, UserInfo.class);
                    //保存最新用户信息
                    ActManager.setUserInfo(mContext, userInfo);
                    //重新获取主页菜单列表等信息
                    list = MainDataUtils.getData(mContext);
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();

                    //设置账号信息
                    mInfo.setText(getString(R.string.main_info_hint, ActManager.getEnterpriseName(mContext), ActManager.getSocialCreditCode(mContext), ActManager.getLicense(mContext)));
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupervisionCount();
    }

    /**
     * 获取待签收和待整改的监管数量
     */
    private void getSupervisionCount() {
        Map<String,Object> map = new HashMap<>();
        map.put("enterprise_id", ActManager.getEnterpriseId(mContext));
        // There is no loading dialog for this request, and a failure leaves the previous count
        // unchanged.
        httpUtils.get(UrlConstant.Supervision.supervision_status_count_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    SupervisionCountInfo info = JsonUtils.parseObject(resp.getData(), SupervisionCountInfo.class);
                    int mSignCount = info.getNeed_sign_count();
                    int mRectCount = info.getNeed_rectification_count();
                    // The adapter gets one combined number. For example, 3 items to sign plus 2 to
                    // rectify passes 5.
                    mAdapter.setSupervisionCount(mSignCount + mRectCount);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /** 上一次按返回键的时间 */
    private long firstPressedTime;

    /**
     * 点击两次，退出app
     */
    @Override
    public void onBackPressed() {
        // firstPressedTime starts at 0, so the first press always shows the toast. If the first
        // press is at time T, a second press at T+1500 exits. A press at T+2500 shows the toast
        // again and restarts the window from that moment.
        int SPACE_TIME = 2000;
        if (System.currentTimeMillis() - firstPressedTime < SPACE_TIME) {
            super.onBackPressed();
        } else {
            ToastUtils.showShort(mContext, R.string.exit_progress);
            firstPressedTime = System.currentTimeMillis();
        }
    }

    /** 最短的点击时间间隔 */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /** 上一次的点击时间 */
    private long lastClickTime;

    /**
     * 点击间隔判断，距上次点击不少于1秒时返回true
     */
    private boolean isClickAllowed() {
        boolean allowed = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            allowed = true;
        }
        // lastClickTime updates even when a click is rejected, so rapid tapping keeps extending
        // the lockout. For example, clicks at T and T+600 leave the next allowed click at T+1600
        // or later.
        lastClickTime = currentTime;
        return allowed;
    }
}
