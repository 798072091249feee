/*
 * Lists DefaultSubmitBean options, each with a checkbox, and tracks which are ticked so
 * getSelected can return their keys. setList must run before any bind or getSelected call, because
 * it creates the SparseArray holding one false entry per position; replacing the list resets every
 * tick. A checkbox click flips the stored flag for that position, and binding restores the box
 * from the flag so recycled rows show the right state.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.struct.submission.circulation.DefaultSubmitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称:Enterprise
 * 类描述:空报送选择适配器
 */
public class DefaultSubmitAdapter extends BaseRecyclerViewAdapter {

    /**
     * Maps list position to ticked state; it stays null until setList is first called.
     */
    private SparseArray<Boolean> sparseArray;

    public DefaultSubmitAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void setList(List<?> list) {
        super.setList(list);
        sparseArray = new SparseArray<>();
        // A null list gives an empty map.
        for (int i = 0; i < (mList == null ? 0 : mList.size()); i++) {
            sparseArray.put(i, false);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_default_submit, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DefaultSubmitBean bean = (DefaultSubmitBean) mList.get(position);
        viewHolder.itemTv.setText(bean.getValue());
        viewHolder.itemCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag is toggled instead of reading the checkbox, so the map alone
                // holds the state while the CheckBox updates its own display on click.
                if (sparseArray.get(position)) {
                    sparseArray.put(position, false);
                } else {
                    sparseArray.put(position, true);
                }
            }
        });
        // setChecked does not fire the OnClickListener, so restoring the state on bind never flips
        // the flag.
        viewHolder.itemCb.setChecked(sparseArray.get(position));
    }

    /**
     * 获取选中的
     */
    public List<String> getSelected() {
        // Walks positions 0 to size-1. Because the keys are exactly 0 to n-1, the index equals the
        // key. For example, ticks at 0 and 2 of three items return the keys of items 0 and 2 in
        // that order.
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            if (sparseArray.get(i)) {
                keys.add(((DefaultSubmitBean)mList.get(i)).getKey());
            }
        }
        return keys;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_tv)
        TextView itemTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
