/*
 * Base ListView adapter holding a context and a list of any element type; subclasses supply
 * getItem, getItemId and getView.
 */
package com.drarovio.enterprise.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListViewAdapter extends BaseAdapter
{
    public Context mContext;
    public List<?> mList;

    public BaseListViewAdapter(Context context)
    {
        mContext = context;
    }

    public void setList(List<?> list)
    {
        this.mList = list;
    }

    @Override
    public int getCount()
    {
        // A list never set counts as zero rows.
        return mList == null ? 0 : mList.size();
    }
}
