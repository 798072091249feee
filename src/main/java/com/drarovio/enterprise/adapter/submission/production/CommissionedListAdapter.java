/*
 * Shows commissioned production entries, one card per CommissionedBean in mList, with trustee
 * name, social credit code, license, address and contact details. Each card reports three kinds of
 * interaction through the shared click listener: a tap as code 1, a long press as code 2, and the
 * add-trustee button as code 3. Each report carries the holder's current adapter position and the
 * bean. Every entry in mList must be a CommissionedBean because of the unchecked cast.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.AttachInfo;
import com.drarovio.enterprise.struct.submission.production.CommissionedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托生产
 */

public class CommissionedListAdapter extends BaseRecyclerViewAdapter {

    public CommissionedListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_p_commissioned against the parent without attaching it, leaving that to
        // the RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_p_commissioned, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        // The bean is captured final so the listeners below report the entry bound here, while the
        // position is looked up again on each click.
        final CommissionedBean bean = (CommissionedBean) mList.get(position);

        holder.itemTrusteeName.setText(bean.getTrustee());
        holder.itemSocialCreditCode.setText(bean.getSocial_credit_code());
        holder.itemLicense.setText(bean.getLicense());
        holder.itemAddress.setText(bean.getAddress());
        holder.itemContactName.setText(bean.getContact());
        holder.itemContactPhone.setText(bean.getPhone());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The position is read when the click happens, so it stays correct after rows
                    // shift. It can be RecyclerView.NO_POSITION (-1) during a removal.
                    mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
                }
            }
        });
        // A long press reports code 2 and returns true, which consumes the press so no tap
        // follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                }
                return true;
            }
        });
        // The button has its own click listener, so a press on it reports code 3 instead of the
        // row's tap code 1. Nothing happens when no click listener is set.
        holder.btnAddTrustee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(3, holder.getAdapterPosition(), bean);
                }
            }
        });


    }

    private List<AttachInfo> getAttachs(CommissionedBean bean) {
        List<AttachInfo> attachs = new ArrayList<>();
        for (int i = 0; i < bean.getAttachment_beans().size(); i++) {
            CommissionedBean.AttachmentInfo attachmentInfo = bean.getAttachment_beans().get(i);
            attachs.add(new AttachInfo(attachmentInfo.getAttachment_type(), attachmentInfo.getUrl()));
        }
        return attachs;
    }

    private List<String> getAttachUrls(CommissionedBean bean) {
        List<String> attachUrls = new ArrayList<>();
        for (int i = 0; i < bean.getAttachment_beans().size(); i++) {
            CommissionedBean.AttachmentInfo attachmentInfo = bean.getAttachment_beans().get(i);
            attachUrls.add(attachmentInfo.getUrl());
        }
        return attachUrls;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_trustee_name)
        FormTextView itemTrusteeName;
        @BindView(R.id.item_social_credit_code)
        FormTextView itemSocialCreditCode;
        @BindView(R.id.item_license)
        FormTextView itemLicense;
        @BindView(R.id.item_address)
        FormTextView itemAddress;
        @BindView(R.id.item_contact_name)
        FormTextView itemContactName;
        @BindView(R.id.item_contact_phone)
        FormTextView itemContactPhone;
        @BindView(R.id.btn_add_trustee)
        Button btnAddTrustee;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
