package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drarovio.enterprise.R;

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
        return !TextUtils.isEmpty(a) && a.equals(b);
    }

    /**
     * "xx不能为空"
     */
    public static String getEmptyString(Context context, String name) {
        return context.getString(R.string.tips_empty, name);
    }

    /**
     * 按分隔符拆分为列表，空字符串得到空列表
     */
    public static List<String> parseStringToList(String str, String separator) {
        if (TextUtils.isEmpty(str))
            return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(str.split(separator)));
    }
}
