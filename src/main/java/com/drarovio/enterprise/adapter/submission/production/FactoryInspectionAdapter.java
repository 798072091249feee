/*
 * Lists factory-inspection records in a RecyclerView, with each row bound to a
 * FactoryInspectionBean from the inherited mList. onCreateViewHolder inflates
 * item_p_factoryinspection, and onBindViewHolder fills fourteen text fields and then two optional
 * ones. The remark shows only when non-empty, and the sample amount only when the bean is flagged
 * as a sample. Attachment images open a photo viewer when tapped. Row taps and long presses reach
 * mClickListener with codes 1 and 2.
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
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.submission.production.FactoryInspectionBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class FactoryInspectionAdapter extends BaseRecyclerViewAdapter {

    /**
     * The base adapter keeps the context as mContext for inflation and the photo viewer.
     */
    public FactoryInspectionAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_factoryinspection, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast requires every list element to be a FactoryInspectionBean.
        final FactoryInspectionBean bean = (FactoryInspectionBean) mList.get(position);
        // Builds "time(type)"; for instance time "A" and type "B" render "A(B)", and a null part
        // shows as "null".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        viewHolder.itemName.setText(bean.getName());
        // The amount goes into the view bound to item_baseamount, while quantity has its own view
        // below.
        viewHolder.itemAmount.setText(bean.getAmount());
        viewHolder.itemQuantity.setText(bean.getQuantity());
        viewHolder.itemSpec.setText(bean.getSpecification());
        viewHolder.itemSamplingTime.setText(bean.getSampling_time());
        viewHolder.itemQualtyLevel.setText(bean.getQuality_level());
        viewHolder.itemBatchnumber.setText(bean.getBatch_number());
        viewHolder.itemProductiontime.setText(bean.getProduction_time());
        viewHolder.itemExcutestandard.setText(bean.getExcute_standard());
        viewHolder.itemConclution.setText(bean.getConclusion());
        viewHolder.itemTesttime.setText(bean.getTest_time());
        viewHolder.itemAttend.setText(bean.getAttend());
        viewHolder.itemReportno.setText(bean.getReport_no());

        // null and "" both count as empty and hide the remark; resetting VISIBLE in the else path
        // undoes a hide left from a recycled row.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        // The sample amount depends only on the is_sample flag, not on its own value, so a sample
        // with an empty amount still shows the row. Text is set only in the visible case.
        if (bean.isIs_sample()) {
            viewHolder.itemSampleAmount.setVisibility(View.VISIBLE);
            viewHolder.itemSampleAmount.setText(bean.getSample_amount());
        } else {
            viewHolder.itemSampleAmount.setVisibility(View.GONE);
        }

        // Final so the thumbnail listener can capture it; each bind replaces the listener, which
        // keeps recycled rows pointing at their current item.
        final ArrayList<String> imgs = bean.getAttachments();
        viewHolder.itemImgs.setList(imgs);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Opens the viewer with all of this item's attachments; pos is not forwarded.
                new PhotoViewPicker.Builder(mContext, imgs).build();
            }
        });

        // Code 1 plus the bound position and bean are sent only when a listener is registered.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });

        // Long press sends code 2 through the same callback.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // true consumes the gesture, so lifting after a long press does not also trigger
                // the click listener.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_name)
        FormTextView itemName;
        /**
         * Note the id: this amount field reads item_baseamount, not item_amount as in the other
         * row layouts.
         */
        @BindView(R.id.item_baseamount)
        FormTextView itemAmount;
        @BindView(R.id.item_quantity)
        FormTextView itemQuantity;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_samplingtime)
        FormTextView itemSamplingTime;
        @BindView(R.id.item_qualitylevel)
        FormTextView itemQualtyLevel;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_productiontime)
        FormTextView itemProductiontime;
        @BindView(R.id.item_excutestandard)
        FormTextView itemExcutestandard;
        @BindView(R.id.item_testtime)
        FormTextView itemTesttime;
        @BindView(R.id.item_conclution)
        FormTextView itemConclution;
        @BindView(R.id.item_attend)
        FormTextView itemAttend;
        @BindView(R.id.item_reportno)
        FormTextView itemReportno;
        @BindView(R.id.item_sampleamount)
        FormTextView itemSampleAmount;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
