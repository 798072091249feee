/*
 * Shows a list of dropdown choices, each a String or a DirectoryBean.TypeFlag, as one text row.
 * The selected row is shaded gray and the others white. Clicking a row records its current adapter
 * position as the selection, redraws all rows and passes the item and position to the shared click
 * listener. The selection index lives in selectPosition and starts at 0, so the first row is
 * highlighted before any click.
 */
package com.drarovio.enterprise.adapter.dropdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.struct.DirectoryBean;

/**
 * 项目名称:Enterprise
 * 类描述: 搜索选择框的适配器
 */
public class DropDownListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Index of the highlighted row, compared with each bound position; it is not checked against
     * the list size.
     */
    private int selectPosition = 0;

    public DropDownListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dropdownmenu, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        if (baseHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) baseHolder;
            final Object item = mList.get(position);

            // Items of any other type set no text, so a recycled row keeps whatever text it showed
            // before.
            if (item instanceof String) {
                holder.mText.setText((String) item);
            } else if (item instanceof DirectoryBean.TypeFlag) {
                holder.mText.setText(item.toString());
            }
            // Both branches set a color so a recycled row loses a highlight it had at another
            // position.
            if (selectPosition == position) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.Gray));
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a click changes nothing, not even the highlight.
                    if (mClickListener != null) {
                        // Reads the holder's position at click time, while item was captured at
                        // bind time.
                        int clickedPosition = holder.getAdapterPosition();
                        setSelectItem(clickedPosition);
                        notifyDataSetChanged();
                        mClickListener.onItemClick(item, clickedPosition);
                    }
                }
            });
        }
    }

    /**
     * Stores the index and refreshes every row so both the old and new highlight redraw; an index
     * that matches no row leaves nothing highlighted.
     */
    public void setSelectItem(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectPosition;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.text)
        TextView mText;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
