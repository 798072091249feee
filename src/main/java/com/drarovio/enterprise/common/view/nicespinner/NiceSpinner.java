/*
 * A text view acting as a drop-down: it shows the selected item's text and, when tapped, lists the
 * adapter's items in an AlertDialog. selectedIndex is -1 whenever nothing valid is selected. Only
 * a pick in the dialog notifies the listener, and only after the selection has been updated.
 */
package com.drarovio.enterprise.common.view.nicespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 下拉选择框：显示选中项，点击后弹出列表选择。只有用户选择才回调监听器，setSelectedIndex不回调
 */
public class NiceSpinner extends AppCompatTextView {
    private ListAdapter mAdapter;
    private int selectedIndex = -1;
    private AdapterView.OnItemSelectedListener mListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showList());
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // Setting an adapter resets the selection to the first item, or to -1 for an empty
        // adapter.
        setSelectedIndex(adapter.getCount() > 0 ? 0 : -1);
    }

    public <T> void attachDataSource(List<T> list) {
        // ArrayAdapter shows each item's toString text.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setSelectedIndex(int index) {
        // An out-of-range index, or any index before an adapter is set, becomes -1 and clears the
        // text; index 5 on a 3-item adapter gives -1.
        selectedIndex = mAdapter == null || index < 0 || index >= mAdapter.getCount() ? -1 : index;
        setText(selectedIndex < 0 ? "" : String.valueOf(mAdapter.getItem(selectedIndex)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void showList() {
        // No dialog opens when there are no items to choose from.
        if (mAdapter == null || mAdapter.getCount() == 0)
            return;
        new AlertDialog.Builder(getContext())
                .setAdapter(mAdapter, (dialog, which) -> {
                    setSelectedIndex(which);
                    if (mListener != null)
                        mListener.onItemSelected(null, this, which, mAdapter.getItemId(which));
                })
                .show();
    }
}
