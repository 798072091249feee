/*
 * Shows supervision history extra entries as one text line per row, built from each entry's title
 * and value. Rows are inflated from a single layout. onBindViewHolder takes the entry at the
 * position from mList and requires it to be an ExtraInfo.
 */
package com.drarovio.enterprise.adapter.supervision;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.struct.check.SupervisionHistoryInfo;

public class SupervisionListExtraAdapter extends BaseRecyclerViewAdapter {
    public SupervisionListExtraAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.supervision_history_extra_item, parent, false);
        return new ExtraHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        // Only ExtraHolder rows are filled; any other holder type is left untouched.
        if (baseHolder instanceof ExtraHolder) {
            ExtraHolder holder = (ExtraHolder) baseHolder;
            SupervisionHistoryInfo.ExtraInfo info = (SupervisionHistoryInfo.ExtraInfo) mList.get(position);

            // Title and value are joined with a full-width colon: title A and value B give A：B. A
            // null value shows as the text null through string concatenation.
            holder.tvContent.setText(info.getTitle() + "：" + info.getValue());
        }
    }

    class ExtraHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ExtraHolder(View view) {
            super(view);
        }
    }
}
