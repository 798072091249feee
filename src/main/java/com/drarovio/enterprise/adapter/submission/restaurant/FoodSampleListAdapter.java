/*
 * Shows food sample records in a RecyclerView. onCreateViewHolder inflates item_r_foodsample into
 * a ViewHolder, which binds its own view fields on construction. onBindViewHolder reads the
 * FoodSampleBean at the given position in the inherited mList, fills twelve views, and hooks image
 * taps to PhotoViewPicker. Row taps and long presses go to the inherited mClickListener. Items in
 * mList must be FoodSampleBean instances.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.submission.restaurant.FoodSampleBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.List;

public class FoodSampleListAdapter extends BaseRecyclerViewAdapter {

    public FoodSampleListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself. parent is
        // passed only for layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_foodsample, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final FoodSampleBean bean = (FoodSampleBean) mList.get(position);
        // Formats the label as target time plus the type in parentheses; for example, "T" and
        // "dinner" give "T(dinner)".
        holder.itemTargetTime.setText(bean.getTarget_time()+"("+bean.getType()+")");
        holder.itemName.setText(bean.getName());
        // Only the exact string "125.0" gets the "g以上" suffix, giving "125.0g以上". Any other
        // amount, such as "100.0", is shown unchanged. A null amount would throw a
        // NullPointerException at this equals call.
        if(bean.getAmount().equals("125.0")) {
            holder.itemAmount.setText(bean.getAmount()+"g以上");
        }else{
            holder.itemAmount.setText(bean.getAmount());
        }
        holder.itemHandletime.setText(bean.getHandletime());
        holder.itemHandler.setText(bean.getHandler());
        holder.itemSampletime.setText(bean.getSampletime());
        holder.itemMeal.setText(bean.getMeal());
        // The sampler label shows the bean's samplehandler value, while itemHandler above shows
        // handler.
        holder.itemSampler.setText(bean.getSamplehandler());
        holder.itemStatus.setText(bean.getStatus());
        // Appends "h" to the retention value; for example, 48 shows as "48h".
        holder.itemRetentionhours.setText(bean.getRetentionhours()+"h");

        // An empty or null remark hides its row. Setting VISIBLE in the else branch restores a row
        // that a recycled holder may have left GONE.
        if(TextUtils.isEmpty(bean.getRemark())) holder.itemRemark.setVisibility(View.GONE);
        else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }

        final List<String> attachList = bean.getAttachments();
        // The tap listener captures attachList, so the index pos it receives refers to this same
        // list when handed to the picker as the start position.
        holder.itemImgs.setList(attachList);
        holder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                new PhotoViewPicker.Builder(mContext, attachList).setStartPosition(pos).build();
            }
        });
        // New listeners on each bind keep a recycled holder from reporting the bean it was bound
        // to before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 is a tap. getAdapterPosition gives the position at click time, which
                    // may be RecyclerView.NO_POSITION for a row being removed.
                    mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    // Code 2 is a long press.
                    mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                }
                // Returning true marks the long press consumed, so no plain click follows it.
                return true;
            }
        });
    }

    /**
     * Each field's name and id must match the lookups in
     * FoodSampleListAdapter$ViewHolder_ViewBinding, which writes them without accessors.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time) FormTextView itemTargetTime;
        @BindView(R.id.item_name) FormTextView itemName;
        @BindView(R.id.item_amount) FormTextView itemAmount;
        @BindView(R.id.item_sampletime) FormTextView itemSampletime;
        @BindView(R.id.item_sampler) FormTextView itemSampler;
        @BindView(R.id.item_handletime) FormTextView itemHandletime;
        @BindView(R.id.item_handler) FormTextView itemHandler;
        @BindView(R.id.item_meal) FormTextView itemMeal;
        @BindView(R.id.item_status) FormTextView itemStatus;
        @BindView(R.id.item_retentionhours) FormTextView itemRetentionhours;
        @BindView(R.id.item_remark) FormTextView itemRemark;
        @BindView(R.id.item_imgs) MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView here, so they are set
            // before the first onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
