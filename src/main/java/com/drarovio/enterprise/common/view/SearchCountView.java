/*
 * Adds a record count line below SearchView's condition row; the line stays hidden until
 * setCountMsg receives non-empty text.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.enterprise.R;

/**
 * 搜索条件栏，另显示服务器返回的记录数
 */
public class SearchCountView extends SearchView {
    private final TextView countView;

    public SearchCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countView = new TextView(context);
        countView.setTextColor(ContextCompat.getColor(context, R.color.Textgray));
        int pad = getResources().getDimensionPixelSize(R.dimen.common_padding);
        // No top padding, so the count sits just under the condition row's bottom padding.
        countView.setPadding(pad, 0, pad, pad);
        addView(countView);
        hiddenCount();
    }

    public void setCountMsg(String msg) {
        countView.setText(msg);
        // An empty message hides the line, just as hiddenCount does.
        countView.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
    }

    public void hiddenCount() {
        countView.setVisibility(GONE);
    }
}
