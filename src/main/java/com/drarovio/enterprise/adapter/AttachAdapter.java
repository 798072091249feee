/*
 * Shows attachment images and reports taps to a listener as the string events "add", "preview" or
 * "remove" with the adapter position. setList stores the list and shows an extra add tile only
 * while the list holds fewer than maxCount items. getItemCount counts that tile, and
 * onBindViewHolder draws it at index getRealCount(), one past the last image. Items may be String
 * URLs or AttachEditInfo objects, and non-local AttachEditInfo URLs pass through
 * LoadImgUtils.dealUrl before loading.
 */
package com.drarovio.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.LoadImgUtils;
import com.drarovio.enterprise.struct.AttachEditInfo;

import java.util.ArrayList;

/**
 * 检查上传图片适配器
 */
public class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is held as given and is null until setList is called; while it is null the adapter
     * reports zero items and isFull is false.
     */
    private ArrayList<?> list;
    /**
     * This is the limit isFull compares against. For example, with maxCount 4, three items keep
     * the add tile and four items hide it.
     */
    private int maxCount;
    private OnItemClick mOnItemClick;
    //添加按钮标志控制
    private boolean isShowAdd;

    //控制是否显示添加按钮
    public void showAddButton() {
        isShowAdd = true;
    }

    public void hideAddButton() {
        isShowAdd = false;
    }

    public boolean isFull() {
        return list != null && getRealCount() >= maxCount;
    }

    /**
     * The add tile starts hidden and no list is set, so nothing shows until setList runs.
     */
    public AttachAdapter(Context context, int maxCount) {
        mContext = context;
        this.maxCount = maxCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attach_img_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //设置宽高 宽高均为屏幕宽度的23%
        int l_w = DisplayUtils.getScreenW(mContext)*23/100;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(l_w,l_w);
        lp.setMargins(0,0,0,10);
        holder.img.setLayoutParams(lp);

        if(isShowAdd){//如果是加号图片  去掉添加图片中的删除按钮  设置加号图  否则显示照片，并显示删除按钮
            // This position only exists because getItemCount added one for the tile while
            // isShowAdd is true.
            if(position == getRealCount()){
                holder.remove.setVisibility(View.GONE);
                holder.img.setImageResource(R.drawable.attach_add_icon);
            }else {
                holder.remove.setVisibility(View.VISIBLE);
                // The URL stays empty when an item is neither a String nor an AttachEditInfo.
                String url = "";
                Object object = list.get(position);
                if (object instanceof String) {
                    url = (String) list.get(position);
                }else if (object instanceof AttachEditInfo){
                    AttachEditInfo info = (AttachEditInfo) list.get(position);
                    url = info.getUrl();
                    // Local paths load unchanged; only remote URLs are rewritten by dealUrl.
                    if (!info.isLocal()) {
                        url = LoadImgUtils.dealUrl(url);
                    }
                }
                LoadImgUtils.loadImage(url,mContext,holder.img);
            }
        }else {//不显示添加按钮时，展示图片并显示删除按钮
            holder.remove.setVisibility(View.VISIBLE);
            String url = "";
            Object object = list.get(position);
            if (object instanceof String) {
                url = (String) list.get(position);
            }else if (object instanceof AttachEditInfo){
                AttachEditInfo info = (AttachEditInfo) list.get(position);
                url = info.getUrl();
                if (!info.isLocal()) {
                    url = LoadImgUtils.dealUrl(url);
                }
            }
            LoadImgUtils.loadImage(url,mContext,holder.img);
        }
        // Each listener reads getAdapterPosition at click time instead of the bound position, so
        // it reports the row's current slot after items shift.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClick == null){
                    return;
                }
                // The last item is the add tile only while isShowAdd is true, which matches the
                // getRealCount() index used when binding.
                if(isShowAdd &&  holder.getAdapterPosition() == getItemCount() -1){//如果点的是底部加号图标，将回调对象改为"add"
                    mOnItemClick.onClick("add" ,holder.getAdapterPosition());
                }else {//如果点其他  回调改为“preview
                    mOnItemClick.onClick("preview" ,holder.getAdapterPosition());
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClick == null){
                    return;
                }
                mOnItemClick.onClick("remove" ,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, three images with the add tile shown return 4, and a null list returns 0
        // whatever isShowAdd is.
        return list == null ? 0:
                isShowAdd ? getRealCount() + 1:getRealCount();
    }

    /**
     * Add-tile visibility is recomputed from the new size before notifyDataSetChanged, so the item
     * count and the binding agree.
     */
    public void setList(ArrayList<?> list){
        this.list = list;
        if (isFull()) {
            hideAddButton();
        } else {
            showAddButton();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick){
        mOnItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageButton remove;
        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.attach_img);
            remove = itemView.findViewById(R.id.attach_remove);
        }
    }

    public interface OnItemClick{
        void onClick(String event,int position);
    }
    //实际图片数量，不含添加按钮
    private int getRealCount() {
        return list == null ? 0: list.size();
    }
}
