/*
 * Shows a centered, full-width dialog that lists saved frequently used entries of one category and
 * hands the tapped entry back to the caller. The category number given to the constructor does two
 * jobs: it picks the title from the directory JSON cached through ActManager, and it is sent as
 * the type_flag parameter of the list request. onCreate runs its steps in a fixed order, because
 * initData creates the adapter and HTTP helper that bindListener and getList then use. The list is
 * fetched each time the dialog is created. A tap passes the bean to the callback and then closes
 * the dialog.
 */
package com.drarovio.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.submission.production.FrequentlyInfoListAdapter;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生产：常用信息选择
 */
public class FrequentlyInfoDialog extends Dialog {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Context mContext;
    private HttpUtils httpUtils;
    private OnDialogCallBack mCallback;//结果回调，选择相应的信息选项
    /**
     * Should be one of the InfoType values. For example, InfoType.Inspector (6) requests entries
     * with type_flag 6 and titles the dialog from the directory entry whose key is 6.
     */
    private int type_flag;//信息类型
    private FrequentlyInfoListAdapter adapter;
    private List<FrequentlyInfoBean> list;

    public FrequentlyInfoDialog(Context context, int type_flag) {
        super(context);
        this.mContext = context;
        this.type_flag = type_flag;
    }

    public void setCallback(OnDialogCallBack mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_frequently_info);
        // Views are looked up in the window's decor view, so binding has to follow setContentView
        // or the required views are not found.
        ButterKnife.bind(this,this);

        setParams();
        initData();
        bindListener();
        getList();
    }

    /**
     * 设置弹窗参数
     */
    private void setParams() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;// 显示在中间
        // MATCH_PARENT stretches the window across the screen, while the gravity above keeps it
        // vertically centered.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
    }

    private void initData() {
        httpUtils = new HttpUtils(mContext);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView.ItemDecoration itemDecoration = new LinearLayoutDecoration();
        recyclerview.addItemDecoration(itemDecoration);
        adapter = new FrequentlyInfoListAdapter(mContext);
        recyclerview.setAdapter(adapter);

        // Parses the cached directory on each open. The first entry whose key equals type_flag
        // supplies the title; if none matches, the title keeps whatever the layout set.
        String directory = ActManager.getDirectory(mContext);
        DirectoryBean directoryBean = JsonUtils.parseObject(directory, DirectoryBean.class);
        List<DirectoryBean.TypeFlag> infotype = directoryBean.common_information_type_flag;
        for (int i = 0; i < infotype.size(); i++) {
            if (infotype.get(i).getKey() == type_flag) {
                txtTitle.setText(infotype.get(i).getValue());
                break;
            }
        }
    }

    private void bindListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter passes the clicked bean as the third argument, and this cast relies
                // on that order and type.
                FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[2];
                if (mCallback != null) {
                    mCallback.onCallback(bean);
                }
                // Dismissal happens even with no callback set, so a tap always closes the dialog.
                dismiss();
            }
        });
    }

    /**
     * 请求常用信息列表接口
     */
    private void getList() {
        // The loading dialog is shown before the request and closed at the start of both the
        // success and failure callbacks.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("type_flag", type_flag);
        httpUtils.get(UrlConstant.Production.commoninfo_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                // When the server reports failure, the list and adapter stay as they were and the
                // server's message is shown. A network failure shows the generic request_error
                // text instead.
                if (commonResp.isResult()) {
                    // Replaces the whole list each time rather than appending, then
                    // notifyDataSetChanged redraws every row.
                    list = JsonUtils.parseArray(commonResp.getData(), FrequentlyInfoBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Category numbers passed to the constructor. They must match keys in the directory's
     * common_information_type_flag list for the title to be found. Values are not in declaration
     * order: FoodAdditive is 9 and FoodMaterialSpec is 10.
     */
    public interface InfoType {
        int FoodMaterial = 1;//配料名称
        int FoodName = 2;//食品名称
        int FoodSpec = 3;//商品规格
        int GhfName = 4;//供货方
        int MhfName = 5;//购货方
        int Inspector = 6;//检验员
        int ZxStandard = 7;//执行标准
        int FoodAbout = 8;//食品简介
        int FoodMaterialSpec = 10;//配料规格
        int FoodAdditive = 9;//食品添加剂
        int FoodAboutSpec = 11;
        int FoodAdditiveSpec = 12;//食品添加剂规格
        int QualityLevel = 13;//食品品质等级
        int Carrier = 14;//运输工具
        int WtfName = 15;//委托方
    }
}
