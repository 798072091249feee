/*
 * Lists QualificationsBean records as rows inflated from item_d_supplier. Each row shows name,
 * salesman, phone, ID number, an optional remark and a strip of attachment images.
 * onBindViewHolder fills the fields, feeds the attachments to the image strip and routes an image
 * tap into a photo viewer. Row taps and long presses go to the shared mClickListener with codes 1
 * and 2.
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
import com.drarovio.enterprise.struct.submission.drugs.QualificationsBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

public class QualificationsListAdapter extends BaseRecyclerViewAdapter {

    public QualificationsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_d_supplier, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {

        final ViewHolder holder = (ViewHolder) baseHolder;
        // The cast assumes mList contains only QualificationsBean items.
        final QualificationsBean bean = (QualificationsBean) mList.get(position);

        holder.itemSuppliername.setText(bean.getName());
        holder.itemSalesman.setText(bean.getSalesman());
        holder.itemPhone.setText(bean.getPhone());
        holder.itemID.setText(bean.getId_number());
        // A null or empty remark hides the field. Otherwise the field is shown again, which undoes
        // a GONE left on a recycled holder by a previous row.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }

        // The strip gets getAttachs, while the viewer below is given getAttachUrls. The tapped
        // index from the strip is used as the start index into the URL list.
        holder.itemImgs.setList(bean.getAttachs());
        holder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            // This position parameter shadows the row position and is the index of the tapped
            // image within the strip.
            @Override
            public void onItemClick(View view, int position) {
                // Captures this row's bean, so each row's viewer opens its own attachment URLs,
                // starting at the tapped image.
                new PhotoViewPicker.Builder(mContext, bean.getAttachUrls())
                        .setStartPosition(position)
                        .build();
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // Code 1 is a tap and code 2 (below) a long press. The position is read at
                    // click time rather than at bind time.
                    mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                }
                // True consumes the long press so it is not also reported as a tap.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_suppliername)
        FormTextView itemSuppliername;
        @BindView(R.id.item_salesman)
        FormTextView itemSalesman;
        @BindView(R.id.item_phone)
        FormTextView itemPhone;
        @BindView(R.id.item_ID)
        FormTextView itemID;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
