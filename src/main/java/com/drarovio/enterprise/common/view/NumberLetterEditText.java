/*
 * An edit text that drops every character except ASCII digits and letters, whether typed or
 * pasted.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 只能输入字母和数字的输入框
 */
public class NumberLetterEditText extends AppCompatEditText {

    public NumberLetterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
                    kept.append(c);
            }
            // Returning null keeps the input as typed; otherwise the kept characters replace it,
            // so pasting "a-1 b" inserts "a1b".
            return kept.length() == end - start ? null : kept.toString();
        }});
    }
}
