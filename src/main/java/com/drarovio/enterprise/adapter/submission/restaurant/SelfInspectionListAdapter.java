/*
 * Renders a list of SelfInspectionBean records in a RecyclerView, one card per record. Each bind
 * fills the title and log time, then picks one of two layouts depending on whether the bean's
 * result is empty. It splits the bean's detail records into regular and extra entries through
 * getContentList and getExtrasList, shows them in nested lists, and shows the attached images. Row
 * clicks, row long clicks and code-2 events from either nested adapter all reach the base
 * adapter's mClickListener as a code, the row position and the bean.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.struct.submission.restaurant.SelfInspectionBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

public class SelfInspectionListAdapter extends BaseRecyclerViewAdapter {
    public SelfInspectionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's root params be resolved.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_selfinspection, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Every entry in mList must be a SelfInspectionBean, or this cast fails.
        final SelfInspectionBean bean = (SelfInspectionBean) mList.get(position);

        viewHolder.itemTitle.setText(bean.getSelf_inspection_title());
        viewHolder.itemTargetTime.setText(bean.getLog_time());

        // An empty result selects the detail layout: a problem field plus a nested list of regular
        // details. A non-empty result instead shows result and content as two plain text fields
        // and hides both the problem field and the nested list.
        if (TextUtils.isEmpty(bean.getResult())) {
            viewHolder.itemOtherTitle.setVisibility(View.GONE);
            viewHolder.itemOtherContent.setVisibility(View.GONE);
            viewHolder.itemProblem.setVisibility(View.VISIBLE);

            // With no content, a fixed placeholder text stands in for the list. Otherwise the
            // problem text is cleared and the nested list is filled.
            if (TextUtils.isEmpty(bean.getContent())) {
                viewHolder.itemProblem.setText("无");
                viewHolder.itemContent.setVisibility(View.GONE);
            } else {
                viewHolder.itemProblem.setText("");
                viewHolder.itemContent.setVisibility(View.VISIBLE);

                // A fresh layout manager and adapter are made on every bind, so a recycled row
                // never keeps the previous bean's list. Nested scrolling is turned off for the
                // inner list inside the outer one.
                viewHolder.itemContent.setLayoutManager(new LinearLayoutManager(mContext));
                viewHolder.itemContent.setNestedScrollingEnabled(false);
                SelfInspectionDetailAdapter detailAdapter = new SelfInspectionDetailAdapter(mContext);
                detailAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object... objects) {
                        // Only code 2 from the nested adapter is passed on, as a code-2 event for
                        // this outer row with the parent bean; other codes are dropped. The
                        // position is read at click time, so it follows any later move of the row.
                        if (mClickListener == null) return;
                        if ((int) objects[0] == 2)
                            mClickListener.onItemClick(2, viewHolder.getAdapterPosition(), bean);
                    }
                });
                detailAdapter.setList(getContentList(bean));
                viewHolder.itemContent.setAdapter(detailAdapter);
            }
        } else {
            viewHolder.itemOtherTitle.setVisibility(View.VISIBLE);
            viewHolder.itemOtherContent.setVisibility(View.VISIBLE);
            viewHolder.itemProblem.setVisibility(View.GONE);
            viewHolder.itemContent.setVisibility(View.GONE);

            viewHolder.itemOtherTitle.setText(bean.getResult());
            viewHolder.itemOtherContent.setText(bean.getContent());
        }

        // The extras list is rebuilt after both branches above, so it shows whether or not result
        // is empty.
        viewHolder.itemExtras.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.itemExtras.setNestedScrollingEnabled(false);
        SelfInspectionExtrasAdapter extrasAdapter = new SelfInspectionExtrasAdapter(mContext);
        extrasAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                if (mClickListener == null) return;
                if ((int) objects[0] == 2)
                    mClickListener.onItemClick(2, viewHolder.getAdapterPosition(), bean);
            }
        });
        extrasAdapter.setList(getExtrasList(bean));
        viewHolder.itemExtras.setAdapter(extrasAdapter);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 marks a plain click. Nothing is reported while no listener is set.
                if (mClickListener == null) return;
                mClickListener.onItemClick(1, viewHolder.getAdapterPosition(), bean);
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true in both cases consumes the long press, so no click fires after
                // it.
                if (mClickListener == null) return true;
                mClickListener.onItemClick(2, viewHolder.getAdapterPosition(), bean);
                return true;
            }
        });

        // Thumbnails come from getAttachs, but a tap opens a PhotoViewPicker over getAttachUrls at
        // the tapped index, so an index from one list is used in the other. The inner position
        // parameter is that image index, not the row position.
        viewHolder.itemImgs.setList(bean.getAttachs());
        viewHolder.itemImgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new PhotoViewPicker.Builder(mContext, bean.getAttachUrls()).setStartPosition(position).build();
            }
        });
    }

    /**
     * Keeps, in their original order, the details whose is_extra is exactly the string "false".
     * The comparison is case-sensitive and a null is_extra throws. For flags "false", "true" and
     * "False", only the first detail is kept.
     */
    private List<SelfInspectionBean.Details> getContentList(SelfInspectionBean parent) {
        List<SelfInspectionBean.Details> list = new ArrayList<>();
        for (int i = 0; i < parent.getRecord_self_inspection_detail_beans().size(); i++) {
            SelfInspectionBean.Details bean = parent.getRecord_self_inspection_detail_beans().get(i);
            if (bean.getIs_extra().equals("false")) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Keeps the details whose is_extra is exactly "true" and whose result is non-empty. For three
     * extras with results "ok", "" and null, only the first is kept.
     */
    private List<SelfInspectionBean.Details> getExtrasList(SelfInspectionBean parent) {
        List<SelfInspectionBean.Details> list = new ArrayList<>();
        for (int i = 0; i < parent.getRecord_self_inspection_detail_beans().size(); i++) {
            SelfInspectionBean.Details bean = parent.getRecord_self_inspection_detail_beans().get(i);
            if (bean.getIs_extra().equals("true") && !TextUtils.isEmpty(bean.getResult())) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * The matching binding class assigns these fields from the inflated row, keyed by the
     * annotated ids.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_problem)
        FormTextView itemProblem;
        @BindView(R.id.item_content)
        RecyclerView itemContent;
        @BindView(R.id.item_extras)
        RecyclerView itemExtras;
        @BindView(R.id.item_other_title)
        FormTextView itemOtherTitle;
        @BindView(R.id.item_other_content)
        FormTextView itemOtherContent;
        @BindView(R.id.item_imgs)
        MultiImageView2 itemImgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
