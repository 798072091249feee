/*
 * Shows a list of food-additive records, one row per AdditiveBean held in the inherited mList.
 * onCreateViewHolder inflates the item_r_additive row and wraps it in ViewHolder, whose fields are
 * filled through the @BindView ids; onBindViewHolder copies the bean's text fields into those
 * views, hides an empty remark, feeds the attachment list to the image grid and sets three
 * listeners. Taps and long presses go to the shared mClickListener with code 1 or 2, the bound
 * position and the bean, while tapping an image opens a photo viewer over the same attachments.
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
import com.drarovio.enterprise.struct.submission.restaurant.AdditiveBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class AdditiveListAdapter extends BaseRecyclerViewAdapter {
    public AdditiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // using parent for the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_additive, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast assumes every entry in mList is an AdditiveBean; any other type throws
        // ClassCastException at bind time.
        final AdditiveBean bean = (AdditiveBean) mList.get(position);

        // Time and type share one line, so target_time "08:00" with type "lunch" shows
        // "08:00(lunch)"; a null part appears as the text "null" through string concatenation.
        viewHolder.itemTargetTime.setText(bean.getTarget_time() +"("+bean.getType()+")");
        viewHolder.itemAdditiveName.setText(bean.getName());
        viewHolder.itemAdditiveAmount.setText(bean.getAmount());
        viewHolder.itemHandler.setText(bean.getHandler());
        viewHolder.itemFoodname.setText(bean.getFood());
        viewHolder.itemProductDate.setText(bean.getProduction_time());
        viewHolder.itemBatchnumber.setText(bean.getBatch_number());
        viewHolder.itemUseDate.setText(bean.getUsed_time());

        // Visibility is set in both branches because a recycled row keeps the state of the bean it
        // showed before; TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty(bean.getRemark())){
            viewHolder.itemRemark.setVisibility(View.GONE);
        }else{
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        // The final local lets the image listener below open the viewer on exactly the list that
        // was passed to setList.
        final ArrayList imgs = bean.getAttachments();
        viewHolder.itemImgs.setList(imgs);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The image's index within the grid becomes the viewer's start position, so the
                // viewer opens on the tapped picture.
                new PhotoViewPicker.Builder(mContext, imgs).setStartPosition(position).build();
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mClickListener != null){
                    // Code 1 marks a plain tap; position is the value captured when this row was
                    // bound, not read again at click time.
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
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder{
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_additiveName)
        FormTextView itemAdditiveName;
        @BindView(R.id.item_product_date)
        FormTextView itemProductDate;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_use_date)
        FormTextView itemUseDate;
        @BindView(R.id.item_foodname)
        FormTextView itemFoodname;
        @BindView(R.id.item_additiveAmount)
        FormTextView itemAdditiveAmount;
        @BindView(R.id.item_handler)
        FormTextView itemHandler;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
