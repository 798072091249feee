/*
 * A form row with a title, an editable field and a trailing image button. Its look comes from the
 * shared FormTextEdit XML attributes. The constructor inflates the layout and then reads and
 * applies the attributes. The click listener goes to the button, and the accessors trim whatever
 * text they return.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.StringUtil;

public class FormEditButton extends LinearLayout {
    private TextView titleView;
    private EditText contentView;
    private ImageButton button;

    private Context mContext;

    public FormEditButton(Context c, AttributeSet attrs) {
        super(c, attrs);
        mContext = c;

        initViews();
        initAttrs(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.form_editbutton_layout, this);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        button = findViewById(R.id.button);
    }

    private void initAttrs(AttributeSet attrs) {
        // Uses the same styleable as the other form views. Attributes that are not set fall back
        // to a gray 15sp title and black 16sp content.
        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.FormTextEdit);
        String title = t.getString(R.styleable.FormTextEdit_formTitle);
        int textColor = t.getColor(R.styleable.FormTextEdit_formTitleColor, ContextCompat.getColor(mContext, R.color.Textgray));
        // Sizes are resolved to pixels here and applied with COMPLEX_UNIT_PX, so they are not
        // scaled a second time.
        float textSize = t.getDimension(R.styleable.FormTextEdit_formTitleSize, DisplayUtils.sp2px(mContext, 15));
        int textWidth = t.getDimensionPixelSize(R.styleable.FormTextEdit_formTitleMinWidth, 0);
        // editText
        String text = t.getString(R.styleable.FormTextEdit_formContent);
        int editColor = t.getColor(R.styleable.FormTextEdit_formContentColor, ContextCompat.getColor(mContext, R.color.black));
        float editSize = t.getDimension(R.styleable.FormTextEdit_formContentSize, DisplayUtils.sp2px(mContext, 16));
        String hint = t.getString(R.styleable.FormTextEdit_formContentHint);
        String inputType = t.getString(R.styleable.FormTextEdit_formContentType);
        t.recycle();

        titleView.setText(StringUtil.getString(title));
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Both the TextView and View minimums are set so the title keeps at least textWidth.
        // Minimum heights are zeroed so the title does not force a taller row.
        titleView.setMinWidth(textWidth);
        titleView.setMinimumWidth(textWidth);
        titleView.setMinHeight(0);
        titleView.setMinimumHeight(0);

        contentView.setText(StringUtil.getString(text));
        contentView.setTextColor(editColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
        contentView.setHint(hint);

        // When formContentType is missing or has a value not listed here, the layout's own input
        // type is kept.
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
            }
        }
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public String getTitle() {
        // Leading and trailing whitespace is removed from the result.
        return titleView.getText().toString().trim();
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    public String getText() {
        return contentView.getText().toString().trim();
    }

    /**
     * The cursor goes to the trimmed length. For "ab  " that is position 2, which is before the
     * trailing spaces.
     */
    public void setSelection() {
        contentView.setSelection(getText().length());
    }

    /**
     * Overridden so the listener goes to the button only. Taps elsewhere in the row do not trigger
     * it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        button.setOnClickListener(l);
    }

    /**
     * Gives callers the field itself, for example to add text watchers or focus handling.
     */
    public EditText getEditText() {
        return contentView;
    }
}
