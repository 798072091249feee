/*
 * Image grid whose cells stack each image over a centered label holding the attachment type name.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovio.enterprise.struct.AttachInfo;

/**
 * 多图展示，每张图片下显示附件类型名称(AttachInfo)
 */
public class MultiImageView2 extends MultiImageView {

    public MultiImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createCell(ImageView image, Object item) {
        // Because the cell is not the image, MultiImageView gives it wrap-content height, so the
        // label fits below the square image; items that are not AttachInfo get an empty label.
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.addView(image);
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setText(item instanceof AttachInfo ? ((AttachInfo) item).getAttachment_type() : "");
        cell.addView(label);
        return cell;
    }
}
