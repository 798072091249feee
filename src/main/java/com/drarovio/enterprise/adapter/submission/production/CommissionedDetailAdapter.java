/*
 * Lists the sub-items of a commissioned production entry, one card per CommissionedDetailBean in
 * mList. Binding fills the category, amount, specification and period rows, loads the bean's
 * attachments into a MultiImageView2, and opens a photo viewer on the tapped image with all
 * attachment URLs. getAttachs and getAttachUrls walk the same attachment list in the same order,
 * so an image's index in the strip matches its URL's index in the viewer. Row taps and long
 * presses go to the shared click listener with the holder's current adapter position.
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
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.struct.AttachInfo;
import com.drarovio.enterprise.struct.submission.production.CommissionedBean;
import com.drarovio.enterprise.struct.submission.production.CommissionedDetailBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托生产-子项-列表
 */

public class CommissionedDetailAdapter extends BaseRecyclerViewAdapter {


    public CommissionedDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_p_commissioned_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {

        final ViewHolder holder = (ViewHolder) baseHolder;
        final CommissionedDetailBean bean = (CommissionedDetailBean) mList.get(position);

        holder.itemFoodType.setText(bean.getFood_category());
        holder.itemAmount.setText(bean.getAmount());
        holder.itemSpec.setText(bean.getSpecification());
        // When getPeriod is null or empty, the row shows a range instead. A start of "A" and an
        // end of "B" give "A 至 B", and a null start or end appears as the text "null" through
        // string concatenation.
        if (TextUtils.isEmpty(bean.getPeriod())) {
            holder.itemLimitDate.setText(bean.getPeriod_start_time() + " 至 " + bean.getPeriod_end_time());
        } else {
            holder.itemLimitDate.setText(bean.getPeriod());
        }

        // The strip's list is rebuilt on every bind, so a recycled holder shows only this bean's
        // images.
        holder.itemImgs.setList(getAttachs(bean));
        holder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the index of the tapped image within the strip, which shadows
                // the row position. The URL list is rebuilt on each tap from the bean captured at
                // bind time.
                new PhotoViewPicker.Builder(mContext, getAttachUrls(bean))
                        .setStartPosition(position)
                        .build();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // getAdapterPosition is read at click time, so the reported row follows
                    // insertions and removals made since binding. It can be
                    // RecyclerView.NO_POSITION (-1) while the item is being removed.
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
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });
    }

    /**
     * Turns each attachment into an AttachInfo holding its type and URL, keeping the list order.
     * getDetail_attachment_beans must not return null, and an empty list gives an empty strip.
     */
    private List<AttachInfo> getAttachs(CommissionedDetailBean bean) {
        List<AttachInfo> attachs = new ArrayList<>();
        for (int i = 0; i < bean.getDetail_attachment_beans().size(); i++) {
            CommissionedBean.AttachmentInfo attachmentInfo = bean.getDetail_attachment_beans().get(i);
            attachs.add(new AttachInfo(attachmentInfo.getAttachment_type(), attachmentInfo.getUrl()));
        }
        return attachs;
    }

    /**
     * Collects the URLs in the same order as getAttachs, so image indexes line up between the
     * strip and the viewer.
     */
    private List<String> getAttachUrls(CommissionedDetailBean bean) {
        List<String> attachUrls = new ArrayList<>();
        for (int i = 0; i < bean.getDetail_attachment_beans().size(); i++) {
            CommissionedBean.AttachmentInfo attachmentInfo = bean.getDetail_attachment_beans().get(i);
            attachUrls.add(attachmentInfo.getUrl());
        }
        return attachUrls;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_foodType)
        FormTextView itemFoodType;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_limit_date)
        FormTextView itemLimitDate;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
