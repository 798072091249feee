/*
 * Renders each detail entry as a titled name/value row inside the nested list of a
 * frequently-used-info card. Every row tap calls the shared click listener with no arguments. The
 * outer list adapter turns that into a click on its own item.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;

/*
 * 生产登记-常用信息2级-适配器
 */
public class FrequentlyInfoDetailAdapter extends BaseRecyclerViewAdapter {

    public FrequentlyInfoDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_frequentlyinfo_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Every list entry must be a DetailInfo, or this cast fails.
        FrequentlyInfoBean.DetailInfo detailInfo = (FrequentlyInfoBean.DetailInfo) mList.get(position);

        // A full-width colon follows the name, so a detail named "Weight" shows the title
        // "Weight：" beside its value.
        viewHolder.itemName.setTitle(detailInfo.getName() + "：");
        viewHolder.itemName.setText(detailInfo.getValue());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with none set, taps do nothing.
                if (mClickListener != null) {
                    mClickListener.onItemClick();
                }
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_name)
        FormTextView itemName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
