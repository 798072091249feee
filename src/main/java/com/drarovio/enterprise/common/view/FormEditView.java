/*
 * A form row with a title and an editable field, styled from the FormTextEdit attributes. It
 * accepts the same input-type keywords as the button row, plus "ID", and can become a multi-line
 * box. The constructor inflates the layout and then applies the attributes. The getters return
 * trimmed text, and getEditText exposes the field for anything else.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.StringUtil;

public class FormEditView extends LinearLayout {
    private TextView titleView;
    private EditText contentView;

    private Context mContext;

    public FormEditView(Context c, AttributeSet attrs) {
        super(c, attrs);
        mContext = c;

        initViews();
        initAttrs(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.form_editview_layout, this);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
    }

    private void initAttrs(AttributeSet attrs) {
        // Attributes that are not set give a gray 15sp title, black 16sp content and no minimum
        // title width.
        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.FormTextEdit);
        String title = t.getString(R.styleable.FormTextEdit_formTitle);
        int textColor = t.getColor(R.styleable.FormTextEdit_formTitleColor, ContextCompat.getColor(mContext, R.color.Textgray));
        float textSize = t.getDimension(R.styleable.FormTextEdit_formTitleSize, DisplayUtils.sp2px(mContext, 15));
        int textWidth = t.getDimensionPixelSize(R.styleable.FormTextEdit_formTitleMinWidth, 0);
        // editText
        String text = t.getString(R.styleable.FormTextEdit_formContent);
        int editColor = t.getColor(R.styleable.FormTextEdit_formContentColor, ContextCompat.getColor(mContext, R.color.black));
        float editSize = t.getDimension(R.styleable.FormTextEdit_formContentSize, DisplayUtils.sp2px(mContext, 16));
        String hint = t.getString(R.styleable.FormTextEdit_formContentHint);
        String inputType = t.getString(R.styleable.FormTextEdit_formContentType);
        // The line count defaults to 1, which means single-line.
        int lines = t.getColor(R.styleable.FormTextEdit_formContentLines, 1);
        t.recycle();

        // Sizes were resolved to pixels, so they are applied with COMPLEX_UNIT_PX to avoid scaling
        // them twice.
        titleView.setText(StringUtil.getString(title));
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setMinWidth(textWidth);
        titleView.setMinimumWidth(textWidth);
        titleView.setMinHeight(0);
        titleView.setMinimumHeight(0);

        contentView.setText(StringUtil.getString(text));
        contentView.setTextColor(editColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
        contentView.setHint(hint);

        // A missing or unlisted type keyword keeps the input type from the layout.
        if (inputType != null) {
            if (inputType.equals("number")) {
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType.equals("phone")) {
                contentView.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (inputType.equals("password")) {
                contentView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 0x81
            } else if (inputType.equals("text")) {
                contentView.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (inputType.equals("numberDecimal")) {
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); // 8194
            } else if (inputType.equals("ID")) {
                // Shows a numeric keyboard. The key listener set next limits typed characters to
                // digits and x, y or z in either case, and it must come after setInputType.
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
                contentView.setKeyListener(DigitsKeyListener.getInstance("0123456789xyzXYZ"));
            }
        }

        // With 1 line or fewer the layout's height and gravity stay as they are. With 3 lines the
        // box is at least three lines tall and text starts at its top.
        if (lines > 1) {
            contentView.setMinLines(lines);
            contentView.setGravity(Gravity.TOP);
        }
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString().trim();
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setText(int id) {
        contentView.setText(id);
    }

    public String getText() {
        // Surrounding whitespace is removed.
        return contentView.getText().toString().trim();
    }

    public void setSelection() {
        // The cursor goes to the end of the trimmed text, which is before any trailing spaces.
        contentView.setSelection(getText().length());
    }

    public EditText getEditText() {
        return contentView;
    }
}
