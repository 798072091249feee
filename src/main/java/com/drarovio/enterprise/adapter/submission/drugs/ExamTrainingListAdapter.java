/*
 * Shows exam and training records in a RecyclerView, one ExamTrainingBean per row.
 * onCreateViewHolder inflates the row and wraps it in ViewHolder. onBindViewHolder fills the views
 * from the bean at that position of the inherited mList and sets listeners. An empty qualified or
 * unqualified value shows the fixed text 无, and an empty remark hides its row. Taps reach
 * mClickListener with code 1 and long presses with code 2, together with the current adapter
 * position and the bean.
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
import com.drarovio.enterprise.struct.submission.drugs.ExamTrainingBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

public class ExamTrainingListAdapter extends BaseRecyclerViewAdapter {
    public ExamTrainingListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_d_examtraining, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder baseHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        // Each list item must be an ExamTrainingBean, or this cast throws.
        final ExamTrainingBean bean = (ExamTrainingBean) mList.get(position);

        // Time T and type X read "T(X)". A null part shows as the text null.
        holder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        holder.itemTrainingType.setText(bean.getTraining_type());
        holder.itemTrainingTime.setText(bean.getLesson_period());
        holder.itemContent.setText(bean.getName());
        holder.itemTeacher.setText(bean.getTeaching_staff());
        holder.itemAttend.setText(bean.getAttend());
        // A null or empty qualified value shows 无. The next line does the same for unqualified
        // with the condition inverted.
        holder.itemQualified.setText(TextUtils.isEmpty(bean.getQualified()) ? "无" : bean.getQualified());
        holder.itemUnqualified.setText(!TextUtils.isEmpty(bean.getUnqualified()) ? bean.getUnqualified() : "无");
        // Visibility is set in both branches because recycled holders keep the previous row's
        // state. Null and empty remarks are both hidden.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }
        holder.itemImgs.setList(bean.getAttachs());
        // Here position is the tapped image's index, not the row's, and the viewer starts at it
        // over getAttachUrls().
        holder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new PhotoViewPicker.Builder(mContext, bean.getAttachUrls()).setStartPosition(position).build();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The position is taken at tap time so it reflects changes made after binding.
                    // The bean is the one captured at bind time.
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
                // Returning true consumes the long press, so no tap is reported after it.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_training_type)
        FormTextView itemTrainingType;
        @BindView(R.id.item_training_time)
        FormTextView itemTrainingTime;
        @BindView(R.id.item_content)
        FormTextView itemContent;
        @BindView(R.id.item_teacher)
        FormTextView itemTeacher;
        @BindView(R.id.item_attend)
        FormTextView itemAttend;
        @BindView(R.id.item_qualified)
        FormTextView itemQualified;
        @BindView(R.id.item_unqualified)
        FormTextView itemUnqualified;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
