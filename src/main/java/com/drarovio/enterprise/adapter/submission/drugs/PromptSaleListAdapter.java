/*
 * Shows PromptSaleBean records as list rows, each inflated from item_d_promptsale.
 * onCreateViewHolder inflates a row and wraps it in ViewHolder, whose annotated fields the
 * matching view binding fills. onBindViewHolder then copies one bean from mList into those fields
 * and wires tap and long-press handlers. Both handlers forward to the shared mClickListener with
 * an action code, the holder's current position and the bean, so the screen owning the adapter
 * decides what a tap does.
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
import com.drarovio.enterprise.struct.submission.drugs.PromptSaleBean;

public class PromptSaleListAdapter extends BaseRecyclerViewAdapter {

    public PromptSaleListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, because the list attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_d_promptsale, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {

        final ViewHolder holder = (ViewHolder) baseHolder;
        // The cast assumes mList holds only PromptSaleBean items; any other type fails here with
        // ClassCastException.
        final PromptSaleBean bean = (PromptSaleBean) mList.get(position);

        // Joins time and type as time(type). For example, a target time T with type A shows T(A),
        // and a null part appears as the text null.
        holder.itemTargetTime.setText(bean.getTarget_time()+"("+bean.getType()+")");
        holder.itemDrugsName.setText(bean.getName());
        holder.itemDosageForm.setText(bean.getDosage_form());
        holder.itemCargoLocation.setText(bean.getCargo_location());
        holder.itemProductCompany.setText(bean.getManufacturer());
        holder.itemBatchnumber.setText(bean.getBatch_number());
        holder.itemApprovalNumber.setText(bean.getApproval_number());
        holder.itemAmount.setText(bean.getAmount());
        holder.itemSpec.setText(bean.getSpecification());
        holder.itemExpiryDate.setText(bean.getExpiry_date());
        holder.itemGhfName.setText(bean.getSupplier());

        // TextUtils.isEmpty treats null and empty alike, so a row with no remark hides the field
        // entirely. The VISIBLE branch matters because a recycled holder may have been hidden by
        // an earlier row.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }

        // Listeners are set on every bind, replacing the previous ones, so a recycled row never
        // reports the bean it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // Code 1 marks a tap. The position is read at click time, so it follows later
                    // moves, while bean is the one captured at bind time.
                    mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) {
                    // Code 2 marks a long press.
                    mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                }
                // Returning true consumes the long press, so no tap is also delivered for it.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_drugs_name)
        FormTextView itemDrugsName;
        @BindView(R.id.item_dosage_form)
        FormTextView itemDosageForm;
        @BindView(R.id.item_cargo_location)
        FormTextView itemCargoLocation;
        @BindView(R.id.item_product_company)
        FormTextView itemProductCompany;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_approval_number)
        FormTextView itemApprovalNumber;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_expiry_date)
        FormTextView itemExpiryDate;
        @BindView(R.id.item_ghf_name)
        FormTextView itemGhfName;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
