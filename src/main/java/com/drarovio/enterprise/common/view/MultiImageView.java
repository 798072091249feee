/*
 * Lays out images in rows with a set column count, each cell loading a url taken from a String or
 * an AttachInfo. setList rebuilds every row from scratch and shows the view only when the list has
 * items. createCell lets subclasses wrap each image, and a click reports the item's position to
 * the listener.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.LoadImgUtils;
import com.drarovio.enterprise.struct.AttachInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图展示(默认每行3张)，图片为地址字符串或AttachInfo，没有图片时隐藏
 */
public class MultiImageView extends LinearLayout {
    /**
     * Read only by setList, so a change takes effect on the next setList.
     */
    private int mColumns = 3;
    private List<?> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Stays hidden until setList receives a non-empty list.
        setVisibility(GONE);
    }

    public void setList(List<?> list) {
        // A null list is kept as an empty list, so getList never returns null.
        mList = list == null ? new ArrayList<>() : list;
        removeAllViews();
        setVisibility(mList.isEmpty() ? GONE : VISIBLE);
        int screenW = DisplayUtils.getScreenW(getContext());
        int width = screenW - getPaddingLeft() - getPaddingRight();
        // Cell side is the smaller of a quarter of the screen and one column's share minus the 8
        // pixels of margin; on a 1080-pixel screen with no padding and 3 columns that is min(270,
        // 352) = 270.
        int size = Math.min(screenW / 4, width / Math.max(mColumns, 1) - 8);
        LinearLayout row = null;
        for (int i = 0; i < mList.size(); i++) {
            // A new row starts at every multiple of mColumns, so 7 images in 3 columns give rows
            // of 3, 3 and 1.
            if (i % mColumns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            Object item = mList.get(i);
            String url = item instanceof AttachInfo ? ((AttachInfo) item).getUrl() : String.valueOf(item);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LoadImgUtils.loadImage(LoadImgUtils.dealUrl(url), getContext(), image);
            View cell = createCell(image, item);
            // Copied to a final local so each click lambda reports its own index.
            final int position = i;
            cell.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.onItemClick(v, position);
            });
            // A bare image cell is size × size; a cell with more than the image wraps its height.
            LayoutParams params = new LayoutParams(size, cell == image ? size : LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 4, 4, 4);
            // The image itself is always square, even when the cell around it wraps to fit a
            // label.
            image.setLayoutParams(new LayoutParams(size, size));
            row.addView(cell, params);
        }
    }

    /**
     * 每行显示columns张
     */
    public void setList(List<?> list, int columns) {
        mColumns = columns;
        setList(list);
    }

    /**
     * 单元格：默认只有图片
     */
    protected View createCell(ImageView image, Object item) {
        // Returning the image itself makes setList give the cell a fixed square size.
        return image;
    }

    public List<?> getList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
