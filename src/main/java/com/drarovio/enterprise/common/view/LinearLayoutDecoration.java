/*
 * Draws a 1-pixel light gray line under each list item. getItemOffsets reserves one pixel below
 * every item, and onDraw fills that pixel row for the children currently laid out, inset by the
 * list's horizontal padding.
 */
package com.drarovio.enterprise.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线(1px灰线)
 */
public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public LinearLayoutDecoration() {
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so lines appear as items scroll into view.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + 1, paint);
        }
    }
}
