/*
 * Shows food waste disposal records as RecyclerView rows. onCreateViewHolder inflates
 * item_r_foodwaste into a ViewHolder. onBindViewHolder takes the FoodWasteBean at the given
 * position from the inherited mList, fills the waste, handler and recycler labels, and attaches
 * listeners. Image taps go to PhotoViewPicker using the inherited mContext. Row taps and long
 * presses go to the inherited mClickListener together with the bind-time position. Every item in
 * mList must be a FoodWasteBean.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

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
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.submission.restaurant.FoodWasteBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class FoodWasteListAdapter extends BaseRecyclerViewAdapter {
    public FoodWasteListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, and parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_foodwaste, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        final FoodWasteListAdapter.ViewHolder holder = (FoodWasteListAdapter.ViewHolder) viewHolder;
        final FoodWasteBean bean = (FoodWasteBean) mList.get(position);
        // Shows the target time, then the type in parentheses; for example, "T" and "lunch" give
        // "T(lunch)".
        holder.itemTargetTime.setText(bean.getTarget_time()+"("+bean.getType()+")");
        holder.itemHandler.setText(bean.getHandler());
        // The handler-time label is filled from the bean's disposal time.
        holder.itemHandlerTime.setText(bean.getDisposal_time());
        holder.itemHandlerPhone.setText(bean.getHandler_phone());
        holder.itemWasteType.setText(bean.getCategory());
        // The weight label joins amount and unit with no space; for example, 3 and "kg" give
        // "3kg".
        holder.itemWasteWeight.setText(bean.getAmount()+bean.getUnit());
        holder.itemUsage.setText(bean.getUsage());
        holder.itemRecyclerCompany.setText(bean.getCompany());
        holder.itemRecyclerContactName.setText(bean.getContact());
        holder.itemRecyclerContactPhone.setText(bean.getPhone());
        // A null or empty remark hides its row. The VISIBLE call is needed because a recycled
        // holder may still be GONE from a previous item.
        if(TextUtils.isEmpty(bean.getRemark())) holder.itemRemark.setVisibility(View.GONE);
        else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }

        final ArrayList<String> imgs = bean.getAttachments();
        // The same list is captured by the tap listener, so pos indexes into it directly as the
        // picker's start position.
        holder.itemImgs.setList(imgs);
        holder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                new PhotoViewPicker.Builder(mContext, imgs).setStartPosition(pos).build();
            }
        });

        // Listeners are recreated on every bind, so each one closes over the current bean and
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 is a tap. It passes the position captured when the row was bound, not
                    // the holder's current adapter position.
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    // Code 2 is a long press, with the same bind-time position and bean.
                    mClickListener.onItemClick(2, position, bean);
                }
                // Returning true consumes the long press, so the tap listener is not triggered as
                // well.
                return true;
            }
        });
    }

    /**
     * Field names and ids must match those assigned in
     * FoodWasteListAdapter$ViewHolder_ViewBinding, which writes the fields directly and so needs
     * them non-private.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time) FormTextView itemTargetTime;
        @BindView(R.id.item_wasteType) FormTextView itemWasteType;
        @BindView(R.id.item_wasteWeight) FormTextView itemWasteWeight;
        @BindView(R.id.item_handlerTime) FormTextView itemHandlerTime;
        @BindView(R.id.item_handler) FormTextView itemHandler;
        @BindView(R.id.item_handlerPhone) FormTextView itemHandlerPhone;
        @BindView(R.id.item_recyclerCompany) FormTextView itemRecyclerCompany;
        @BindView(R.id.item_recyclerContactName) FormTextView itemRecyclerContactName;
        @BindView(R.id.item_recyclerContactPhone) FormTextView itemRecyclerContactPhone;
        @BindView(R.id.item_usage) FormTextView itemUsage;
        @BindView(R.id.item_remark) FormTextView itemRemark;
        @BindView(R.id.item_imgs) MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
