/*
 * Binds each ExtraBean of the inherited mList to a FormEditView row and writes what the user types
 * back into that bean. Each holder adds one TextWatcher when it is created and points it at a bean
 * through its bean field, which onBindViewHolder swaps on every bind.
 */
package com.drarovio.enterprise.adapter.check;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.struct.check.CheckCommonBean;

/**
 * 自查附加项：每行一个标题与输入框，输入写回ExtraBean的value
 */
public class CheckExtraAdapter extends BaseRecyclerViewAdapter {

    public CheckExtraAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_extra, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CheckCommonBean.ExtraBean bean = (CheckCommonBean.ExtraBean) mList.get(position);
        // 先解除旧项，避免回收的行把文字写进别的附加项
        viewHolder.bean = null;
        // Title and text are set while bean is null, so if setting the text fires the watcher,
        // nothing is written back to any bean.
        viewHolder.itemValue.setTitle(bean.getTitle());
        viewHolder.itemValue.setText(bean.getValue());
        viewHolder.bean = bean;
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        FormEditView itemValue;
        CheckCommonBean.ExtraBean bean;

        ViewHolder(View itemView) {
            super(itemView);
            itemValue = itemView.findViewById(R.id.item_value);
            // The watcher is added once per holder and outlives recycling, so the bean field is
            // its only link to the row currently shown.
            itemValue.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) {
                        // The value is stored trimmed, so typing "a " saves "a" while the field
                        // still shows "a ".
                        bean.setValue(s.toString().trim());
                    }
                }
            });
        }
    }
}
