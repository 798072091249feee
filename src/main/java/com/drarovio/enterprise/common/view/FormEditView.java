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

/**
 * Title with an edit field, set up from the shared FormTextEdit attributes, plus "ID" input and
 * multi-line support.
 */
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
        // Raw indices into FormTextEdit (6 title, 7, 9, 8, 0 text, 1, 4, 2 hint, 5 input type, 3
        // lines). The styleable order must stay fixed.
        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.FormTextEdit);
        String title = t.getString(6);
        int textColor = t.getColor(7, ContextCompat.getColor(mContext, R.color.Textgray));
        // Pixel defaults (15sp and 16sp) match the COMPLEX_UNIT_PX calls below.
        float textSize = t.getDimension(9, DisplayUtils.sp2px(mContext, 15));
        float textWidth = t.getDimensionPixelSize(8, 0);
        // editText
        String text = t.getString(0);
        int editColor = t.getColor(1, ContextCompat.getColor(mContext, R.color.black));
        float editSize = t.getDimension(4, DisplayUtils.sp2px(mContext, 16));
        String hint = t.getString(2);
        String inputType = t.getString(5);
        // The line count comes from index 3 and defaults to 1, which means single-line.
        int lines = t.getColor(3, 1);
        t.recycle();

        titleView.setText(StringUtil.getString(title));
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int px = (int) textWidth;
        titleView.setMinWidth(px);
        titleView.setMinimumWidth(px);
        titleView.setMinHeight(0);
        titleView.setMinimumHeight(0);

        contentView.setText(StringUtil.getString(text));
        contentView.setTextColor(editColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
        contentView.setHint(hint);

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
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
                contentView.setKeyListener(DigitsKeyListener.getInstance("0123456789xyzXYZ"));
            }
        }

        // Only counts above 1 apply. For example, 3 gives at least three lines with text starting
        // at the top. A count of 1 or less leaves the layout defaults.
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

    public void setText(int id) {
        contentView.setText(id);
    }

    public String getText() {
        return contentView.getText().toString().trim();
    }

    public void setSelection() {
        // Puts the cursor at the trimmed text length.
        contentView.setSelection(getText().length());
    }

    public EditText getEditText() {
        return contentView;
    }
}
