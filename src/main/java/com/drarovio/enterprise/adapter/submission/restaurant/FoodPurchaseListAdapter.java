/*
 * Shows food purchase records as RecyclerView rows. onCreateViewHolder inflates the
 * item_r_foodpurchase layout into a ViewHolder. onBindViewHolder takes one FoodPurchaseBean from
 * the inherited mList, copies its values into that holder's labels and image strip, and wires the
 * row's listeners. The inherited mContext serves both inflation and the photo picker, and the
 * inherited mClickListener receives taps and long presses. Every item in mList must be a
 * FoodPurchaseBean, or the cast in onBindViewHolder fails.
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
import com.drarovio.enterprise.struct.submission.restaurant.FoodPurchaseBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class FoodPurchaseListAdapter extends BaseRecyclerViewAdapter {
    public FoodPurchaseListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_foodpurchase, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final FoodPurchaseBean bean = (FoodPurchaseBean) mList.get(position);
        // Shows the target time followed by the type in parentheses; for example, time "T" and
        // type "lunch" show as "T(lunch)".
        holder.itemTargetTime.setText(bean.getTarget_time()+"("+bean.getType()+")");
        holder.itemName.setText(bean.getName());
        // A null or empty purchase time becomes an empty string, so this label never receives
        // null.
        holder.itemPurchaseTime.setText(TextUtils.isEmpty(bean.getPurchase_time()) ? "" : bean.getPurchase_time());
        // Amount and unit are joined with no space between them; for example, 5 and "kg" give
        // "5kg".
        holder.itemAmount.setText(bean.getAmount()+bean.getUnit());
        holder.itemBatchnumber.setText(bean.getBatch_number());
        holder.itemSource.setText(bean.getSource());
        holder.itemProductiontime.setText(bean.getProduction_time());
        holder.itemCategory.setText(bean.getPurchase_category());
        // A null or empty remark hides the row. The else branch must set VISIBLE again because a
        // recycled holder may still be GONE from an earlier item.
        if(TextUtils.isEmpty(bean.getRemark())) holder.itemRemark.setVisibility(View.GONE);
        else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }

        final ArrayList<String> imgs = bean.getAttachments();
        // The image click listener below captures this same list, so the tapped index pos lines up
        // with the picker's start position.
        holder.itemImgs.setList(imgs);
        holder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                new PhotoViewPicker.Builder(mContext, imgs).setStartPosition(pos).build();
            }
        });
        // All three listeners are replaced on every bind, so a recycled holder reports the current
        // bean and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 marks a plain tap. getAdapterPosition is read at click time, so it
                    // reflects moves made since binding, and it may be RecyclerView.NO_POSITION
                    // while the row is being removed.
                    mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    // Code 2 marks a long press. The listener receives the same bean and
                    // click-time position as for a tap.
                    mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for the same touch.
                return true;
            }
        });
    }

    /**
     * Field names and ids must match the lookups in
     * FoodPurchaseListAdapter$ViewHolder_ViewBinding. That class assigns the fields directly, so
     * they cannot be private.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time) FormTextView itemTargetTime;
        @BindView(R.id.item_category) FormTextView itemCategory;
        @BindView(R.id.item_name) FormTextView itemName;
        @BindView(R.id.item_purchasetime) FormTextView itemPurchaseTime;
        @BindView(R.id.item_amount) FormTextView itemAmount;
        @BindView(R.id.item_batchnumber) FormTextView itemBatchnumber;
        @BindView(R.id.item_source) FormTextView itemSource;
        @BindView(R.id.item_productiontime) FormTextView itemProductiontime;
        @BindView(R.id.item_remark) FormTextView itemRemark;
        @BindView(R.id.item_imgs) MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
