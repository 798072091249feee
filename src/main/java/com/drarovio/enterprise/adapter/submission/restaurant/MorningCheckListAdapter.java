/*
 * Shows MorningCheckBean records as cards in the item_r_morningcheck layout. onBindViewHolder
 * reads the bean at each position from mList and fills the holder's fields. The employees and
 * symptom fields are shown only when getFine() equals "否", and the remark is hidden when it is
 * empty. Row taps and long presses go to mClickListener, when one is set, with codes 1 and 2
 * together with the position and bean.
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
import com.drarovio.enterprise.struct.submission.restaurant.MorningCheckBean;

public class MorningCheckListAdapter extends BaseRecyclerViewAdapter {

    public MorningCheckListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_morningcheck, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MorningCheckBean bean = (MorningCheckBean) mList.get(position);

        // The heading puts the type in parentheses after the time, e.g. "07:45(C)".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        viewHolder.itemFine.setText(bean.getFine());
        // equals is called on getFine() itself, so it must not be null; any value other than
        // exactly "否" takes the else branch.
        if (bean.getFine().equals("否")) {
            //是否正常否则显示症状和人员
            viewHolder.itemEmployees.setText(String.valueOf(bean.getEmployees()));
            viewHolder.itemEmployees.setVisibility(View.VISIBLE);

            viewHolder.itemSymptom.setText(String.valueOf(bean.getSymptom()));
            viewHolder.itemSymptom.setVisibility(View.VISIBLE);

        } else {
            // Hiding both fields here matters because a recycled holder may still show them from
            // an earlier row whose value was "否".
            viewHolder.itemEmployees.setVisibility(View.GONE);
            viewHolder.itemSymptom.setVisibility(View.GONE);

        }
        // The remark is made visible again in the else branch for the same recycling reason.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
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
                // Returning true consumes the long press, so the tap listener is not also
                // triggered.
                return true;
            }
        });


    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_fine)
        FormTextView itemFine;
        @BindView(R.id.item_employees)
        FormTextView itemEmployees;
        @BindView(R.id.item_symptom)
        FormTextView itemSymptom;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
