/*
 * Shows unqualified drug or instrument records in a RecyclerView, one DrugUnqualifiedBean per row.
 * onCreateViewHolder inflates the row layout and wraps it in ViewHolder, whose @BindView fields
 * match the ids of the companion binding class. onBindViewHolder copies the bean at that position
 * of the inherited mList into those views and attaches listeners. Each item in mList must be a
 * DrugUnqualifiedBean. Row taps reach the inherited mClickListener with code 1 and long presses
 * with code 2.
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
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.struct.submission.drugs.DrugUnqualifiedBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

public class DrugsUnqualifiedListAdapter extends BaseRecyclerViewAdapter {
    public DrugsUnqualifiedListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params but is left for the
        // RecyclerView to add itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_d_unqualified, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder baseHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        // The cast throws ClassCastException if the list holds any other type.
        final DrugUnqualifiedBean bean = (DrugUnqualifiedBean) mList.get(position);

        // Target time and type are joined, so time T and type X read "T(X)". By string
        // concatenation a null value shows as the text null.
        holder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        // The label depends on the enterprise kind: a flag equal to Constant.Drug gives the
        // drugs_name string, and any other value gives instrument_name.
        holder.itemDrugsName.setTitle(bean.getEnterprise_type_flag() == Constant.Drug ? R.string.drugs_name : R.string.instrument_name);
        holder.itemDrugsName.setText(bean.getName());
        // Amount and unit are joined with a space, so amount 5 and unit box read "5 box".
        holder.itemAmount.setText(bean.getAmount() + " " + bean.getUnit());
        holder.itemSpec.setText(bean.getSpecification());
        holder.itemReportno.setText(bean.getInspection_report());
        holder.itemProductCompany.setText(bean.getManufacturer());
        holder.itemProductDate.setText(bean.getProduction_time());
        holder.itemExpiryDate.setText(bean.getExpiry_date());
        holder.itemBatchnumber.setText(bean.getBatch());
        holder.itemDrugsReason.setText(bean.getReason());
        holder.itemProcessingResult.setText(bean.getDisposal_result());
        holder.itemProcessingPeople.setText(bean.getDisposaler());
        holder.itemProcessingDate.setText(bean.getDisposal_time());
        // Both branches set visibility because holders are recycled. Without the VISIBLE branch, a
        // row once bound to a bean with no remark would stay hidden for a later bean that has one.
        // Null and empty remarks are both hidden.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }
        holder.itemImgs.setList(bean.getAttachs());
        // Inside this callback, position is the tapped image's index and shadows the row position.
        // The viewer is built over getAttachUrls() starting at that index.
        holder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new PhotoViewPicker.Builder(mContext, bean.getAttachUrls()).setStartPosition(position).build();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, taps do nothing.
                if (mClickListener != null) {
                    // getAdapterPosition() is read at tap time, so the reported index follows
                    // inserts or removals made after binding. The bean is still the one captured
                    // at bind time.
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
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Holds one row's views. The fields are non-private and non-final so the binding class can
     * assign and clear them.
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
        @BindView(R.id.item_reportno)
        FormTextView itemReportno;
        @BindView(R.id.item_product_company)
        FormTextView itemProductCompany;
        @BindView(R.id.item_product_date)
        FormTextView itemProductDate;
        @BindView(R.id.item_expiry_date)
        FormTextView itemExpiryDate;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_drugs_reason)
        FormTextView itemDrugsReason;
        @BindView(R.id.item_processing_result)
        FormTextView itemProcessingResult;
        @BindView(R.id.item_processing_people)
        FormTextView itemProcessingPeople;
        @BindView(R.id.item_processing_date)
        FormTextView itemProcessingDate;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
