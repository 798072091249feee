/*
 * A full-width, centred dialog that lists operators supplied by the caller and passes the tapped
 * row's data back. Unlike the other change dialogs, it makes no request and stores nothing. It
 * only forwards the adapter's click arguments. The caller must call setList, and setCallback if a
 * result is wanted, before the dialog is first shown, because onCreate builds the adapter from the
 * list at that moment.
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
import com.drarovio.enterprise.adapter.OperatorListAdapter;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.struct.OperatorListInfo;

import java.util.List;

public class ChangeOperatorDialog extends Dialog {

    @BindView(R.id.btn_close) ImageButton btnClose;
    @BindView(R.id.recyclerview) RecyclerView recyclerView;

    private Context mContext;
    private OperatorListAdapter adapter;
    private OnDialogCallBack mCallback;

    private List<OperatorListInfo> list;

    public ChangeOperatorDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setList(List<OperatorListInfo> list) {
        // Only the list held when onCreate runs reaches the adapter. Calling this after the first
        // show does not change the rows.
        this.list = list;
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_operator);
        // Binding must come before initViews and bindListener, which use the bound recycler view
        // and close button.
        ButterKnife.bind(this, this);

        setParams();
        initViews();
        bindListener();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LinearLayoutDecoration());
        adapter = new OperatorListAdapter(mContext);
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
    }

    private void setParams() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is set to the screen width in pixels, and the height keeps the window's
        // default.
        lp.width = DisplayUtils.getScreenW(mContext);
        dialogWindow.setAttributes(lp);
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
            public void onItemClick(Object... o) {
                if (mCallback != null) {
                    // The whole argument array from the adapter is passed on unchanged. Without a
                    // callback a tap does nothing, and the dialog stays open until the close
                    // button is pressed.
                    mCallback.onCallback(o);
                    dismiss();
                }
            }
        });
    }
}
