/*
 * Shows defect-handling records as RecyclerView rows backed by DefectHandleBean items in the
 * inherited mList. Each row is inflated from item_p_defecthandle, and the bean's fields are copied
 * into form text views. The remark is shown only when present, attachments go into a
 * MultiImageView that opens a photo viewer, and row taps and long presses are forwarded to
 * mClickListener. The flow matches the complaint adapter, but the fields differ.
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
import com.drarovio.enterprise.struct.submission.production.DefectHandleBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class DefectListAdapter extends BaseRecyclerViewAdapter {

    public DefectListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, so layout params resolve while
        // RecyclerView still controls attachment.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_defecthandle, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every element of mList must be a DefectHandleBean, or this cast throws.
        final DefectHandleBean bean = (DefectHandleBean) mList.get(position);
        // The header uses type_flag rather than a type field: time "A" and flag "B" give "A(B)",
        // and a null part prints as "null".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType_flag() + ")");
        viewHolder.itemName.setText(bean.getName());
        viewHolder.itemSpec.setText(bean.getSpecification());
        viewHolder.itemAmount.setText(bean.getAmount());
        viewHolder.itemBatchnumber.setText(bean.getBatch_number());
        viewHolder.itemProductiontime.setText(bean.getProduction_time());
        viewHolder.itemReportno.setText(bean.getReport_no());
        viewHolder.itemDesc.setText(bean.getDescription());
        viewHolder.itemResult.setText(bean.getResult());

        // Visibility is set on both paths, so a recycled holder whose remark was hidden shows it
        // again for an item that has one.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        // Captured by the image click listener; rebinding installs a new listener, so the viewer
        // always gets this item's list.
        final ArrayList<String> imgs = bean.getAttachments();
        viewHolder.itemImgs.setList(imgs);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Opens the viewer on the full attachment list whichever thumbnail was tapped.
                new PhotoViewPicker.Builder(mContext, imgs).build();
            }
        });

        // Code 1 marks a short tap; position and bean are the final values captured at this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });

        // Code 2 marks a long press. Returning true consumes it so the short-tap callback does not
        // follow.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                return true;
            }
        });

    }

    /**
     * Row view holder; its image field is annotated with R.id.imgs, unlike the item_imgs id the
     * other rows use.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_productiontime)
        FormTextView itemProductiontime;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_reportno)
        FormTextView itemReportno;
        @BindView(R.id.item_desc)
        FormTextView itemDesc;
        @BindView(R.id.item_result)
        FormTextView itemResult;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.imgs)
        MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
