/*
 * ListView row holder whose constructor binds the subclass's annotated fields to views inside
 * itemView.
 */
package com.drarovio.enterprise.common.base;

import android.view.View;

import butterknife.ButterKnife;

public class BaseListViewHolder
{
    public BaseListViewHolder(View itemView)
    {
        ButterKnife.bind(this, itemView);
    }
}
