/*
 * Shows a list of product recall records, one row per ProductRecallBean taken from the inherited
 * mList. onCreateViewHolder inflates the row layout, and onBindViewHolder copies the bean's values
 * into the holder's views. Binding also hides the remark line when it is empty, hands the
 * attachment URLs to the image strip and sets up a full-screen viewer on tap. A plain tap on the
 * row reports code 1 and a long press reports code 2 to the inherited mClickListener, together
 * with the position and the bean.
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
import com.drarovio.enterprise.struct.submission.production.ProductRecallBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

/**
 * 召回信息
 */
public class ProductRecallAdapter extends BaseRecyclerViewAdapter {
    public ProductRecallAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView without being added to it; the list adds it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_productrecall,
                parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast assumes mList holds only ProductRecallBean items; any other type throws
        // ClassCastException here.
        final ProductRecallBean bean = (ProductRecallBean) mList.get(position);

        // Puts two values on one line, e.g. target time "T" and type "X" show as "T(X)"; a null
        // part appears as the text "null".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        viewHolder.itemName.setText(bean.getName());
        viewHolder.itemSpec.setText(bean.getSpecification());
        viewHolder.itemAmount.setText(bean.getAmount());
        viewHolder.itemBatchnumber.setText(bean.getBatch_number());
        viewHolder.itemProductionTime.setText(bean.getProduction_time());
        viewHolder.itemHandler.setText(bean.getHandle());
        viewHolder.itemReason.setText(bean.getReason());
        viewHolder.itemResult.setText(bean.getResult());

        // TextUtils.isEmpty counts both null and "" as empty. Both branches set visibility because
        // a recycled row may still be hidden from an earlier bean.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        // The list is captured by the click listener below, so the viewer gets the same URLs that
        // the strip shows.
        ArrayList<String> imgs = bean.getAttachments();
        viewHolder.itemImgs.setList(imgs);
        // Tapping any thumbnail builds a PhotoViewPicker over the whole attachment list of this
        // bean.
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int p) {
                PhotoViewPicker.Builder builder = new PhotoViewPicker.Builder(mContext, imgs);
                builder.build();
            }
        });


        // The listener is replaced on every bind, so a recycled row reports its current bean and
        // position rather than older ones.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 marks a plain tap; the listener tells it apart from the long-press
                    // code 2.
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
                // Returning true marks the long press as handled, so a plain click is not also
                // sent for the same touch.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_production_time)
        FormTextView itemProductionTime;
        @BindView(R.id.item_handle)
        FormTextView itemHandler;
        @BindView(R.id.item_reason)
        FormTextView itemReason;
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
