/*
 * Shows a list of TrainingBean records as rows built from the item_c_training layout. Binding
 * writes six text fields, shows the remark only when it has text, and feeds the bean's attachment
 * list to a MultiImageView. Tapping an image opens a PhotoViewPicker over that list. Row click and
 * long-click listeners report the row through the inherited mClickListener with an action code.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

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
import com.drarovio.enterprise.struct.submission.restaurant.TrainingBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class TrainingListAdapter extends BaseRecyclerViewAdapter {

    public TrainingListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but leaves attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_c_training, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Every item in mList must be a TrainingBean, or this cast throws.
        final TrainingBean bean = (TrainingBean) mList.get(position);

        // Target time "A" with type "B" is shown as "A(B)"; a null part prints as "null".
        vh.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        vh.itemTrainingTime.setText(bean.getLesson_period());
        vh.itemAttend.setText(bean.getAttend());
        vh.itemName.setText(bean.getName());
        vh.itemTrainingAddress.setText(bean.getResult());
        vh.itemTeacher.setText(bean.getTeaching_staff());

        // TextUtils.isEmpty is true for null and for "", so both hide the remark. The else branch
        // must set VISIBLE again, because a recycled holder may arrive with the remark hidden by
        // an earlier row.
        if (TextUtils.isEmpty(bean.getRemark())) {
            vh.itemRemark.setVisibility(View.GONE);
        } else {
            vh.itemRemark.setVisibility(View.VISIBLE);
            vh.itemRemark.setText(bean.getRemark());
        }

        // Captured as final so the image listener below opens this bean's attachments, not a later
        // row's.
        final ArrayList imgs = bean.getAttachments();
        vh.itemImgs.setList(imgs);
        // The listener is replaced on every bind, so a reused holder never keeps the previous
        // row's image list.
        vh.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // The tapped image's index becomes the start position, so index 2 starts the
                // picker at the third attachment.
                new PhotoViewPicker.Builder(mContext, imgs).setStartPosition(index).build();
            }
        });

        // 1 = click, 2 = long click
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 is a plain click and is skipped when no listener is registered.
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
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Holds the row's seven FormTextViews and its MultiImageView, filled from the annotated ids by
     * the matching ViewBinding class.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_training_time)
        FormTextView itemTrainingTime;
        @BindView(R.id.item_training_address)
        FormTextView itemTrainingAddress;
        @BindView(R.id.item_attend)
        FormTextView itemAttend;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_teacher)
        FormTextView itemTeacher;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
