/*
 * Drives a sectioned grid of menu entries from a flat list of MainBean items, where is_group marks
 * a header row and every other item is a tappable cell. getItemViewType picks the header or cell
 * layout, and onAttachedToRecyclerView makes headers span wider in a GridLayoutManager.
 * onBindViewHolder fills each cell's icon, a highlighted title, an optional flag and an unread
 * badge. setList and setSupervisionCount only store values; the caller must refresh the adapter
 * for them to show. Taps report the adapter position, so the listener must look the item up in the
 * same list.
 */
package com.drarovio.enterprise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.spannablehelper.ChangeItem;
import com.dc.spannablehelper.SpannableHelper;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.struct.MainBean;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_GROUP = 0x123;
    private final int TYPE_CHILD = 0x456;
    private Context mContext;
    private List<MainBean> list;
    /**
     * The count shown on the badge; zero hides it.
     */
    private int mSupervisionCount = 0;

    public void setSupervisionCount(int count) {
        this.mSupervisionCount = count;
    }

    public void setList(List<MainBean> list) {
        this.list = list;
    }

    public MainAdapter(Context context) {
        this.mContext = context;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position in the full list with headers included, so callers index the same list
     * passed to setList.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_group_item, parent, false));
        } else {
            return new ChildViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_child, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            // Cells and headers share one list, so position indexes it directly, with no offset
            // for headers.
            MainBean bean = list.get(position);

            // Marks "*" in the title for red coloring through SpannableHelper. This runs even for
            // empty cells, whose text is hidden just below.
            SpannableHelper.INSTANCE.with(childHolder.tv, bean.getTitle())
                    .addChangeItem(new ChangeItem("*", ChangeItem.Type.COLOR, Color.RED, false, false))
                    .build();

            // Empty items use INVISIBLE rather than GONE, so the cell keeps its size and acts as a
            // blank slot in the grid.
            if (bean.is_empty()) {
                childHolder.tv.setVisibility(View.INVISIBLE);
                childHolder.img.setVisibility(View.INVISIBLE);
                childHolder.img.setImageResource(bean.getIcon());
                childHolder.flag.setVisibility(View.INVISIBLE);
            } else {
                childHolder.tv.setVisibility(View.VISIBLE);
                childHolder.img.setVisibility(View.VISIBLE);
                childHolder.img.setImageResource(bean.getIcon());

                // Values 0 through 4 each choose their own flag drawable. Any other value hides
                // the flag, which also resets a recycled cell that showed one.
                if (bean.getFlag() == 0) {
                    childHolder.flag.setVisibility(View.VISIBLE);
                    childHolder.flag.setImageResource(R.drawable.flag_times);
                } else if (bean.getFlag() == 1) {
                    childHolder.flag.setVisibility(View.VISIBLE);
                    childHolder.flag.setImageResource(R.drawable.flag_month);
                } else if (bean.getFlag() == 2) {
                    childHolder.flag.setVisibility(View.VISIBLE);
                    childHolder.flag.setImageResource(R.drawable.flag_quarter);
                } else if (bean.getFlag() == 3) {
                    childHolder.flag.setVisibility(View.VISIBLE);
                    childHolder.flag.setImageResource(R.drawable.flag_year);
                } else if (bean.getFlag() == 4) {
                    childHolder.flag.setVisibility(View.VISIBLE);
                    childHolder.flag.setImageResource(R.drawable.flag_day);
                } else {
                    childHolder.flag.setVisibility(View.INVISIBLE);
                }
            }

            // 监管反馈有未读信息
            boolean flag = bean.getTitle().equals("监管反馈") && mSupervisionCount != 0;
            // The badge appears only on the cell whose title matches the check above, and only
            // while the count is non-zero. The text is set either way, so a hidden badge still
            // holds the current count.
            childHolder.count.setVisibility(flag ? View.VISIBLE : View.GONE);
            childHolder.count.setText(String.valueOf(mSupervisionCount));

            childHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;
                    // The position is read at tap time so it stays correct after the list shifts;
                    // with no listener set, taps do nothing.
                    listener.onClick(childHolder.getAdapterPosition());
                }
            });

        } else if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            // Only the header at the very top hides its divider; later headers show it.
            if (position == 0) {
                groupViewHolder.divider.setVisibility(View.GONE);
            } else {
                groupViewHolder.divider.setVisibility(View.VISIBLE);
            }
            groupViewHolder.tv.setText(list.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // A null list before setList yields an empty grid, so getItemViewType is never reached
        // without a list.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Also called by the span lookup below, so both agree on which rows are headers.
        if (list.get(position).is_group()) {
            return TYPE_GROUP;
        }
        return TYPE_CHILD;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets the span lookup; other layout managers lay items out
        // unchanged.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows take four spans and cells one. In a four-span grid, each header
                    // therefore fills its own row and the cells after it flow four to a row.
                    if (getItemViewType(position) == TYPE_GROUP) {
                        // 分组标题占据4个单位，正常情况下占据1个单位
                        return 4;
                    }
                    return 1;
                }
            });
        }
    }

    private class ChildViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView img;
        TextView tv;
        ImageView flag;
        TextView count;

        public ChildViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            img = itemView.findViewById(R.id.main_child_img);
            tv = itemView.findViewById(R.id.main_child_tv);
            flag = itemView.findViewById(R.id.main_child_flag);
            count = itemView.findViewById(R.id.main_child_count);
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {

        private View divider;
        private TextView tv;

        public GroupViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.main_group_divider);
            tv = itemView.findViewById(R.id.main_group_txt);
        }
    }

}
