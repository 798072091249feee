/*
 * Renders each frequently-used-info entry as a card with a type/name title and a nested list of
 * its details. On every bind the card builds a fresh detail adapter over the entry's detail list,
 * sorted first. Card taps, card long presses and taps on nested detail rows all go to the shared
 * listener with the action code, bind-time position and bean. Code 1 marks a tap and code 2 a long
 * press.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;

import java.util.Collections;

/*
 * 生产登记-常用信息-适配器
 */
public class FrequentlyInfoListAdapter extends BaseRecyclerViewAdapter {

    public FrequentlyInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_frequentlyinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        FrequentlyInfoBean item = (FrequentlyInfoBean) mList.get(position);

        viewHolder.itemName.setTitle(item.getType() + "：");
        viewHolder.itemName.setText(item.getName());

        // A new layout manager and child adapter are made on each bind, so a recycled card never
        // keeps the previous entry's details.
        viewHolder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FrequentlyInfoDetailAdapter frequentlyInfoDetailAdapter = new FrequentlyInfoDetailAdapter(mContext);

        //排序
        Collections.sort(item.getCommon_information_detail_beans());
        // The sort reorders the bean's own detail list in place by its natural order, so the bean
        // stays sorted after binding. That same list is then handed to the child adapter.
        frequentlyInfoDetailAdapter.setList(item.getCommon_information_detail_beans());
        viewHolder.itemRecyclerView.setAdapter(frequentlyInfoDetailAdapter);

        // Nested rows would otherwise take the tap, so their no-argument clicks are forwarded as a
        // code-1 click on this card.
        frequentlyInfoDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... obj) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, item);
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, item);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, item);
                }

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_recyclerview)
        RecyclerView itemRecyclerView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
