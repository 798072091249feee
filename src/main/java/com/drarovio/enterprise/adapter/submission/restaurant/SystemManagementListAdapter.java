/*
 * Renders a list of SystemManagementBean records, one card per record. Each card has a name whose
 * title depends on the enterprise type, an optional remark and an image strip. Tapping an image
 * opens a PhotoViewPicker over the same attachment list. Row clicks and long clicks reach
 * mClickListener with code 1 or 2, the bind-time position and the bean.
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
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.submission.restaurant.SystemManagementBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class SystemManagementListAdapter extends BaseRecyclerViewAdapter {
    public SystemManagementListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_systemmanagement, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every entry in mList must be a SystemManagementBean for this cast to hold.
        final SystemManagementBean bean = (SystemManagementBean) mList.get(position);

        // Enterprise types Constant.Drug, Constant.Instrumnt and Constant.Cosmetics get the
        // internalrectification_name title, and every other flag gets systemmanagement_name. The
        // title is set on every bind, so a recycled row never keeps the old one.
        if (bean.getEnterprise_type_flag() == Constant.Drug || bean.getEnterprise_type_flag() == Constant.Instrumnt || bean.getEnterprise_type_flag() == Constant.Cosmetics) {
            viewHolder.itemName.setTitle(R.string.internalrectification_name);
        } else {
            viewHolder.itemName.setTitle(R.string.systemmanagement_name);
        }
        viewHolder.itemName.setText(bean.getName());

        // A null or empty remark hides the field. Visibility is set in both branches, so a
        // recycled row cannot keep the previous row's state.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        // One list feeds both the thumbnails and the viewer, so a tapped index points at the
        // matching image. The inner position parameter is that image index.
        final ArrayList imgs = bean.getAttachments();
        viewHolder.itemImgs.setList(imgs);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new PhotoViewPicker.Builder(mContext, imgs).setStartPosition(position).build();
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the bind-time value, and nothing is reported while no listener
                // is set.
                if (mClickListener == null) return;
                mClickListener.onItemClick(1, position, bean);
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true in both cases consumes the long press, so no click follows it.
                if (mClickListener == null) return true;
                mClickListener.onItemClick(2, position, bean);
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
