/*
 * A read-only form row that shows a title and a value, both styled from the FormTextEdit
 * attributes. The constructor inflates the layout and then applies the attributes. Callers change
 * the title, the value and the value color through setters, and read the trimmed value back.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.StringUtil;

public class FormTextView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;

    private Context mContext;

    public FormTextView(Context c, AttributeSet attrs) {
        super(c, attrs);
        mContext = c;

        initViews();
        initAttrs(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.form_textview_layout, this);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
    }

    private void initAttrs(AttributeSet attrs) {
        // Only the title and content attributes are read. Hint and input type have no meaning for
        // a plain text value.
        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.FormTextEdit);
        String title = t.getString(R.styleable.FormTextEdit_formTitle);
        int textColor = t.getColor(R.styleable.FormTextEdit_formTitleColor, ContextCompat.getColor(mContext, R.color.Textgray));
        // Without attributes the title is gray at 15sp and the value is black at 16sp. Both are
        // resolved to pixels and applied with COMPLEX_UNIT_PX.
        float textSize = t.getDimension(R.styleable.FormTextEdit_formTitleSize, DisplayUtils.sp2px(mContext, 15));
        int textWidth = t.getDimensionPixelSize(R.styleable.FormTextEdit_formTitleMinWidth, 0);
        // editText
        String text = t.getString(R.styleable.FormTextEdit_formContent);
        int editColor = t.getColor(R.styleable.FormTextEdit_formContentColor, ContextCompat.getColor(mContext, R.color.black));
        float editSize = t.getDimension(R.styleable.FormTextEdit_formContentSize, DisplayUtils.sp2px(mContext, 16));
        t.recycle();

        titleView.setText(StringUtil.getString(title));
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Both minimum widths are set to textWidth and the minimum heights to zero, as in the
        // other form views.
        titleView.setMinWidth(textWidth);
        titleView.setMinimumWidth(textWidth);
        titleView.setMinHeight(0);
        titleView.setMinimumHeight(0);

        // The initial value comes from formContent and can be replaced later with setText.
        contentView.setText(StringUtil.getString(text));
        contentView.setTextColor(editColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    /**
     * Replaces the value. The title is unchanged.
     */
    public void setText(String text) {
        contentView.setText(text);
    }

    /**
     * Expects a color resource id, which is resolved against the context. It does not take an ARGB
     * value.
     */
    public void setTextColor(int color) {
        contentView.setTextColor(ContextCompat.getColor(mContext, color));
    }

    public String getText() {
        // Surrounding whitespace is removed.
        return contentView.getText().toString().trim();
    }
}
