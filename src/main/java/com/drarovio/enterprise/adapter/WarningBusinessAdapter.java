/*
 * Shows one row per WSBusinessBean.DetailBean, with a module label, today's count and the total
 * count; rows have no click handling.
 */
package com.drarovio.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.entity.Modules;
import com.drarovio.enterprise.struct.warning.WSBusinessBean;

public class WarningBusinessAdapter extends BaseRecyclerViewAdapter {

    public WarningBusinessAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WarningBusinessAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ws_business, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final WarningBusinessAdapter.ViewHolder holder = (WarningBusinessAdapter.ViewHolder) baseHolder;
        final WSBusinessBean.DetailBean info = (WSBusinessBean.DetailBean) mList.get(position);

        // The module code is looked up in the Modules table. A missing entry gives null, which the
        // next line turns into an empty string.
        String moduleName = Modules.getModules().get(info.getModule());
        // Line breaks in the stored name are removed so the label fits on one line here.
        String module = moduleName == null ? "" : moduleName.replace("\n", "");
        // Falls back to the raw module code when no name is found, or when the name is empty after
        // stripping.
        holder.itemModule.setText(TextUtils.isEmpty(module) ? info.getModule() : module);
        // String.valueOf keeps a numeric count from being taken as a string resource ID by
        // setText.
        holder.itemTodayCount.setText(String.valueOf(info.getToday_count()));
        holder.itemTotalCount.setText(String.valueOf(info.getCount()));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_module)
        TextView itemModule;
        @BindView(R.id.item_today_count)
        TextView itemTodayCount;
        @BindView(R.id.item_total_count)
        TextView itemTotalCount;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
