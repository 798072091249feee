/*
 * Shows a list of SpecialInventoryBean records as rows built from the item_c_specialinventory
 * layout. Each row either shows a full set of eight fields or, for a bean with default_flag set,
 * only the target time with a fixed marker. Click and long-click listeners report the row through
 * the inherited mClickListener with an action code. Because holders are recycled, binding sets
 * visibility on every path, not just the one it switches to.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.submission.circulation.SpecialInventoryBean;

public class SpecialInventoryListAdapter extends BaseRecyclerViewAdapter {

    public SpecialInventoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching; the RecyclerView attaches the row itself and the parent only
        // supplies layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_c_specialinventory, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The cast requires every item in mList to be a SpecialInventoryBean.
        final SpecialInventoryBean bean = (SpecialInventoryBean) mList.get(position);
        // A default_flag bean carries no item details, so only the target time label stays on
        // screen, with a fixed suffix in place of the type flag.
        if (bean.isDefault_flag()) {
            vh.itemTargetTime.setText(bean.getTarget_time() + "(空报送)");
            vh.itemFoodName.setVisibility(View.GONE);
            vh.itemAmount.setVisibility(View.GONE);
            vh.itemSpec.setVisibility(View.GONE);
            vh.itemProductCompany.setVisibility(View.GONE);
            vh.itemProductDate.setVisibility(View.GONE);
            vh.itemShelfLife.setVisibility(View.GONE);
            vh.itemDocumentNumber.setVisibility(View.GONE);
        } else {
            // A recycled holder that last showed a default_flag row still has these seven views
            // GONE; without this reset a normal bean bound to it would show only its target time.
            vh.itemFoodName.setVisibility(View.VISIBLE);
            vh.itemAmount.setVisibility(View.VISIBLE);
            vh.itemSpec.setVisibility(View.VISIBLE);
            vh.itemProductCompany.setVisibility(View.VISIBLE);
            vh.itemProductDate.setVisibility(View.VISIBLE);
            vh.itemShelfLife.setVisibility(View.VISIBLE);
            vh.itemDocumentNumber.setVisibility(View.VISIBLE);

            // Target time "A" with type flag "B" is shown as "A(B)"; a null value prints as
            // "null".
            vh.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType_flag() + ")");
            vh.itemFoodName.setText(bean.getName());
            vh.itemAmount.setText(bean.getQuantity());
            vh.itemSpec.setText(bean.getSpecification());
            vh.itemProductCompany.setText(bean.getSupplier());
            vh.itemProductDate.setText(bean.getProduction_date());
            vh.itemShelfLife.setText(bean.getExpiration());
            vh.itemDocumentNumber.setText(bean.getDocument_number());
        }
        // 1 = click, 2 = long click
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 marks a plain click; nothing happens when no listener is set.
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });

        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Consuming the long press keeps the click listener from also firing.
                return true;
            }
        });
    }

    /**
     * Holds the row's eight FormTextViews, filled from the annotated ids by the matching
     * ViewBinding class.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_food_name)
        FormTextView itemFoodName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_product_company)
        FormTextView itemProductCompany;
        @BindView(R.id.item_product_date)
        FormTextView itemProductDate;
        @BindView(R.id.item_shelf_life)
        FormTextView itemShelfLife;
        @BindView(R.id.item_document_number)
        FormTextView itemDocumentNumber;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
