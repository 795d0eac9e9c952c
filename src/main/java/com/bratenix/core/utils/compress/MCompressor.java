/*
 * Shrinks an image file by decoding it twice: first bounds only, to choose a power-of-two sample
 * size, then the pixels at that size, which are written as JPEG at quality 80 to a new timestamped
 * file in the app cache directory. A decode or write failure returns the source file instead, so
 * callers always get a file back. fromFilePath must be called before compress.
 */
package com.bratenix.core.utils.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：from().fromFilePath(path).compress() 把图片缩到长边不超过 MAX_SIDE，以 JPEG 写进缓存目录并返回该文件；
 * 读不出图片时返回原文件
 */
public class MCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private String filePath;

    public static MCompressor from() {
        return new MCompressor();
    }

    public MCompressor fromFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public File compress() {
        File source = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        // For a 4000-pixel long side the sample goes 1, 2, 4 and stops at 1000; for 2600 it stops
        // at 650, since 1300 still exceeds 1280.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(options);
        if (bitmap == null) return source;
        File out = new File(Utils.getApp().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private Bitmap decode(BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(filePath)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
