/*
 * Base RecyclerView adapter holding a context, an untyped list and an item click listener for
 * subclasses to call from their holders; the item count follows the list.
 */
package com.drarovio.enterprise.common.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.enterprise.common.inner.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder>
{
    public Context mContext;
    public List<?> mList;
    public OnItemClickListener mClickListener;

    public BaseRecyclerViewAdapter(Context context)
    {
        mContext = context;
    }

    public void setList(List<?> list)
    {
        // Only swaps the reference; the view refreshes when notifyDataSetChanged or a similar call
        // follows.
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener)
    {
        this.mClickListener = clickListener;
    }

    @Override
    public int getItemCount()
    {
        return null == mList ? 0 : mList.size();
    }
}
