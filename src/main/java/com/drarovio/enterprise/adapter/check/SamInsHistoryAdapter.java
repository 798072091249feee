/*
 * Shows a list of history records in which each element of mList is a JSON string. The type given
 * to the constructor decides which bean class each string is parsed into. Every branch writes an
 * enterprise name, a sample name and a log time into the same three FormTextViews. A tap on a row
 * reports the row's current adapter position to the listener held by the base adapter.
 */
package com.drarovio.enterprise.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.check.SamInsCosmeticsBean;
import com.drarovio.enterprise.struct.check.SamInsDrugsBean;
import com.drarovio.enterprise.struct.check.SamInsHistoryBean;
import com.drarovio.enterprise.struct.check.SamInsInstrumentBean;

public class SamInsHistoryAdapter extends BaseRecyclerViewAdapter {

    /**
     * Fixed at construction and compared with Constant.Drug, Constant.Instrumnt and
     * Constant.Cosmetics. Any other value falls through to the SamInsHistoryBean branch.
     */
    private int type;

    public SamInsHistoryAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SamInsHistoryHolder(LayoutInflater.from(mContext).inflate(R.layout.samins_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final SamInsHistoryHolder holder = (SamInsHistoryHolder) baseHolder;
        // This adapter expects mList to hold raw JSON strings rather than beans, so any other
        // element type fails this cast.
        String json = (String) mList.get(position);
        if (type == Constant.Drug) {

            // Drug records read the sample text from getSample_business_name. The other three bean
            // classes use getSample_name.
            final SamInsDrugsBean bean = JsonUtils.parseObject(json, SamInsDrugsBean.class);
            holder.itemEnterprise.setText(bean.getEnterprise_name());
            holder.itemSample.setText(bean.getSample_business_name());
            holder.itemTime.setText(bean.getLog_time());

        } else if (type == Constant.Instrumnt) {

            final SamInsInstrumentBean bean = JsonUtils.parseObject(json, SamInsInstrumentBean.class);
            holder.itemEnterprise.setText(bean.getEnterprise_name());
            holder.itemSample.setText(bean.getSample_name());
            holder.itemTime.setText(bean.getLog_time());

        }  else if (type == Constant.Cosmetics) {

            final SamInsCosmeticsBean bean = JsonUtils.parseObject(json, SamInsCosmeticsBean.class);
            holder.itemEnterprise.setText(bean.getEnterprise_name());
            holder.itemSample.setText(bean.getSample_name());
            holder.itemTime.setText(bean.getLog_time());

        } else {

            // Fallback for any type value not matched above.
            final SamInsHistoryBean bean = JsonUtils.parseObject(json, SamInsHistoryBean.class);
            holder.itemEnterprise.setText(bean.getEnterprise_name());
            holder.itemSample.setText(bean.getSample_name());
            holder.itemTime.setText(bean.getLog_time());
        }
        // A new listener is set on every bind. Because it reads getAdapterPosition when the tap
        // happens, the reported position follows later inserts and removals rather than the
        // position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Its annotated fields are assigned by SamInsHistoryAdapter$SamInsHistoryHolder_ViewBinding,
     * which also nulls them on unbind.
     */
    class SamInsHistoryHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_enterprise)
        FormTextView itemEnterprise;
        @BindView(R.id.item_sample)
        FormTextView itemSample;
        @BindView(R.id.item_time)
        FormTextView itemTime;

        public SamInsHistoryHolder(View view) {
            super(view);
        }
    }
}
