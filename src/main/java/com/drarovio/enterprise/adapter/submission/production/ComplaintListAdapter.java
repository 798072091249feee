/*
 * Shows a list of complaint records as RecyclerView rows, one ComplaintBean per row.
 * onCreateViewHolder inflates the item_p_complaint layout into a ViewHolder, and onBindViewHolder
 * copies the bean's text fields into it. Per row it also hides or shows the remark, loads the
 * attachment images, and installs click and long-click listeners. mContext, the item list mList
 * and the listener mClickListener come from BaseRecyclerViewAdapter. Items in mList must be
 * ComplaintBean, because binding casts each one.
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
import com.drarovio.enterprise.struct.submission.production.ComplaintBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class ComplaintListAdapter extends BaseRecyclerViewAdapter {

    /**
     * The context is passed to the base class, and inflation and the photo viewer both read it
     * back as mContext.
     */
    public ComplaintListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching the row to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_complaint,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast throws ClassCastException if the list holds anything other than ComplaintBean.
        final ComplaintBean bean = (ComplaintBean) mList.get(position);
        // Joins the time and type as "time(type)", so "A" and "B" show as "A(B)"; string
        // concatenation turns a null part into the text "null".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        viewHolder.itemComplainant.setText(bean.getComplainant());
        viewHolder.itemPhone.setText(bean.getPhone());
        viewHolder.itemName.setText(bean.getName());
        viewHolder.itemBatchnumber.setText(bean.getBatch_number());
        viewHolder.itemProductiontime.setText(bean.getProduction_time());
        viewHolder.itemSpec.setText(bean.getSpecification());
        viewHolder.itemAmount.setText(bean.getAmount());
        viewHolder.itemHandletime.setText(bean.getHandle_time());
        viewHolder.itemHandler.setText(bean.getHandler());
        viewHolder.itemContent.setText(bean.getContent());
        viewHolder.itemHandleMethod.setText(bean.getHandle());
        viewHolder.itemResult.setText(bean.getResult());

        // TextUtils.isEmpty is true for both null and "", and GONE removes the row from layout.
        // Both branches set visibility because a recycled holder may still be hidden from an
        // earlier item.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }
        // The list is final so the anonymous listener below can capture it; each bind replaces the
        // previous listener, so a recycled holder opens the current item's images.
        final ArrayList<String> imgs = bean.getAttachments();
        viewHolder.itemImgs.setList(imgs);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Opens the photo viewer with the item's whole attachment list; the tapped index
                // pos is not used.
                new PhotoViewPicker.Builder(mContext, imgs).build();
            }
        });

        // Tapping the row reports code 1 with the bound position and bean, and nothing happens
        // when no listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });

        // A long press reports code 2 through the same callback, so listeners tell the two
        // gestures apart by that first argument.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire when the finger lifts.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_complainant)
        FormTextView itemComplainant;
        @BindView(R.id.item_phone)
        FormTextView itemPhone;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_productiontime)
        FormTextView itemProductiontime;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_handletime)
        FormTextView itemHandletime;
        @BindView(R.id.item_handler)
        FormTextView itemHandler;
        @BindView(R.id.item_content)
        FormTextView itemContent;
        @BindView(R.id.item_handleMethod)
        FormTextView itemHandleMethod;
        @BindView(R.id.item_result)
        FormTextView itemResult;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
