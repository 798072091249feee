/*
 * Shows plain names as selectable rows and keeps the picked names in an insertion-ordered map.
 * Tapping a row adds its name to the map, or removes it if present, and then redraws every row.
 * Binding colours each row by whether its name is in the map, so the map is the one source of
 * selection state. Callers read the selection through getChooseMap.
 */
package com.drarovio.enterprise.adapter.submission.production;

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

import java.util.LinkedHashMap;

/*
 * 生产登记-食品类别选择
 */

public class FoodtypeAdapter extends BaseRecyclerViewAdapter {

    /**
     * Each key maps to itself, so the map acts as an ordered set: duplicate taps toggle instead of
     * adding twice, and iteration follows the order of first selection.
     */
    private LinkedHashMap<String, String> chooseMap = new LinkedHashMap<>();

    public FoodtypeAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the live map rather than a copy, so callers see later toggles.
     */
    public LinkedHashMap getChooseMap() {
        return chooseMap;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Object item = mList.get(position);
        // Only String items are bound; any other item leaves the holder as it was.
        if (item instanceof String) {
            String name = (String) item;
            viewHolder.itemTv.setText(name);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chooseMap.containsKey(name)) {
                        chooseMap.remove(name);
                    } else {
                        chooseMap.put(name, name);
                    }
                    // A full redraw reruns the colour check below for every row.
                    notifyDataSetChanged();
                }
            });
            // Both branches set a colour because holders are reused; for example, a recycled row
            // that showed a selected name must turn gray again.
            if (chooseMap.containsKey(name)) {
                viewHolder.itemTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                viewHolder.itemTv.setTextColor(ContextCompat.getColor(mContext, R.color.Darkgray));
            }
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_tv)
        TextView itemTv;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
