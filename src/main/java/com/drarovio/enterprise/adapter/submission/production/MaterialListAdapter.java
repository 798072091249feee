/*
 * Renders a material, auxiliary or additive record as a form card. The card shows name, amount,
 * spec, dates, batch code, report flag, supplier contact details, an optional remark and optional
 * attachment thumbnails. The constructor's form_type sets only the name title; every other field
 * binds the same way. Taps and long presses report code 1 or 2 to the shared listener with the
 * bind-time position and bean. Tapping a thumbnail opens a photo viewer over all attachments.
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
import com.drarovio.enterprise.struct.submission.production.MaterialBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

/*
 * 生产登记-原辅材料（面板）-适配器
 */
public class MaterialListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Form_type 1 and 2 pick their own name titles, and any other value falls back to the additive
     * title.
     */
    private int form_type;

    public MaterialListAdapter(Context context, int form_type) {
        super(context);
        this.form_type = form_type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_material, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        MaterialBean item = (MaterialBean) mList.get(position);

        if (form_type == 1) { // 原料
            viewHolder.itemName.setTitle(R.string.food_material_name);
        } else if (form_type == 2) {
            // Value 2 is the only case that shows the food_about_name title.
            viewHolder.itemName.setTitle(R.string.food_about_name);
        } else { // 添加剂
            viewHolder.itemName.setTitle(R.string.food_additive_name);
        }
        viewHolder.itemName.setText(item.getForm_name());

        viewHolder.itemAmount.setText(item.getAmount());
        viewHolder.itemSpec.setText(item.getSpec());
        viewHolder.itemProductDate.setText(item.getTime());
        viewHolder.itemBatchnumber.setText(item.getCode());
        // A null or empty flag becomes "", so equals never meets null. Only the exact string
        // "true" shows 是; "TRUE", "1" or an empty flag all show 否.
        String same_batch = TextUtils.isEmpty(item.getSame_batch()) ? "" : item.getSame_batch();
        viewHolder.itemHasReport.setText(same_batch.equals("true") ? "是" : "否");
        viewHolder.itemIncomingDate.setText(item.getPurchase_time());
        viewHolder.itemGhfName.setText(item.getContact());
        viewHolder.itemGhfAddress.setText(item.getAddress());
        viewHolder.itemGhfPhone.setText(item.getPhone());

        // Visibility is set in both branches because holders are reused, so a row without a remark
        // hides a view that may have been shown for an earlier row.
        if (TextUtils.isEmpty(item.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(item.getRemark());
        }

        final ArrayList imgs = item.getAttach();
        // A null attachment list counts as size zero, so the strip is hidden instead of getting a
        // null list.
        if ((imgs == null ? 0 : imgs.size()) > 0) {
            viewHolder.itemImgs.setVisibility(View.VISIBLE);
            viewHolder.itemImgs.setList(imgs);
            viewHolder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The picker gets the whole attachment list, and the tapped thumbnail's
                    // position is not passed to it.
                    new PhotoViewPicker.Builder(mContext, imgs).build();
                }
            });
        } else {
            viewHolder.itemImgs.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, item);
                }
            }
        });

        // Returning true consumes the long press, so the tap listener above does not also fire.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, item);
                }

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
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_has_report)
        FormTextView itemHasReport;
        @BindView(R.id.item_incoming_date)
        FormTextView itemIncomingDate;
        @BindView(R.id.item_ghf_name)
        FormTextView itemGhfName;
        @BindView(R.id.item_ghf_address)
        FormTextView itemGhfAddress;
        @BindView(R.id.item_ghf_phone)
        FormTextView itemGhfPhone;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
