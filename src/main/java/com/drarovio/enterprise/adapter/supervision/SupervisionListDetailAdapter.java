/*
 * Binds supervision history detail entries to list rows, each with a result text, an optional
 * content photo and an optional rectification block that has its own text and photo.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder reads the entry at the given
 * position from the base adapter's mList. Each part is shown or hidden depending on whether its
 * string is empty. Photos load through LoadImgUtils, and tapping one opens a PhotoViewPicker on
 * that single URL. Tapping the row passes the holder's current adapter position to mClickListener
 * when one is set.
 */
package com.drarovio.enterprise.adapter.supervision;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.LoadImgUtils;
import com.drarovio.enterprise.struct.check.SupervisionHistoryInfo;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class SupervisionListDetailAdapter extends BaseRecyclerViewAdapter {
    public SupervisionListDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.supervision_history_detail_item, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final ContentHolder holder = (ContentHolder) baseHolder;
        // mList must hold DetailInfo objects; any other element type fails this cast.
        final SupervisionHistoryInfo.DetailInfo info = (SupervisionHistoryInfo.DetailInfo) mList.get(position);

        // An empty or null remark shows the bare result; otherwise the remark follows the result
        // inside parentheses after a fixed label.
        if (TextUtils.isEmpty(info.getRemark())) {
            holder.tvContent.setText(info.getResult());
        } else {
            holder.tvContent.setText(info.getResult() + "(" + "备注:" + info.getRemark() + ")");
        }

        // Holders are recycled, so both branches set visibility explicitly; otherwise an image
        // shown or hidden for an earlier entry would carry over.
        if (TextUtils.isEmpty(info.getContent_photo())) {
            holder.imgContent.setVisibility(View.GONE);
        } else {
            holder.imgContent.setVisibility(View.VISIBLE);
            final String imgUrl = LoadImgUtils.dealUrl(info.getContent_photo());
            LoadImgUtils.loadImage(imgUrl, mContext, holder.imgContent);

            // The listener captures this one-element list, so the viewer opens on exactly this
            // row's content image.
            final ArrayList<String> imgs = new ArrayList<>();
            imgs.add(imgUrl);
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoViewPicker.Builder builder = new PhotoViewPicker.Builder(mContext, imgs);
                    builder.build();
                }
            });
        }


        // The whole rectification block, photo included, is hidden whenever the reflection text is
        // empty, even if a reflection photo string is set.
        if (TextUtils.isEmpty(info.getReflection())) {
            holder.layoutReflection.setVisibility(View.GONE);
        } else {
            holder.layoutReflection.setVisibility(View.VISIBLE);
            holder.tvReflectiont.setText("整改情况：" + info.getReflection());

            if (TextUtils.isEmpty(info.getReflection_photo())) {
                holder.imgReflection.setVisibility(View.GONE);
            } else {
                holder.imgReflection.setVisibility(View.VISIBLE);
                final String imgUrl = LoadImgUtils.dealUrl(info.getReflection_photo());

                // The thumbnail is a square 3/20 of the getScreenW value. Multiplying before
                // dividing keeps precision: 1080 * 3 / 20 = 162, and integer division drops any
                // remainder.
                int width = DisplayUtils.getScreenW(mContext) * 3 / 20;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                // Margins are raw pixels: 10 above the image and none on the other sides.
                params.setMargins(0, 10, 0, 0);
                holder.imgReflection.setLayoutParams(params);

                LoadImgUtils.loadImage(imgUrl, mContext, holder.imgReflection);

                final ArrayList<String> imgs = new ArrayList<>();
                imgs.add(imgUrl);
                holder.imgReflection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoViewPicker.Builder builder = new PhotoViewPicker.Builder(mContext, imgs);
                        builder.build();
                    }
                });
            }
        }

        // The position is read when the click happens rather than captured at bind time, so it
        // reflects where the row sits now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * These fields are filled by SupervisionListDetailAdapter$ContentHolder_ViewBinding, which
     * refers to each one by name, including tvReflectiont.
     */
    class ContentHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.img_content)
        ImageView imgContent;
        @BindView(R.id.layout_reflection)
        LinearLayout layoutReflection;
        @BindView(R.id.tv_reflection)
        TextView tvReflectiont;
        @BindView(R.id.img_reflection)
        ImageView imgReflection;

        public ContentHolder(View view) {
            super(view);
        }
    }
}
