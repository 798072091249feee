/*
 * Shows drug curing records as rows of a RecyclerView list. onCreateViewHolder inflates the
 * item_d_curing layout into a ViewHolder, and onBindViewHolder takes the DrugCuringBean at that
 * position from the base class's mList and writes its fields into the row's FormTextViews. Tapping
 * an attached image opens a photo viewer over the bean's attachment URLs. Taps and long presses on
 * the whole row are passed to the base class's mClickListener with an action code and the bean.
 * mList must hold only DrugCuringBean objects, or the cast during binding fails.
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
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.struct.submission.drugs.DrugCuringBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

public class DrugsCuringListAdapter extends BaseRecyclerViewAdapter {

    /**
     * The base class keeps this context as mContext, which is used here both to inflate rows and
     * to open the photo viewer.
     */
    public DrugsCuringListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's parameters resolve against the
        // list while leaving the RecyclerView to attach the row itself.
        return (new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_d_curing, parent, false)));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        // This cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder holder = (ViewHolder) baseHolder;
        // The bean is final so the listeners below can capture it, and they act on the bean from
        // this bind rather than reading mList again.
        final DrugCuringBean bean = (DrugCuringBean) mList.get(position);

        // For a target time "T" and a type "X" the row shows "T(X)". String concatenation turns a
        // null part into the text "null".
        holder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
        holder.itemDrugsName.setText(bean.getName());
        holder.itemCargoLocation.setText(bean.getCargo_location());
        holder.itemProductCompany.setText(bean.getManufacturer());
        holder.itemBatchnumber.setText(bean.getBatch_number());
        holder.itemApprovalNumber.setText(bean.getApproval_number());
        // An amount of 5 with unit "box" shows as "5 box".
        holder.itemAmount.setText(bean.getAmount() + " " + bean.getUnit());
        holder.itemSpec.setText(bean.getSpecification());
        holder.itemExpiryDate.setText(bean.getExpiry_date());
        holder.itemDrugsQuality.setText(bean.getQuality());
        holder.itemProcessingResult.setText(bean.getProcessing_result());

        // TextUtils.isEmpty treats null and "" alike and hides the row. Rows are recycled, so the
        // else branch must set VISIBLE again, or a row hidden for one bean would stay hidden for
        // the next.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.itemRemark.setVisibility(View.GONE);
        } else {
            holder.itemRemark.setVisibility(View.VISIBLE);
            holder.itemRemark.setText(bean.getRemark());
        }

        // Both the image list and its click listener are replaced on every bind, so a recycled row
        // never keeps the previous bean's images.
        holder.itemImgs.setList(bean.getAttachs());
        holder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the tapped image's index within this row, which hides the
                // adapter position. It is used as the start index into getAttachUrls, so that list
                // must share its order with getAttachs for the tapped image to open.
                new PhotoViewPicker.Builder(mContext, bean.getAttachUrls())
                        .setStartPosition(position)
                        .build();

            }
        });

        // 1 = click, 2 = long click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it reflects moves made since
                // binding; it can be RecyclerView.NO_POSITION while the row is being removed.
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
                }

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                }
                // Returning true consumes the long press, so the plain click listener above does
                // not also fire for the same gesture.
                return true;
            }
        });

    }

    /**
     * The fields are package-private and not final so that
     * DrugsCuringListAdapter$ViewHolder_ViewBinding can assign them from the annotated IDs and set
     * them to null again. They stay null until that binding has run.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_drugs_name)
        FormTextView itemDrugsName;
        @BindView(R.id.item_cargo_location)
        FormTextView itemCargoLocation;
        @BindView(R.id.item_product_company)
        FormTextView itemProductCompany;
        @BindView(R.id.item_batchnumber)
        FormTextView itemBatchnumber;
        @BindView(R.id.item_approval_number)
        FormTextView itemApprovalNumber;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_expiry_date)
        FormTextView itemExpiryDate;
        @BindView(R.id.item_drugs_quality)
        FormTextView itemDrugsQuality;
        @BindView(R.id.item_processing_result)
        FormTextView itemProcessingResult;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
