/*
 * Builds an edit field whose typing is limited to digits and x or X by installing an anonymous
 * DigitsKeyListener when it is constructed.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field that accepts only the characters in acceptedChars.
 */
public class IDNumberEditText extends AppCompatEditText {
    /**
     * The listener reads this field on every call, so a new value here also changes which
     * characters are allowed.
     */
    private String acceptedChars = "xX1234567890";

    /**
     * Only the attribute constructor exists, so the view is created from XML or with an
     * AttributeSet.
     */
    public IDNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return acceptedChars.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }
}
