/*
 * Lists food-provider records, one row per FoodProviderBean in the inherited mList, with rows
 * inflated from item_r_foodprovider. Binding copies company, food, contact, phone and license
 * type, hides an empty remark, and lets the number of attachments decide whether the license-type
 * line is shown. Tapping an image opens the photo viewer at that image; taps and long presses on
 * the row report code 1 or 2 to mClickListener, together with the holder's adapter position at the
 * moment of the event and the bean.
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
import com.drarovio.enterprise.struct.submission.restaurant.FoodProviderBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class FoodProviderAdapter extends BaseRecyclerViewAdapter {
    public FoodProviderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_foodprovider, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // viewHolder is final so the click listeners can read its position later.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Every mList entry must be a FoodProviderBean, or this cast throws.
        final FoodProviderBean bean = (FoodProviderBean) mList.get(position);

        viewHolder.itemLicensetype.setText(bean.getLicense_type());
        viewHolder.itemFood.setText(bean.getFood());
        viewHolder.itemCompany.setText(bean.getCompany());
        viewHolder.itemContact.setText(bean.getContact());
        viewHolder.itemPhone.setText(bean.getPhone());

        if (TextUtils.isEmpty(bean.getRemark()))
        {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else
        {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }


        final ArrayList imgs = bean.getAttachments();
        // License type shows only when there is at least one attachment: an empty list hides it
        // even though its text was set above, and one or more images show it again; both branches
        // are needed for recycled rows.
        if (imgs.size() == 0){
            viewHolder.itemLicensetype.setVisibility(View.GONE);
        }else {
            viewHolder.itemLicensetype.setVisibility(View.VISIBLE);
        }
        // The grid and the viewer listener share the same imgs list, so the start index from the
        // grid lines up with the viewer's pages.
        viewHolder.itemImgs.setList(imgs);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                new PhotoViewPicker.Builder(mContext, imgs).setStartPosition(position).build();
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mClickListener != null)
                {
                    // getAdapterPosition is read when the tap happens, so the reported index
                    // follows later inserts or removals rather than the value from bind time; it
                    // can be RecyclerView.NO_POSITION (-1) while the item's position cannot be
                    // computed.
                    mClickListener.onItemClick(1,viewHolder.getAdapterPosition(), bean);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                if (mClickListener != null)
                {
                    mClickListener.onItemClick(2,viewHolder.getAdapterPosition(), bean);
                }
                // Returning true consumes the long press, so the plain click does not also fire.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder
    {
        @BindView(R.id.item_licensetype)
        FormTextView itemLicensetype;
        @BindView(R.id.item_company)
        FormTextView itemCompany;
        @BindView(R.id.item_food)
        FormTextView itemFood;
        @BindView(R.id.item_contact)
        FormTextView itemContact;
        @BindView(R.id.item_phone)
        FormTextView itemPhone;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View view)
        {
            super(view);
        }
    }
}
