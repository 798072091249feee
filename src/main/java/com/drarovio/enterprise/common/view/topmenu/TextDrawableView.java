/*
 * A label made of a text view and an image view, inflated from a fixed layout in the constructor
 * so every setter works straight away. Its starting text and icon come from the tdText and tdIcon
 * XML attributes. If an attribute is absent, the layout's own value is kept.
 */
package com.drarovio.enterprise.common.view.topmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovio.enterprise.R;

public class TextDrawableView extends LinearLayout {

    private TextView mTV;
    private ImageView mIV;

    private Context mContext;

    public TextDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
        initData(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.define_textdrawable_layout, this);
        mTV=findViewById(R.id.tv);
        mIV=findViewById(R.id.iv);
    }

    private void initData(AttributeSet attrs) {
        // The attributes must be read before recycle is called at the end, since the TypedArray
        // goes back to the pool after that.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TextDrawableView);
        // An attribute that is absent leaves the layout's default.
        String text = typedArray.getString(R.styleable.TextDrawableView_tdText);
        if (text != null) {
            setText(text);
        }

        Drawable icon = typedArray.getDrawable(R.styleable.TextDrawableView_tdIcon);
        if (icon != null) {
            mIV.setImageDrawable(icon);
        }

        typedArray.recycle();
    }

    public void setText(String text) {
        mTV.setText(text);
    }

    public void setText(int res) {
        mTV.setText(res);
    }

    public void setTextColor(int res) {
        // The int is passed to TextView.setTextColor(int), which reads it as a packed colour
        // value.
        mTV.setTextColor(res);
    }

    public void setImage(int res) {
        mIV.setImageResource(res);
    }

    public String getText() {
        // The text is trimmed, so a label that holds only spaces reads back as an empty string.
        return mTV.getText().toString().trim();
    }
}
