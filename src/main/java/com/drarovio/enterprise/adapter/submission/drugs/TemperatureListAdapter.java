/*
 * Binds TemperatureBean readings to rows inflated from item_d_temperature. Besides copying text,
 * onBindViewHolder checks the temperature against 2.0 to 10.0 and the humidity against 35 to 75.
 * It takes a red branch for values outside those ranges and a black branch for values inside. It
 * also hides the measures and remark fields when they are empty. Taps and long presses go to the
 * shared mClickListener with codes 1 and 2, the current holder position and the bean.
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
import com.drarovio.enterprise.struct.submission.drugs.TemperatureBean;

/**
 * 描述：温湿度适配器
 */
public class TemperatureListAdapter extends BaseRecyclerViewAdapter {


    public TemperatureListAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because the list adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_d_temperature, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {

        final ViewHolder holder = (ViewHolder) baseHolder;
        // The cast assumes every item in mList is a TemperatureBean.
        final TemperatureBean bean = (TemperatureBean) mList.get(position);

        holder.itemTargetTime.setText(bean.getTarget_time()+"("+bean.getType()+")");
        holder.itemTestingPlace.setText(bean.getPlace());
        float temperature = bean.getTemperature();
        // Both bounds are exclusive for flagging: 1.9 or 10.5 take the red branch, while exactly
        // 2.0 or 10.0 stay on the black branch. Each bind sets a color in both branches so a
        // recycled holder never keeps the previous row's setting.
        if(temperature<2.0f||temperature>10.0f) {
            holder.itemTemperature.setTextColor(R.color.red);
        } else {
            holder.itemTemperature.setTextColor(R.color.black);
        }
        // Float concatenation prints the decimal form, so a reading of 5 shows as 5.0℃.
        holder.itemTemperature.setText(temperature+"℃");

        float humidity = bean.getHumidity();
        // Humidity follows the same pattern: 34 or 76 are flagged, 35 through 75 are not, and 60
        // displays as 60.0%.
        if(humidity<35||humidity>75) {
            holder.itemHumidity.setTextColor(R.color.red);
        } else {
            holder.itemHumidity.setTextColor(R.color.black);
        }
        holder.itemHumidity.setText(humidity+"%");
        // Empty or null measures hide the field, and the VISIBLE branch restores it on recycled
        // holders.
        if (TextUtils.isEmpty(bean.getMeasure())) {
            holder.itemMeasures.setVisibility(View.GONE);
        } else {
            holder.itemMeasures.setVisibility(View.VISIBLE);
            holder.itemMeasures.setText(bean.getMeasure());
        }
        holder.itemRecorder.setText(bean.getRecorder());
        holder.itemRecordingtime.setText(bean.getRecording_time());

        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }

        // Listeners are replaced on each bind so clicks report the bean now shown. Code 1 is a tap
        // and code 2 a long press.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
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
                // Returning true marks the long press as handled, so the row does not also get a
                // tap.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_testing_place)
        FormTextView itemTestingPlace;
        @BindView(R.id.item_temperature)
        FormTextView itemTemperature;
        @BindView(R.id.item_humidity)
        FormTextView itemHumidity;
        @BindView(R.id.item_measures)
        FormTextView itemMeasures;
        @BindView(R.id.item_recorder)
        FormTextView itemRecorder;
        @BindView(R.id.item_recordingtime)
        FormTextView itemRecordingtime;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
