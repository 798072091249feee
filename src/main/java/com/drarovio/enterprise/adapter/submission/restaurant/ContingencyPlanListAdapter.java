/*
 * Lists contingency-plan records, one row per ContingencyPlanBean in the inherited mList, each
 * showing a name, an optional remark and a grid of attachment images. Rows are inflated from
 * item_r_contingencyplan and bound again each time they scroll in: the text is copied, the remark
 * is hidden when empty, and the images are fed to the grid. Tapping an image opens a photo viewer
 * at that image, while taps and long presses on the row are reported to mClickListener with codes
 * 1 and 2.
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
import com.drarovio.enterprise.struct.submission.restaurant.ContingencyPlanBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class ContingencyPlanListAdapter extends BaseRecyclerViewAdapter {
    public ContingencyPlanListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_contingencyplan, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Assumes mList holds only ContingencyPlanBean entries; an entry of any other type fails
        // this cast.
        final ContingencyPlanBean bean = (ContingencyPlanBean) mList.get(position);

        viewHolder.itemName.setText(bean.getName());

        // Both branches set visibility, so a recycled row that last showed a remark does not keep
        // showing it for a bean that has none.
        if(TextUtils.isEmpty(bean.getRemark())){
            viewHolder.itemRemark.setVisibility(View.GONE);
        }else{
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        final ArrayList imgs = bean.getAttachments();
        viewHolder.itemImgs.setList(imgs);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The viewer gets the whole attachment list and starts at the tapped index;
                // tapping the third picture starts it at index 2.
                new PhotoViewPicker.Builder(mContext, imgs).setStartPosition(position).build();
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mClickListener != null){
                    // position is the value captured at bind time.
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
                // Returning true marks the long press as handled, so it is not followed by a plain
                // click.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder{
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
