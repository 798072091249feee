/*
 * Shrinks an image file by decoding it at a power-of-two sample size and re-encoding it as JPEG at
 * quality 80 into the app cache directory. It returns the original file when decoding or writing
 * fails. Each instance holds only the application context, and getDefault creates a new one on
 * each call.
 */
package com.drarovio.enterprise.common.utils.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：缩到最长边不超过MAX_SIDE，再以JPEG重新编码到缓存目录
 */
public class CompressHelper {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private final Context mContext;

    private CompressHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context);
    }

    /**
     * 压缩失败时返回原文件
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample until the longest side fits: 4000×3000 goes to 2 (4000 > 2560), then
        // 4 (4000 ≤ 5120), decoding about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) > MAX_SIDE * sample)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null)
            return file;
        // The timestamp prefix keeps repeated compressions of one file apart; "a.png" becomes
        // "millis_a.png.jpg".
        File out = new File(mContext.getCacheDir(), System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            // Runs after compress on both the success path and the IOException path, freeing the
            // decoded pixels once the output is written or abandoned.
            bitmap.recycle();
        }
    }
}
