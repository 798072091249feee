/*
 * Shows a list of food-type strings for multiple selection and, on confirm, passes the chosen
 * values to the callback as one string separated by ';'. The setup in onCreate matches the other
 * list dialogs: bind views, size the window, fill the adapter, then wire the buttons. Confirming
 * with nothing chosen shows a toast and keeps the dialog open; setCallback has to be called before
 * confirm, because the handler calls mCallback directly.
 */
package com.drarovio.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.submission.production.FoodtypeAdapter;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class FoodtypeDialog extends Dialog {
    private Context mContext;
    private List<String> mList;
    private FoodtypeAdapter adapter;
    private OnDialogCallBack mCallback;

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    public FoodtypeDialog(Context context, List<String> list) {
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
        setContentView(R.layout.dialog_selectfoodtype);
        ButterKnife.bind(this, this);

        setParams();

        initViews();

        bindListener();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DisplayUtils.getScreenW(mContext);

        window.setAttributes(params);
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LinearLayoutDecoration());
        adapter = new FoodtypeAdapter(mContext);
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
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's choose map holds the current selections; an empty map blocks
                // confirmation.
                if (adapter.getChooseMap().size() > 0) {
                    // The dialog closes first, then the joined selection is passed to the
                    // callback.
                    dismiss();
                    mCallback.onCallback(getResult());
                } else {
                    ToastUtils.showShort(mContext, "至少选择一个类别");
                }
            }
        });
    }

    // Joins the chosen food types with ';'
    private String getResult() {
        String result = "";
        for (Map.Entry entry : (Set<Map.Entry>) adapter.getChooseMap().entrySet()) {
            // The first value is taken without a separator and each later value gets a ';' before
            // it, so values A, B and C give "A;B;C" in the map's iteration order. The map values
            // are cast to String, so each one has to be a String.
            if (TextUtils.isEmpty(result)) {
                result = (String) entry.getValue();
            } else {
                result += ";" + entry.getValue();
            }
        }
        return result;
    }
}
