/*
 * Shows packaging records, one item_p_propackage row per ProPackageBean in the inherited mList.
 * onBindViewHolder copies the bean's food, amount, spec, time, code, std and result into the row.
 * It shows the remark and the image grid only when they have content, and it wires tap and
 * long-press handlers. Those handlers pass a tag (1 for tap, 2 for long press), the position and
 * the bean to the inherited mClickListener, and do nothing when no listener is set.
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
import com.drarovio.enterprise.struct.submission.production.ProPackageBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class ProPackageListAdapter extends BaseRecyclerViewAdapter {


    public ProPackageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_propackage, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The cast requires mList to hold ProPackageBean items.
        final ProPackageBean bean = (ProPackageBean) mList.get(position);

        viewHolder.itemName.setText(bean.getFood());
        viewHolder.itemAmount.setText(bean.getAmount());
        viewHolder.itemSpec.setText(bean.getSpec());
        viewHolder.itemProductDate.setText(bean.getTime());
        viewHolder.itemPihao.setText(bean.getCode());
        viewHolder.itemBiaozhun.setText(bean.getStd());
        viewHolder.itemJielun.setText(bean.getResult());

        // TextUtils.isEmpty is true for both null and "", so either hides the remark. Both
        // branches set visibility because holders are recycled.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }

        final ArrayList<String> imgs = bean.getAttach();
        // Null attachments are treated as zero images: a list of two entries shows the grid, while
        // null or empty hides it.
        if ((imgs != null ? imgs.size() : 0) > 0) {
            viewHolder.itemImgs.setVisibility(View.VISIBLE);
            viewHolder.itemImgs.setList(imgs);
            viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                    // The viewer is built over every attached image, whichever index was tapped.
                    new PhotoViewPicker.Builder(mContext, imgs).build();
                }
            });
        } else {
            viewHolder.itemImgs.setVisibility(View.GONE);
            // Clearing the listener on the hidden grid drops the one set for an earlier bean, so a
            // recycled holder does not keep that bean's image list.
            viewHolder.itemImgs.setOnItemClickListener(null);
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
                // Returning true consumes the long press so the tap listener is not also
                // triggered.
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
        @BindView(R.id.item_pihao)
        FormTextView itemPihao;
        @BindView(R.id.item_biaozhun)
        FormTextView itemBiaozhun;
        @BindView(R.id.item_jielun)
        FormTextView itemJielun;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
