/*
 * Helpers for showing images: turning server-relative paths into full resource urls, loading a url
 * with Glide, and preparing drawables for a TextView's compound drawables.
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drarovio.enterprise.common.entity.UrlConstant;

/**
 * 图片加载工具类
 */
public class LoadImgUtils {

    /**
     * 服务器返回的相对路径补全为资源服务器地址，完整地址不变
     */
    public static String dealUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://"))
            return url;
        // A slash is added only when the path lacks one, so "img/a.jpg" and "/img/a.jpg" both
        // become resource_server_url followed by "/img/a.jpg".
        return UrlConstant.resource_server_url + (url.startsWith("/") ? "" : "/") + url;
    }

    public static void loadImage(String url, Context context, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 用于setCompoundDrawables，已设置边界
     */
    public static Drawable getCompoundDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables needs bounds already set on each drawable, so the intrinsic size is
        // applied here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
