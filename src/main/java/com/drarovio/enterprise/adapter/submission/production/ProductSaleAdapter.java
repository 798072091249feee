/*
 * Shows outbound sale records, one row per ProductSaleBean from the inherited mList.
 * onCreateViewHolder inflates the sale row layout. onBindViewHolder fills the holder's fields with
 * the product, batch, sale and delivery dates and the receiving party. It hides the remark when
 * empty and loads the attachment URLs into the image strip. Tapping a thumbnail opens
 * PhotoViewPicker over all of that bean's images. Row taps and long presses call the inherited
 * mClickListener with code 1 or 2, the position and the bean, as in the recall adapters.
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
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.submission.production.ProductSaleBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

/**
 * 出场销售信息
 */
public class ProductSaleAdapter extends BaseRecyclerViewAdapter {
    public ProductSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached; RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_productsale,
                parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast needs every element of mList to be a ProductSaleBean; any other element throws
        // ClassCastException.
        final ProductSaleBean bean = (ProductSaleBean) mList.get(position);

        // Target time and type are joined as "time(type)", e.g. "T" and "X" give "T(X)"; null
        // values are shown as the text "null".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        viewHolder.itemName.setText(bean.getName());
        viewHolder.itemSpec.setText(bean.getSpecification());
        viewHolder.itemAmount.setText(bean.getAmount());
        // The field itemProductDate shows the bean's production_time value.
        viewHolder.itemProductDate.setText(bean.getProduction_time());
        viewHolder.itemBatchnumber.setText(bean.getBatch_number());
        viewHolder.itemSaleDate.setText(bean.getSale_date());
        viewHolder.itemDeliverDate.setText(bean.getDeliver_date());
        viewHolder.itemDeliverAddress.setText(bean.getDeliver_address());
        // The four target_* values go to matching views, all set on every bind so that a recycled
        // row shows no stale text.
        viewHolder.itemTargetName.setText(bean.getTarget_name());
        viewHolder.itemTargetAddress.setText(bean.getTarget_address());
        viewHolder.itemTargetContact.setText(bean.getTarget_contact());
        viewHolder.itemTargetPhone.setText(bean.getTarget_phone());
        viewHolder.itemDeliver.setText(bean.getDeliver());

        // Null and "" both hide the remark. The VISIBLE in the else branch undoes a GONE left
        // behind by an earlier bean in a reused row.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        // The local list is captured by the thumbnail listener, so the viewer opens the same URLs
        // that setList displays.
        ArrayList<String> imgs = bean.getAttachments();
        viewHolder.itemImgs.setList(imgs);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int p) {
                // The whole attachment list is handed to the builder, and build() is called
                // straight away when a thumbnail is tapped.
                PhotoViewPicker.Builder builder = new PhotoViewPicker.Builder(mContext, imgs);
                builder.build();
            }
        });

        // The listeners are replaced on each bind so that the captured position and bean match
        // what the row now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 stands for a plain tap; the long-press handler sends 2 to the same
                    // callback.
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
                // Returning true consumes the long press, so no plain click follows for the same
                // touch.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_product_date)
        FormTextView itemProductDate;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_sale_date)
        FormTextView itemSaleDate;
        @BindView(R.id.item_deliver_date)
        FormTextView itemDeliverDate;
        @BindView(R.id.item_deliver_address)
        FormTextView itemDeliverAddress;
        @BindView(R.id.item_target_name)
        FormTextView itemTargetName;
        @BindView(R.id.item_target_address)
        FormTextView itemTargetAddress;
        @BindView(R.id.item_target_contact)
        FormTextView itemTargetContact;
        @BindView(R.id.item_target_phone)
        FormTextView itemTargetPhone;
        @BindView(R.id.item_deliver)
        FormTextView itemDeliver;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
