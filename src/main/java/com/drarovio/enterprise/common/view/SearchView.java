/*
 * A search condition bar: one row holding the condition text, which takes the remaining width, and
 * a red clear button. Clicks on the text report 1 and clicks on the clear button report -1 through
 * the callback given to setOnClickListener. The row is hidden whenever the content is empty,
 * including right after construction.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;

/**
 * 搜索条件栏：显示当前条件，点击条件回调1(重新搜索)，点击清除回调-1。没有条件时隐藏条件行
 */
public class SearchView extends LinearLayout {
    private final TextView contentView;
    private final TextView clearView;
    private OnDialogCallBack mCallback;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(ContextCompat.getColor(context, R.color.black));
        // Zero width with weight 1 makes the text fill the space left over by the clear button.
        row.addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearView = new TextView(context);
        clearView.setText(R.string.button_clear);
        clearView.setTextColor(ContextCompat.getColor(context, R.color.red));
        row.addView(clearView);
        int pad = getResources().getDimensionPixelSize(R.dimen.common_padding);
        row.setPadding(pad, pad, pad, pad);
        addView(row);
        contentView.setOnClickListener(v -> callback(1));
        clearView.setOnClickListener(v -> callback(-1));
        // Starts with the row hidden; this does not invoke the callback.
        clearContent();
    }

    private void callback(int type) {
        // Clicks before a callback is set are ignored.
        if (mCallback != null)
            mCallback.onCallback(type);
    }

    /**
     * This overload takes an OnDialogCallBack and leaves the View's own click listener alone; the
     * clicks come from the two child views.
     */
    public void setOnClickListener(OnDialogCallBack callback) {
        mCallback = callback;
    }

    public void setContent(String content) {
        // Hides or shows the row that holds the text, its parent, rather than this whole view, so
        // a count line added below by SearchCountView can still show.
        contentView.setText(content);
        ((LinearLayout) contentView.getParent()).setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    public void clearContent() {
        setContent("");
    }
}
