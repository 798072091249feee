/*
 * Shows drug recall records in a RecyclerView list. Each row is inflated from item_d_durgrecall,
 * and onBindViewHolder fills it from the DrugRecallBean at that position in the base class's
 * mList. The row shows the reason, handler and result of the recall, and an optional remark line
 * that is hidden when empty. Tapping an image opens a photo viewer over the bean's attachment
 * URLs. Taps and long presses on the row reach mClickListener with code 1 or 2 along with the
 * bean.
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
import com.drarovio.enterprise.struct.submission.drugs.DrugRecallBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

public class DrugsRecallListAdapter extends BaseRecyclerViewAdapter {

    /**
     * The base class holds this context as mContext, which is used for inflating rows and for
     * starting the photo viewer.
     */
    public DrugsRecallListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_d_durgrecall, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        // onCreateViewHolder only creates this ViewHolder, so this cast matches.
        final ViewHolder holder = (ViewHolder) baseHolder;
        // Final so the listeners can capture this bean. A list holding any other type fails this
        // cast with a ClassCastException.
        final DrugRecallBean bean = (DrugRecallBean) mList.get(position);

        // Target time "T" with type "X" shows "T(X)", and a null part prints as "null".
        holder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        holder.itemDrugsName.setText(bean.getName());
        holder.itemProductDate.setText(bean.getProduction_time());
        holder.itemProductCompany.setText(bean.getManufacturer());
        holder.itemBatchnumber.setText(bean.getBatch_number());
        // For example, amount 3 with unit "box" shows as "3 box".
        holder.itemAmount.setText(bean.getAmount() + " " + bean.getUnit());
        holder.itemSpec.setText(bean.getSpecification());
        holder.itemRecallReason.setText(bean.getReason());
        // The handler row takes getHandle and the processing-result row takes getResult, which
        // differs from the curing bean's getProcessing_result.
        holder.itemHandler.setText(bean.getHandle());
        holder.itemProcessingResult.setText(bean.getResult());

        // Visibility is set in both branches because recycled rows keep their last state. An empty
        // or null remark hides the row, and any text shows it again.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }

        // Setting the list and the listener on every bind replaces whatever the recycled row
        // showed for an earlier bean.
        holder.itemImgs.setList(bean.getAttachs());
        holder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the tapped image's index, not the row's; it starts the viewer
                // at that entry of getAttachUrls, so the URL list must follow the order of
                // getAttachs.
                new PhotoViewPicker.Builder(mContext, bean.getAttachUrls())
                        .setStartPosition(position)
                        .build();
            }
        });

        // 1 = click, 2 = long click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing. The position is read at tap time and
                // can be RecyclerView.NO_POSITION if the row is leaving the list.
                if (mClickListener != null) {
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
                // Consuming the long press keeps the plain click above from also firing
                // afterwards.
                return true;
            }
        });

    }

    /**
     * Each field is filled from its annotated ID by DrugsRecallListAdapter$ViewHolder_ViewBinding
     * and is null before that binding runs and after unbind.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_drugs_name)
        FormTextView itemDrugsName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_product_date)
        FormTextView itemProductDate;
        @BindView(R.id.item_product_company)
        FormTextView itemProductCompany;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_recall_reason)
        FormTextView itemRecallReason;
        @BindView(R.id.item_handler)
        FormTextView itemHandler;
        @BindView(R.id.item_processing_result)
        FormTextView itemProcessingResult;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
