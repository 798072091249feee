/*
 * Shows each entry of the inherited mList as text in an item_common_list row of a ListView,
 * reusing rows through a ViewHolder kept in the row's tag.
 */
package com.drarovio.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseListViewAdapter;
import com.drarovio.enterprise.common.base.BaseListViewHolder;

/**
 * 文字列表(ListView)
 */
public class CommonTextAdapter extends BaseListViewAdapter {

    public CommonTextAdapter(Context context) {
        super(context);
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is none to reuse; the holder is stored as the tag, so
        // a reused row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String.valueOf lets an item of any type be shown; a null entry shows as the text null.
        holder.itemTv.setText(String.valueOf(mList.get(position)));
        return convertView;
    }

    static class ViewHolder extends BaseListViewHolder {
        TextView itemTv;

        ViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.item_tv);
        }
    }
}
