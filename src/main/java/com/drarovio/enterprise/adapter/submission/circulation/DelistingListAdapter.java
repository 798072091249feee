/*
 * Fills a RecyclerView list of delisting declarations. Each row inflates item_c_delisting, and
 * onBindViewHolder takes the DelistingBean at that position from the base class's mList and writes
 * its fields into the row's FormTextViews. Taps and long presses on a row go to the base class's
 * mClickListener, together with a code of 1 or 2, the row's position and its bean. The inner
 * ViewHolder's fields are filled from the row view by the matching ViewBinding class, and
 * onBindViewHolder dereferences every one of them.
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
import com.drarovio.enterprise.struct.submission.circulation.DelistingBean;

/**
 * 下架申报列表
 */
public class DelistingListAdapter extends BaseRecyclerViewAdapter {

    public DelistingListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row its layout params, and attachToRoot false leaves attaching
        // to the RecyclerView, which adds the row itself; attaching here as well would add it
        // twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_c_delisting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every element of mList is treated as a DelistingBean; an element of another type fails
        // this cast with a ClassCastException.
        final DelistingBean bean = (DelistingBean) mList.get(position);
        // Heading joins the target time and type flag, so a time T with flag F reads "T(F)";
        // string concatenation prints a null value as the text "null".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType_flag() + ")");
        viewHolder.itemSuppliername.setText(bean.getSupplier());
        viewHolder.itemFoodname.setText(bean.getName());
        // The bean's quantity fills the amount row, while its amount fills the price row just
        // below; the view names and bean names do not match one to one.
        viewHolder.itemAmount.setText(bean.getQuantity());
        viewHolder.itemSpec.setText(bean.getSpecification());
        viewHolder.itemPrice.setText(bean.getAmount());
        // 下架时间
        viewHolder.itemRemovedDate.setText(bean.getRemoved_date());
        // 下架申报时间
        viewHolder.itemDelistingDate.setText(bean.getDelisting_date());
        viewHolder.itemReason.setText(bean.getReason());
        viewHolder.itemDestructionDate.setText(bean.getDestruction_date());
        viewHolder.itemDestructionMethod.setText(bean.getDestruction_method());
        // The destruction handler fills the row named for destruction people.
        viewHolder.itemDestructionPeople.setText(bean.getDestruction_handler());

        // 1 = click, 2 = long click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mClickListener is read when the tap happens, not when the row is bound, so a
                // listener set after binding is still used; with none set, the tap does nothing.
                if (mClickListener != null) {
                    // position and bean are the values captured when this row was last bound; each
                    // bind installs fresh listeners over the old ones.
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Returning true consumes the long press, so the plain click listener is not also
                // fired for the same touch.
                return true;
            }
        });
    }

    /**
     * Its view fields are package-visible rather than private so the binding class in this package
     * can assign and clear them.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_suppliername)
        FormTextView itemSuppliername;
        @BindView(R.id.item_foodname)
        FormTextView itemFoodname;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_price)
        FormTextView itemPrice;
        @BindView(R.id.item_removed_date)
        FormTextView itemRemovedDate;
        @BindView(R.id.item_delisting_date)
        FormTextView itemDelistingDate;
        @BindView(R.id.item_reason)
        FormTextView itemReason;
        @BindView(R.id.item_destruction_date)
        FormTextView itemDestructionDate;
        @BindView(R.id.item_destruction_method)
        FormTextView itemDestructionMethod;
        @BindView(R.id.item_destruction_people)
        FormTextView itemDestructionPeople;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
