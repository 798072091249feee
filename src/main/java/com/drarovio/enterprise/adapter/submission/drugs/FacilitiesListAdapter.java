/*
 * Shows facility equipment records in a RecyclerView, one FacilitiesBean per row.
 * onCreateViewHolder inflates the row into ViewHolder, and onBindViewHolder fills it from the bean
 * at that position of the inherited mList. Image taps open a viewer over the bean's attachment
 * URLs. Row taps and long presses go to mClickListener with codes 1 and 2.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.struct.submission.drugs.FacilitiesBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

public class FacilitiesListAdapter extends BaseRecyclerViewAdapter {
    public FacilitiesListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_d_facilities, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder baseHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        // Every item in mList must be a FacilitiesBean, or this cast throws.
        final FacilitiesBean bean = (FacilitiesBean) mList.get(position);

        // Shows the target time alone, with no type in brackets.
        holder.itemTargetTime.setText(bean.getTarget_time());
        holder.itemEquipmentName.setText(bean.getName());
        // Amount 5 and unit set read "5 set". A null part shows as the text null.
        holder.itemAmount.setText(bean.getAmount() + " " + bean.getUnit());
        // Both visibility states are set so that a recycled holder never keeps a previous row's
        // hidden or shown remark.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }
        holder.itemImgs.setList(bean.getAttachs());
        holder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the tapped image index and shadows the row position.
                new PhotoViewPicker.Builder(mContext, bean.getAttachUrls()).setStartPosition(position).build();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The position is read at tap time, so it follows list changes made after
                    // binding. Nothing happens when no listener is set.
                    mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                }
                // Consuming the long press stops an ordinary tap from also firing.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_equipment_name)
        FormTextView itemEquipmentName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
