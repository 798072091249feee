/*
 * Shows a list of CheckItemBean entries in a vertically centred, screen-wide dialog and reports
 * which row the user tapped. initData must be called before the dialog is first shown, because
 * onCreate hands the list to the adapter only once. onCreate inflates the layout, binds the close
 * button and RecyclerView, sizes the window, builds the adapter and then attaches the listeners.
 * setCallback can be called any time before a tap. A row tap passes its position to the callback
 * and closes the dialog, while the close button only dismisses it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.CommonListAdapter;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.struct.check.CheckItemBean;

import java.util.List;

/**
 * 自检列表弹窗
 */

public class SelfInspListDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private CommonListAdapter adapter;

    /**
     * Passed to the adapter as it is in initViews, so calling initData on a dialog that has
     * already been created does not change the rows shown.
     */
    private List<CheckItemBean> checkItemList;

    private OnDialogCallBack mCallback;

    public SelfInspListDialog(Context mContext) {
        super(mContext);

        this.mContext = mContext;
    }

    public void initData(List<CheckItemBean> checkItemList) {
        this.checkItemList = checkItemList;
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_selfins_list);

        // Binding has to come after setContentView so that the btn_close and recyclerview ids
        // exist under the window's decor view; a missing id makes the binding fail here instead of
        // later.
        ButterKnife.bind(this, this);

        setParams();

        initViews();

        // bindListener must run after initViews because it registers on the adapter that initViews
        // creates; the reverse order would call setOnItemClickListener on a null adapter.
        bindListener();
    }

    /**
     * 设置布局参数
     */
    private void setParams() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The full width reported by DisplayUtils makes the dialog span the screen horizontally
        // while the CENTER gravity keeps it vertically centred.
        params.width = DisplayUtils.getScreenW(mContext);
        window.setAttributes(params);
    }
    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayoutDecoration decoration = new LinearLayoutDecoration();
        recyclerView.addItemDecoration(decoration);
        adapter = new CommonListAdapter(mContext);
        adapter.setList(checkItemList);
        recyclerView.setAdapter(adapter);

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
            public void onItemClick(Object... args) {
                // The adapter has to pass the tapped position as an Integer first argument, since
                // it is cast straight to int.
                int pos = (int) args[0];
                // With no callback set, a row tap does nothing and the dialog stays open.
                if (mCallback != null) {
                    mCallback.onCallback(pos);
                    dismiss();
                }
            }
        });
    }
}
