/*
 * Binds a holder's annotated view fields as soon as it is constructed.
 */
package com.drarovio.enterprise.common.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * 子类声明的@BindView字段由其_ViewBinding从itemView中绑定
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // This runs inside super(), before a subclass constructor body, so a subclass's own
        // findViewById assignments come after it.
        ButterKnife.bind(this, itemView);
    }
}
