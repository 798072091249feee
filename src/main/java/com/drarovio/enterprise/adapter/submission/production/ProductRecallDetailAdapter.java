/*
 * Shows the detail lines of a product recall, one row per ProductRecallDetailBean from the
 * inherited mList. It uses the same bind flow as the other adapters here: inflate the row, then
 * copy the bean's fields into the holder's FormTextViews. An empty remark hides its line. Taps and
 * long presses go to mClickListener as codes 1 and 2, with the row position and the bean. This row
 * has no image strip.
 */
package com.drarovio.enterprise.adapter.submission.production;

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
import com.drarovio.enterprise.struct.submission.production.ProductRecallDetailBean;

/**
 * 召回详细信息
 */
public class ProductRecallDetailAdapter extends BaseRecyclerViewAdapter {
    public ProductRecallDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false leaves adding the row to the RecyclerView, while the parent still
        // provides layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_productrecall_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Fails with ClassCastException if mList holds anything other than
        // ProductRecallDetailBean.
        final ProductRecallDetailBean bean = (ProductRecallDetailBean) mList.get(position);

        viewHolder.itemName.setText(bean.getName());
        viewHolder.itemAddress.setText(bean.getAddress());
        // The phone view shows the bean's contact value.
        viewHolder.itemPhone.setText(bean.getContact());
        viewHolder.itemSaledate.setText(bean.getSaledate());
        // The sale and recall amounts share one unit, e.g. amount 20 with unit "box" shows "20
        // box"; a null unit shows as "null".
        viewHolder.itemSaleamount.setText(bean.getSaleamount() + " " +bean.getUnit());
        viewHolder.itemRecallamount.setText(bean.getAmount() + " " +bean.getUnit());
        viewHolder.itemRecallreason.setText(bean.getReason());

        // Visibility is set in both branches because rows are reused, and a hidden remark from a
        // previous bean would otherwise stay hidden.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }


        // Set again on each bind so that position and bean refer to the item now shown in this
        // row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Consuming the long press stops the plain-click listener from also firing for
                // that touch.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_address)
        FormTextView itemAddress;
        @BindView(R.id.item_phone)
        FormTextView itemPhone;
        @BindView(R.id.item_saledate)
        FormTextView itemSaledate;
        @BindView(R.id.item_saleamount)
        FormTextView itemSaleamount;
        @BindView(R.id.item_recallamount)
        FormTextView itemRecallamount;
        @BindView(R.id.item_recallreason)
        FormTextView itemRecallreason;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;

        public ViewHolder(View itemView) {
            super(itemView);


        }
    }
}
