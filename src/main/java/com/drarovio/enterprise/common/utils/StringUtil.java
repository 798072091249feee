/*
 * String helpers plus form validation. checkNull reads a form view's title and text, and on empty
 * text shows a "cannot be empty" toast through ToastUtils, which builds its message with
 * getEmptyString here.
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null转为空字符串
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 两个字符串是否相同(都不为空)
     */
    public static boolean compare(String a, String b) {
        // A null or empty a gives false even when b matches, so compare("", "") and compare(null,
        // null) are both false.
        return !TextUtils.isEmpty(a) && a.equals(b);
    }

    /**
     * 表单项是否为空，为空时提示"标题不能为空"
     */
    public static boolean checkNull(Context context, View view) {
        String title;
        String text;
        if (view instanceof FormEditView) {
            title = ((FormEditView) view).getTitle();
            text = ((FormEditView) view).getText();
        } else if (view instanceof FormTimeView) {
            title = ((FormTimeView) view).getTitle();
            text = ((FormTimeView) view).getText();
        } else if (view instanceof FormEditButton) {
            title = ((FormEditButton) view).getTitle();
            text = ((FormEditButton) view).getText();
        } else {
            // Any other view must be a TextView; its hint serves as the title, and its text is
            // trimmed, so spaces alone count as empty.
            CharSequence hint = ((TextView) view).getHint();
            title = hint == null ? "" : hint.toString();
            text = ((TextView) view).getText().toString().trim();
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showEmpty(context, title);
            // True means the field is empty and the caller should stop; the toast has already been
            // shown.
            return true;
        }
        return false;
    }

    /**
     * "xx不能为空"
     */
    public static String getEmptyString(Context context, String name) {
        // tips_empty is a format string whose argument receives name.
        return context.getString(R.string.tips_empty, name);
    }

    /**
     * 按分隔符拆分为列表，空字符串得到空列表
     */
    public static List<String> parseStringToList(String str, String separator) {
        if (TextUtils.isEmpty(str))
            return new ArrayList<>();
        // split takes a regular expression and drops trailing empty items, so "a,b," with ","
        // gives [a, b]; copying into an ArrayList makes the result resizable.
        return new ArrayList<>(Arrays.asList(str.split(separator)));
    }
}
