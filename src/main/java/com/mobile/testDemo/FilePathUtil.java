/*
 * Returns the demo's picture and video folders under player/ on external storage, creating them on
 * first use.
 */
package com.mobile.testDemo;

import android.os.Environment;

import java.io.File;

/**
 * Demo 的抓图和录像目录（外部存储 player/ 下），不存在时创建
 */
public class FilePathUtil {

    public static File getPictureDirPath() {
        return getDir("picture");
    }

    public static File getVideoDirPath() {
        return getDir("video");
    }

    private static File getDir(String name) {
        // For example, getVideoDirPath resolves to <external storage root>/player/video.
        File dir = new File(Environment.getExternalStorageDirectory(), "player" + File.separator + name);
        // mkdirs also creates the player parent folder when it is missing.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
