/*
 * Fills a RecyclerView list of incoming-goods inspection records, each with an optional grid of
 * photos. onBindViewHolder reads the IncomingCheckBean at the row's position from the base class's
 * mList. An empty submission (default_flag true) gets only a heading and has every other field
 * hidden; any other record has every field shown and filled. A tap on a photo opens
 * PhotoViewPicker at that photo, using URLs from getAttachUrls in the same order as the grid's
 * list from getAttachs. Row taps and long presses go to mClickListener with code 1 or 2, the
 * position and the bean.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.struct.AttachInfo;
import com.drarovio.enterprise.struct.submission.circulation.IncomingCheckBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货查验列表
 */
public class IncomingCheckListAdapter extends BaseRecyclerViewAdapter {

    public IncomingCheckListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_c_incomingcheck, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every element of mList must be an IncomingCheckBean, or this cast throws.
        final IncomingCheckBean bean = (IncomingCheckBean) mList.get(position);

        // Because rows are recycled, both branches set visibility on every detail view; a row
        // hidden for an empty submission and later reused for a full record would otherwise stay
        // hidden.
        if (bean.isDefault_flag()) {
            // Empty submissions show the target time with the fixed suffix "(空报送)" instead of the
            // record type, and no detail rows.
            viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(空报送)");
            // Only visibility changes here; the hidden views keep the text and photo listener from
            // whatever record the row last showed.
            viewHolder.itemIncomingDate.setVisibility(View.GONE);
            viewHolder.itemSupplierName.setVisibility(View.GONE);
            viewHolder.itemAddress.setVisibility(View.GONE);
            viewHolder.itemPhone.setVisibility(View.GONE);
            viewHolder.itemName.setVisibility(View.GONE);
            viewHolder.itemSpec.setVisibility(View.GONE);
            viewHolder.itemAmount.setVisibility(View.GONE);
            viewHolder.itemBatchnumber.setVisibility(View.GONE);
            viewHolder.itemProductiontime.setVisibility(View.GONE);
            viewHolder.itemShelfLife.setVisibility(View.GONE);
            viewHolder.itemAppearance.setVisibility(View.GONE);
            viewHolder.itemTemperature.setVisibility(View.GONE);
            viewHolder.itemImgs.setVisibility(View.GONE);
        } else {
            // Reverses the hiding above for rows that previously showed an empty submission.
            viewHolder.itemIncomingDate.setVisibility(View.VISIBLE);
            viewHolder.itemSupplierName.setVisibility(View.VISIBLE);
            viewHolder.itemAddress.setVisibility(View.VISIBLE);
            viewHolder.itemPhone.setVisibility(View.VISIBLE);
            viewHolder.itemName.setVisibility(View.VISIBLE);
            viewHolder.itemSpec.setVisibility(View.VISIBLE);
            viewHolder.itemAmount.setVisibility(View.VISIBLE);
            viewHolder.itemBatchnumber.setVisibility(View.VISIBLE);
            viewHolder.itemProductiontime.setVisibility(View.VISIBLE);
            viewHolder.itemShelfLife.setVisibility(View.VISIBLE);
            viewHolder.itemAppearance.setVisibility(View.VISIBLE);
            viewHolder.itemTemperature.setVisibility(View.VISIBLE);
            viewHolder.itemImgs.setVisibility(View.VISIBLE);

            // A target time T with record type Y reads "T(Y)"; a null value appears as the text
            // "null".
            viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
            viewHolder.itemIncomingDate.setText(bean.getPurchase_date());
            viewHolder.itemSupplierName.setText(bean.getSupplier());
            viewHolder.itemAddress.setText(bean.getSupplier_address());
            viewHolder.itemPhone.setText(bean.getSupplier_phone());
            viewHolder.itemName.setText(bean.getName());
            viewHolder.itemSpec.setText(bean.getSpecification());
            // String.valueOf turns the quantity into text, so a quantity of 12 is shown as "12".
            viewHolder.itemAmount.setText(String.valueOf(bean.getQuantity()));
            viewHolder.itemBatchnumber.setText(bean.getBatch_number());
            viewHolder.itemProductiontime.setText(bean.getProduction_date());
            viewHolder.itemShelfLife.setText(bean.getExpiration());
            viewHolder.itemAppearance.setText(bean.getAppearance());
            viewHolder.itemTemperature.setText(bean.getTemperature());

            // 照片
            viewHolder.itemImgs.setList(getAttachs(bean));
            // A new grid listener is set on each bind, so it always refers to the bean currently
            // shown in this row.
            viewHolder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The inner position is the index of the tapped image and hides the row's
                    // position; it becomes the viewer's start page. For example, tapping the third
                    // image passes 2, which opens the viewer on the third URL, since both lists
                    // follow the attachment order.
                    new PhotoViewPicker.Builder(mContext, getAttachUrls(bean))
                            .setStartPosition(position)
                            .build();
                }
            });
        }

        // 1 = click, 2 = long click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens; with none set, the tap is ignored.
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Consuming the long press keeps the plain click listener from also firing for the
                // same touch.
                return true;
            }
        });
    }

    /**
     * Walks the attachment list in order and builds one AttachInfo per entry from its type and
     * URL; an empty list gives an empty grid. getAttachment_list must not be null, since size() is
     * called on it directly.
     */
    private List<AttachInfo> getAttachs(IncomingCheckBean bean) {
        List<AttachInfo> attachs = new ArrayList<>();
        for (int i = 0; i < bean.getAttachment_list().size(); i++) {
            IncomingCheckBean.AttachmentInfo info = bean.getAttachment_list().get(i);
            attachs.add(new AttachInfo(info.getAttachment_type(), info.getUrl()));
        }
        return attachs;
    }

    /**
     * Same walk as getAttachs but keeps only the URLs, so index i here is the same attachment as
     * index i in the grid. That lets the tapped grid index serve directly as the viewer's start
     * position.
     */
    private List<String> getAttachUrls(IncomingCheckBean bean) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < bean.getAttachment_list().size(); i++) {
            IncomingCheckBean.AttachmentInfo info = bean.getAttachment_list().get(i);
            urls.add(info.getUrl());
        }
        return urls;
    }

    /**
     * Its view fields are package-visible so the binding class in this package can assign and
     * clear them.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_incoming_date)
        FormTextView itemIncomingDate;
        @BindView(R.id.item_supplier_name)
        FormTextView itemSupplierName;
        @BindView(R.id.item_address)
        FormTextView itemAddress;
        @BindView(R.id.item_phone)
        FormTextView itemPhone;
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
        @BindView(R.id.item_shelf_life)
        FormTextView itemShelfLife;
        @BindView(R.id.item_appearance)
        FormTextView itemAppearance;
        @BindView(R.id.item_temperature)
        FormTextView itemTemperature;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
