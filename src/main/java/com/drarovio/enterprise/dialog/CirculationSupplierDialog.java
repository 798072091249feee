/*
 * Shows a list of circulation suppliers in a centered, screen-wide dialog and hands the tapped
 * supplier to a caller-supplied callback. The constructor only stores the context and list; the
 * views are set up in onCreate, which binds the close button and recycler view, sizes the window,
 * fills the adapter, then wires the listeners. The item handler calls mCallback directly, so
 * setCallback has to be called before the user can tap a row.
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
import com.drarovio.enterprise.adapter.submission.circulation.CirculationSupplierAdapter;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.struct.submission.circulation.CirculationSupplierBean;

import java.util.List;

public class CirculationSupplierDialog extends Dialog {
    private Context mContext;
    private List<CirculationSupplierBean> mList;
    private CirculationSupplierAdapter adapter;
    private OnDialogCallBack mCallback;

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    public CirculationSupplierDialog(Context context, List<CirculationSupplierBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectsupplier);
        // Binding has to follow setContentView so the ids can be found; it fills btnClose and
        // recyclerView, which the next three steps use.
        ButterKnife.bind(this, this);

        setParams();

        // initViews has to run before bindListener, because bindListener registers its item
        // listener on the adapter that initViews creates.
        initViews();

        bindListener();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is set to the full screen width in pixels as reported by DisplayUtils, and
        // centered gravity keeps the dialog vertically in the middle.
        params.width = DisplayUtils.getScreenW(mContext);

        window.setAttributes(params);
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LinearLayoutDecoration());
        adapter = new CirculationSupplierAdapter(mContext);
        // The adapter shows the same list that the click handler indexes into, so an adapter
        // position maps straight to an element of mList.
        adapter.setList(mList);
        recyclerView.setAdapter(adapter);
    }

    private void bindListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... param) {
                // The adapter passes the clicked position as its first argument; it is unboxed to
                // int and used as an index into mList.
                int position = (int) param[0];
                // The dialog closes before the callback runs, so the callback may open another
                // dialog without the two overlapping.
                dismiss();
                mCallback.onCallback(mList.get(position));
            }
        });
    }
}
