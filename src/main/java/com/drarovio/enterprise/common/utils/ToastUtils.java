/*
 * Shows short toasts for plain messages, string resources, "cannot be empty" notices and request
 * failures; every overload ends in showShort(Context, String).
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarovio.enterprise.R;

/**
 * Toast提示工具类
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        // Null or empty text is skipped instead of showing a blank toast.
        if (TextUtils.isEmpty(msg))
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        showShort(context, context.getString(resId));
    }

    /**
     * 提示某项内容为空
     */
    public static void showEmpty(Context context, String name) {
        // StringUtil inserts the name into the tips_empty format.
        showShort(context, StringUtil.getEmptyString(context, name));
    }

    public static void showEmpty(Context context, int resId) {
        showEmpty(context, context.getString(resId));
    }

    /**
     * 网络请求失败
     */
    public static void showError(Context context) {
        showShort(context, R.string.request_error);
    }
}
