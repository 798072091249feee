/*
 * Lists employees with a check box per row and tracks each one's selection by employee id rather
 * than by row position. setList marks every id in the new list unchecked. A click on a row's check
 * box flips that id's flag, and updateMap sets every known id at once. getSelectList walks the
 * current list and returns the entries whose flag is true. Because flags live in the map by id, a
 * recycled row shows the right state for whichever item it is rebound to.
 */
package com.drarovio.enterprise.ui.submission.drugs.examinetraining;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.struct.submission.drugs.SelectEmployeeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectEmployeeAdapter extends BaseRecyclerViewAdapter {

    /**
     * Check state per employee id; setList only adds or overwrites keys, so ids from an earlier
     * list stay in the map.
     */
    private Map<Integer, Boolean> multipMap = new HashMap<>();

    public SelectEmployeeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void setList(List<?> mList) {
        super.setList(mList);

        // A null list gives zero iterations; each id, a duplicate included, ends up false, so a
        // new list starts with nothing selected.
        for (int i = 0; i < ((mList == null) ? 0 : mList.size()); i++) {
            SelectEmployeeInfo bean = (SelectEmployeeInfo) this.mList.get(i);
            multipMap.put(bean.getId(), false);
        }
    }

    public void updateMap(boolean value) {
        Set<Map.Entry<Integer, Boolean>> entries = multipMap.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            // Replacing the value of a key already present is not a structural change, so putting
            // while iterating is allowed here.
            multipMap.put(entry.getKey(), value);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_selectemployee, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SelectEmployeeInfo bean = (SelectEmployeeInfo) mList.get(position);
        viewHolder.itemTv.setText(bean.getName());

        // Toggles only this row's id; the check box flips its own drawn state on click, so no
        // rebind is needed.
        viewHolder.itemCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int key = bean.getId();
                if (multipMap.get(key)) {
                    multipMap.put(key, false);
                } else {
                    multipMap.put(key, true);
                }
            }
        });

        // An id absent from the map is shown unchecked.
        boolean checkState = multipMap.get(bean.getId()) != null ? multipMap.get(bean.getId()) : false;
        viewHolder.itemCb.setChecked(checkState);
    }

    public List<SelectEmployeeInfo> getSelectList() {
        List<SelectEmployeeInfo> list = new ArrayList<>();

        for (int i = 0; i < getItemCount(); i++) {
            SelectEmployeeInfo bean = (SelectEmployeeInfo) mList.get(i);

            if (multipMap.get(bean.getId())) {
                list.add(bean);
            }
        }
        return list;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_tv)
        TextView itemTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
