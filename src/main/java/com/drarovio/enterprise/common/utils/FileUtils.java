/*
 * Resolves per-app directories for downloads and pictures, creating them on demand, and checks
 * paths and file names. Both directory getters go through dir, which prefers the app's external
 * files area and falls back to internal storage.
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件路径工具类
 */
public class FileUtils {
    private Context mContext;

    public FileUtils(Context context) {
        mContext = context;
    }

    /**
     * 安装包下载目录(与file_paths.xml中的download对应)
     */
    public String getDownloadPath() {
        return dir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * 图片目录
     */
    public String getPicPath() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    private String dir(String type) {
        File dir = mContext.getExternalFilesDir(type);
        if (dir == null)
            dir = new File(mContext.getFilesDir(), type);
        dir.mkdirs();
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    public boolean isExists(String path) {
        return new File(path).exists();
    }

    public static String getFileNameFromUrl(String url) {
        // With no slash lastIndexOf gives -1, so the whole string comes back; "a/b/c.apk" gives
        // "c.apk".
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
