/*
 * Lists cameras by name with an online or offline icon and an optional playback button. Items come
 * from the base adapter's mList and are cast to CameraInfo. Taps go to the base class's
 * mClickListener with action 0 for the row or 1 for playback, together with the current adapter
 * position. CameraListHolder declares its views as @BindView fields looked up by id.
 */
package com.drarovio.enterprise.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.utils.LoadImgUtils;
import com.drarovio.enterprise.struct.camera.CameraInfo;

public class CameraListAdapter extends BaseRecyclerViewAdapter {

    public CameraListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CameraListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_camera_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        // Holders of any other type are left untouched.
        if (baseHolder instanceof CameraListHolder) {
            CameraListHolder holder = (CameraListHolder) baseHolder;
            // Every entry is assumed to be a CameraInfo; any other type throws ClassCastException.
            CameraInfo cameraInfo = (CameraInfo) mList.get(position);
            holder.itemTitle.setText(cameraInfo.getName());

            // Online 1 shows the on icon and 0 the off icon. Any other value clears every compound
            // drawable, so a recycled row does not keep a previous camera's icon.
            if (cameraInfo.getOnline() == 1) {
                Drawable itemImg = LoadImgUtils.getCompoundDrawable(mContext, R.drawable.icon_home_camera_on);
                holder.itemTitle.setCompoundDrawables(itemImg, null, null, null);
            } else if (cameraInfo.getOnline() == 0) {
                Drawable itemImg = LoadImgUtils.getCompoundDrawable(mContext, R.drawable.icon_home_camera_off);
                holder.itemTitle.setCompoundDrawables(itemImg, null, null, null);
            } else {
                holder.itemTitle.setCompoundDrawables(null, null, null, null);
            }
            holder.itemView.setOnClickListener(view -> {
                // The position is read when the click happens, so it reflects the row's current
                // slot.
                if (mClickListener != null) mClickListener.onItemClick(0, holder.getAdapterPosition());
            });

            // Visibility is set for both outcomes, so a recycled row never keeps the previous
            // camera's playback state.
            holder.itemPlayback.setVisibility(cameraInfo.isPlayback() ? View.VISIBLE : View.GONE);
            holder.itemPlayback.setOnClickListener(view -> {
                if (mClickListener != null) mClickListener.onItemClick(1, holder.getAdapterPosition());
            });
        }
    }

    static class CameraListHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_playback)
        TextView itemPlayback;

        public CameraListHolder(View itemView) {
            super(itemView);
        }
    }
}
