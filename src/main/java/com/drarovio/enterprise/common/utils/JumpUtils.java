package com.drarovio.enterprise.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Activity launch helpers. The ForResult variants cast context to Activity, so any other Context
 * throws ClassCastException.
 */
public class JumpUtils {

    /**
     * 跳转到制定界面(无参数)
     *
     * @param context  上下文
     * @param toClass  目标页面
     */
    public static void toSpecActivity(Context context, Class toClass) {
        // Resolves to the String overload with null key and value, which adds no extra.
        toSpecActivity(context, toClass, null, null);
    }

    /**
     * 跳转到制定界面(int)
     *
     * @param context  上下文
     * @param toClass  目标页面
     * @param key      KEY
     * @param value    VALUE
     */
    public static void toSpecActivity(Context context, Class toClass, String key, int value) {
        Intent intent = new Intent(context, toClass);
        // The int extra is added even when key is null or empty, unlike the String overload.
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * 跳转到制定界面(String)
     *
     * @param context  上下文
     * @param toClass  目标页面
     * @param key      KEY
     * @param value    VALUE
     */
    public static void toSpecActivity(Context context, Class toClass, String key, String value) {
        Intent intent = new Intent(context, toClass);
        // The extra is put only when both key and value are non-empty. Otherwise the activity
        // starts with no extra.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到制定界面(Bundle)
     *
     * @param context  上下文
     * @param toClass  目标页面
     * @param bundle 参数
     */
    public static void toSpecActivity(Context context, Class toClass, Bundle bundle) {
        Intent intent = new Intent(context, toClass);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到制定界面(requestCode)
     *
     * @param context     上下文
     * @param toClass     目标页面
     * @param requestCode 请求码
     */
    public static void toSpecActivityForResult(Context context, Class toClass, int requestCode) {
        Intent intent = new Intent(context, toClass);
        // context must be an Activity for a result to be delivered back to it.
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到制定界面(String,requestCode)
     *
     * @param context     上下文
     * @param toClass     目标页面
     * @param key         KEY
     * @param value       VALUE
     * @param requestCode 请求码
     */
    public static void toSpecActivityForResult(Context context, Class toClass, String key, String value, int requestCode) {
        Intent intent = new Intent(context, toClass);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到制定界面(int,requestCode)
     *
     * @param context     上下文
     * @param toClass     目标页面
     * @param key         KEY
     * @param value       VALUE
     * @param requestCode 请求码
     */
    public static void toSpecActivityForResult(Context context, Class toClass, String key, int value, int requestCode) {
        Intent intent = new Intent(context, toClass);
        // As in the non-result int overload, the extra is added without checking key.
        intent.putExtra(key, value);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到制定界面(Bundle,requestCode)
     *
     * @param context     上下文
     * @param toClass     目标页面
     * @param requestCode 请求码
     */
    public static void toSpecActivityForResult(Context context, Class toClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }
}
