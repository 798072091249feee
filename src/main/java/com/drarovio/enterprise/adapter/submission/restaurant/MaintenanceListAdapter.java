/*
 * Lists MaintenanceBean records as cards in the item_r_maintenance layout, each with text fields
 * and a strip of attachment images. onCreateViewHolder inflates the row into the inner ViewHolder,
 * and onBindViewHolder fills it from the bean at that position in mList. Tapping an image opens
 * PhotoViewPicker over the same attachment list. Tapping or long-pressing the row itself goes to
 * mClickListener with code 1 or 2. The listeners are set again on every bind, so each one refers
 * to the bean and list of the row it was bound for.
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
import com.drarovio.enterprise.struct.submission.restaurant.MaintenanceBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class MaintenanceListAdapter extends BaseRecyclerViewAdapter {

    public MaintenanceListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_maintenance, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MaintenanceBean bean = (MaintenanceBean) mList.get(position);

        // The heading puts the type in parentheses after the time, e.g. "09:30(B)".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        viewHolder.itemEquipment.setText(bean.getEquipment());
        viewHolder.itemContent.setText(bean.getContent());
        viewHolder.itemHandler.setText(bean.getHandler());
        viewHolder.itemResult.setText(bean.getResult());
        viewHolder.itemMaintenatime.setText(bean.getMaintenance_time());
        // Both branches set visibility, so a recycled row never keeps the hidden state left by an
        // earlier bean.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }
        // The same list is shown in the grid and handed to the viewer, so the tapped index
        // currentItem points into the list the viewer opens; e.g. tapping the third image starts
        // the viewer at position 2.
        final ArrayList<String> attachments = bean.getAttachments();
        viewHolder.itemImgs.setList(attachments);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int currentItem) {
                new PhotoViewPicker.Builder(mContext, attachments).setStartPosition(currentItem).build();
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 is a plain tap; the bound position and bean go with it.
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
                // Returning true consumes the long press, so no tap event follows it.
                return true;
            }
        });


    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_equipment)
        FormTextView itemEquipment;
        @BindView(R.id.item_content)
        FormTextView itemContent;
        @BindView(R.id.item_maintenatime)
        FormTextView itemMaintenatime;
        @BindView(R.id.item_result)
        FormTextView itemResult;
        @BindView(R.id.item_handler)
        FormTextView itemHandler;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
