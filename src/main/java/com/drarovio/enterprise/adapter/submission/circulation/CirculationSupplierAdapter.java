/*
 * Shows suppliers as rows with a fixed title, the supplier name and an image grid of the
 * supplier's attachments. Tapping an image opens a PhotoViewPicker on all attachment URLs from the
 * tapped index. Tapping the row passes only the bind-time position to the shared click listener.
 * Attachments use CirculationCommonBean.AttachmentInfo, so the conversion helpers match those in
 * CirculationCommonListAdapter.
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
import com.drarovio.enterprise.struct.submission.circulation.CirculationCommonBean;
import com.drarovio.enterprise.struct.submission.circulation.CirculationSupplierBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称:Enterprise
 * 类描述:供应商列表的适配器
 */
public class CirculationSupplierAdapter extends BaseRecyclerViewAdapter {


    public CirculationSupplierAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_c_supplier, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final CirculationSupplierBean bean = (CirculationSupplierBean) mList.get(position);
        // The title comes from a string resource, so every row shows the same label and only the
        // name changes.
        viewHolder.itemTv.setTitle(mContext.getString(R.string.supplier_name));
        viewHolder.itemTv.setText(bean.getName());
        // Unlike the record list, setList gets 4 as a second argument here.
        viewHolder.itemImgs.setList(getAttachs(bean), 4);
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new PhotoViewPicker.Builder(mContext, getAttachUrls(bean))
                        .setStartPosition(position)
                        .build();
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Only the position is sent; the listener must find the bean itself.
                    mClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 获取所有附件
     */
    private List<AttachInfo> getAttachs(CirculationSupplierBean bean) {
        // Turns each attachment into an AttachInfo of type and URL in list order; no attachments
        // give an empty list.
        List<AttachInfo> attachs = new ArrayList<>();
        for (int i = 0; i < bean.getAttachment_list().size(); i++) {
            CirculationCommonBean.AttachmentInfo attach = bean.getAttachment_list().get(i);
            attachs.add(new AttachInfo(attach.getAttachment_type(), attach.getUrl()));
        }
        return attachs;
    }

    private List<String> getAttachUrls(CirculationSupplierBean bean) {
        // URLs follow the same order as getAttachs, so the tapped grid index maps to the right
        // image.
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < bean.getAttachment_list().size(); i++) {
            urls.add(bean.getAttachment_list().get(i).getUrl());
        }
        return urls;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_tv)
        FormTextView itemTv;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
