/*
 * Shows production-method entries, one item_p_promethod row per ProMethodBean in the inherited
 * mList. Each bind fills the text views and shows the remark and attached images only when they
 * are present. It also builds a fresh ProMethodChildAdapter over the bean's material info for the
 * nested list. Taps and long presses on the row, and on any child row, all reach the inherited
 * mClickListener as a tag (1 tap, 2 long press), this row's position and its bean, so a child tap
 * is reported as the parent entry.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.submission.production.ProMethodBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class ProMethodListAdapter extends BaseRecyclerViewAdapter {


    public ProMethodListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_promethod, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ProMethodBean bean = (ProMethodBean) mList.get(position);


        viewHolder.itemName.setText(bean.getFood());
        viewHolder.itemAmount.setText(bean.getAmount());
        viewHolder.itemSpec.setText(bean.getSpec());
        viewHolder.itemProductDate.setText(bean.getTime());

        // An empty or null remark hides the view; the text is set only when the view is shown.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        final ArrayList<String> imgs = bean.getAttach();
        // A null attachment list counts as zero images, so both null and empty hide the image
        // grid.
        if ((imgs == null ? 0 : imgs.size()) > 0) {
            viewHolder.itemImgs.setVisibility(View.VISIBLE);
            viewHolder.itemImgs.setList(imgs);
            viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                    // Opens the photo viewer over the whole attachment list; the tapped index is
                    // not passed to the builder.
                    new PhotoViewPicker.Builder(mContext, imgs).build();
                }
            });
        } else {
            viewHolder.itemImgs.setVisibility(View.GONE);
        }


        // A new child adapter is made on every bind, so a recycled holder's nested list never
        // keeps the previous bean's materials.
        ProMethodChildAdapter adapter = new ProMethodChildAdapter(mContext);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                if (mClickListener != null) {
                    // args[0] is the Integer tag the child sends, and each child call passes
                    // exactly one argument, 1 or 2. The tag is unboxed here and re-sent with this
                    // row's position and bean.
                    int tag = (int) args[0];
                    mClickListener.onItemClick(tag, position, bean);
                }
            }
        });
        adapter.setList(bean.getMaterial_info());

        viewHolder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one. Fixed size is off because the inner list's height depends on the number of
        // materials.
        viewHolder.itemRecyclerView.setNestedScrollingEnabled(false);
        viewHolder.itemRecyclerView.setHasFixedSize(false);
        viewHolder.itemRecyclerView.setAdapter(adapter);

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
                // Returning true consumes the long press so a tap does not also fire.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_product_date)
        FormTextView itemProductDate;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_content)
        RecyclerView itemRecyclerView;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
