/*
 * Lists disinfection records, one row per DisinfectBean in the inherited mList, with rows inflated
 * from item_r_disinfect. Binding fills in time and type, method, target object, handler, duration
 * and an optional remark, and the bean's method flag decides how one shared field presents
 * temperature or concentration. Taps and long presses go to mClickListener with codes 1 and 2, the
 * bound position and the bean; this list has no image grid.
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
import com.drarovio.enterprise.struct.submission.restaurant.DisinfectBean;

public class DisinfectListAdapter extends BaseRecyclerViewAdapter {
    public DisinfectListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_disinfect, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final DisinfectBean bean = (DisinfectBean) mList.get(position);

        viewHolder.itemTargetTime.setText(bean.getTarget_time() +"("+bean.getType()+")");
        // Shows method_flag and falls back to the free-text method only when the flag is null or
        // empty.
        viewHolder.itemMethod.setText(TextUtils.isEmpty(bean.getMethod_flag()) ? bean.getMethod():bean.getMethod_flag());

        // The flag chooses the extra field: the first literal shows it titled with
        // R.string.temperature, the second with R.string.concentration, and any other flag hides
        // it; equals is called on the literal, so a null flag simply matches neither branch.
        if ("物理消毒".equals(bean.getMethod_flag())){
            viewHolder.itemHeatConcentration.setVisibility(View.VISIBLE);
            viewHolder.itemHeatConcentration.setTitle(mContext.getString(R.string.temperature));
            // Only the exact value 100 gets a unit: heat 100 shows "100℃", while heat 80 shows
            // just "80".
            if (bean.getHeat() == 100){
                viewHolder.itemHeatConcentration.setText(bean.getHeat() + "℃");
            }else {
                viewHolder.itemHeatConcentration.setText(String.valueOf(bean.getHeat()));
            }
        }else if ("化学消毒".equals(bean.getMethod_flag())){
            viewHolder.itemHeatConcentration.setVisibility(View.VISIBLE);
            viewHolder.itemHeatConcentration.setTitle(mContext.getString(R.string.concentration));
            // The same rule applies to concentration: 250 shows "250㎎/L", and any other value,
            // such as 200, shows "200" with no unit.
            if (bean.getConcentration() == 250){
                viewHolder.itemHeatConcentration.setText(bean.getConcentration() + "㎎/L");
            }else {
                viewHolder.itemHeatConcentration.setText(String.valueOf(bean.getConcentration()));
            }
        }
        else{
            viewHolder.itemHeatConcentration.setVisibility(View.GONE);
        }
        viewHolder.itemManager.setText(bean.getHandler());
        viewHolder.itemObject.setText(bean.getTarget());
        // A duration string of exactly "10" gets the suffix and shows "10min以上"; any other string,
        // for example "15", is shown unchanged.
        if (bean.getDuration().equals("10")){
            viewHolder.itemDuration.setText(bean.getDuration() + "min以上");
        }else {
            viewHolder.itemDuration.setText(bean.getDuration());
        }
        // Visibility is reset in both directions because rows are recycled between beans.
        if(TextUtils.isEmpty(bean.getRemark())){
            viewHolder.itemRemark.setVisibility(View.GONE);
        }else{
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mClickListener != null){
                    // Code 1 marks a tap; position is the one captured at bind time.
                    mClickListener.onItemClick(1,position, bean);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                if (mClickListener != null){
                    mClickListener.onItemClick(2,position, bean);
                }
                // Consuming the long press keeps a plain click from firing after it.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder{
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_method)
        FormTextView itemMethod;
        @BindView(R.id.item_object)
        FormTextView itemObject;
        @BindView(R.id.item_heat_concentration)
        FormTextView itemHeatConcentration;
        @BindView(R.id.item_duration)
        FormTextView itemDuration;
        @BindView(R.id.item_manager)
        FormTextView itemManager;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
