/*
 * Shows a list of trainings as rows of labelled text fields plus an image strip.
 * onCreateViewHolder inflates one row layout per holder, and its views are bound into ViewHolder's
 * fields. onBindViewHolder casts the inherited mList entry at a position to TrainingBean and
 * copies its values into those fields. Tapping an image opens a full-screen viewer at that image,
 * and taps or long presses on the row are reported through the inherited mClickListener together
 * with the bean.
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
import com.drarovio.enterprise.struct.submission.restaurant.TrainingBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

/*
        员工参与的培训列表
 */

public class TrainingExamineListAdapter extends BaseRecyclerViewAdapter {
    public TrainingExamineListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView itself adds the row to parent.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_trainingexamine, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // The cast assumes every item placed in mList is a TrainingBean; any other type throws
        // ClassCastException here.
        final TrainingBean bean = (TrainingBean) mList.get(position);

        // Joins two values, e.g. target time "T" and type "A" become "T(A)".
        holder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        holder.itemTrainingType.setText(bean.getTraining_type());
        holder.itemTrainingTime.setText(bean.getLesson_period());
        holder.itemAttend.setText(bean.getAttend());
        holder.itemName.setText(bean.getName());
        holder.itemResult.setText(bean.getResult());
        holder.itemTeacher.setText(bean.getTeaching_staff());
        // Both branches set visibility because holders are reused: a row hidden for an empty
        // remark would otherwise stay hidden when rebound to a bean that has one.
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }
        ArrayList<String> imgs = bean.getAttachments();
        holder.itemImgs.setList(imgs);
        holder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This position is the tapped image's index, shadowing the row position, so the
                // viewer opens on that image within the whole attachment list.
                new PhotoViewPicker.Builder(mContext, imgs)
                        .setStartPosition(position)
                        .build();
            }
        });

        // 1: click, 2: long click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // position is the value captured at bind time, not re-read from the holder
                    // when the row is clicked.
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire afterwards.
                return true;
            }
        });
    }

    /**
     * Its fields are filled by TrainingExamineListAdapter$ViewHolder_ViewBinding from the
     * annotated ids.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_training_type)
        FormTextView itemTrainingType;
        @BindView(R.id.item_training_time)
        FormTextView itemTrainingTime;
        @BindView(R.id.item_attend)
        FormTextView itemAttend;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_teacher)
        FormTextView itemTeacher;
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
