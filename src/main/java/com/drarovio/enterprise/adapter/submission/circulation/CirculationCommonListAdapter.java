/*
 * Renders circulation records (CirculationCommonBean) as rows with the target time, an optional
 * remark, an image grid of attachments and a nested list of extra entries. Records flagged default
 * show only the time with an empty-submission suffix; other records show the time followed by
 * their type in parentheses. Tapping a row sends code 1 and a long press sends code 2 to the
 * shared listener, each with the bind-time position and the bean. A long press on a nested extra
 * entry is passed on as the same code-2 call. Tapping an image opens a PhotoViewPicker on all
 * attachment URLs, starting at the tapped index.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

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
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.struct.AttachInfo;
import com.drarovio.enterprise.struct.submission.circulation.CirculationCommonBean;
import com.drarovio.enterprise.struct.submission.circulation.ExtListBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称:Enterprise
 * 类描述:流通记录日常记录列表的适配器
 */
public class CirculationCommonListAdapter extends BaseRecyclerViewAdapter {

    public CirculationCommonListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_c_common, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The cast expects only CirculationCommonBean items in mList.
        final CirculationCommonBean bean = (CirculationCommonBean) mList.get(position);
        //默认是空报送的,不显示图片，显示整体的信息就行了
        if (bean.isDefault_flag()) {
            viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(空报送)");
            // All three detail views are hidden because rows are recycled: a holder last used for
            // a full record would otherwise keep its remark, images and extras.
            viewHolder.itemRemark.setVisibility(View.GONE);
            viewHolder.itemImgs.setVisibility(View.GONE);
            viewHolder.itemExtras.setVisibility(View.GONE);
        } else {
            // These views are shown again because a recycled holder may have been hidden by the
            // default branch.
            viewHolder.itemImgs.setVisibility(View.VISIBLE);
            viewHolder.itemExtras.setVisibility(View.VISIBLE);
            // For a time T and type X the row reads "T(X)".
            viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType() + ")");
            //备注去掉为空的显示
            if (TextUtils.isEmpty(bean.getRemark())) {
                viewHolder.itemRemark.setVisibility(View.GONE);
            } else {
                viewHolder.itemRemark.setVisibility(View.VISIBLE);
                viewHolder.itemRemark.setText(bean.getRemark());
            }
            //图片bean
            viewHolder.itemImgs.setList(getAttachs(bean));
            // The listener's position is the tapped image index, which hides the row position. The
            // URL list is rebuilt from the bean at tap time in the same order as the grid list, so
            // the indices line up.
            viewHolder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    new PhotoViewPicker.Builder(mContext, getAttachUrls(bean))
                            .setStartPosition(position)
                            .build();
                }
            });

            // Used without a null check, so each non-default record must carry a list, which may
            // be empty.
            List<ExtListBean> extListBeans = bean.getExt_list();
            if (extListBeans.size() == 0) {
                viewHolder.itemExtras.setVisibility(View.GONE);
            } else {
                viewHolder.itemExtras.setVisibility(View.VISIBLE);
                viewHolder.itemExtras.setLayoutManager(new LinearLayoutManager(mContext));
                viewHolder.itemExtras.setNestedScrollingEnabled(false);
                // A new nested adapter and listener are created on every bind, so the nested rows
                // always belong to the record now bound.
                final CirculationCommonExtraAdapter extraAdapter = new CirculationCommonExtraAdapter(mContext);
                extraAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object... args) {
                        // Only code 2, the nested long press, is forwarded. It becomes the same
                        // call as a long press on the row, with code 2, the outer row's bind-time
                        // position and the bean, so long-pressing an extra entry acts like
                        // long-pressing the record.
                        if (mClickListener != null && (int) args[0] == 2) {
                            mClickListener.onItemClick(2, position, bean);
                        }
                    }
                });
                extraAdapter.setList(extListBeans);
                viewHolder.itemExtras.setAdapter(extraAdapter);
            }
        }

        //总体
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap sends code 1 with the position captured when the row was bound, plus
                // the bean.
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
                // Consuming the long press keeps the tap handler from also firing.
                return true;
            }
        });
    }

    /**
     * 获取所有附件
     */
    private List<AttachInfo> getAttachs(CirculationCommonBean bean) {
        // Copies each attachment's type and URL into a new AttachInfo in list order; an empty
        // attachment list gives an empty result.
        List<AttachInfo> attachs = new ArrayList<>();
        for (int i = 0; i < bean.getAttachment_list().size(); i++) {
            CirculationCommonBean.AttachmentInfo attach = bean.getAttachment_list().get(i);
            attachs.add(new AttachInfo(attach.getAttachment_type(), attach.getUrl()));
        }
        return attachs;
    }

    private List<String> getAttachUrls(CirculationCommonBean bean) {
        // URLs are collected in the same order as getAttachs, so a grid index picks the matching
        // URL in the viewer.
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < bean.getAttachment_list().size(); i++) {
            urls.add(bean.getAttachment_list().get(i).getUrl());
        }
        return urls;
    }


    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_extras)
        RecyclerView itemExtras;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
