/*
 * Compresses in two passes: a bounds-only read picks a power-of-two sample size, then the decoded
 * bitmap is scaled exactly to MAX_SIDE if still larger and written as JPEG at QUALITY into the
 * cache directory. Decode and write failures fall back to the original file's path, and the
 * three-argument overload reuses the result to fill an ImageView.
 */
package com.cyreto.tourguide.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picked photo before upload: scaled down so its longer side is at most MAX_SIDE pixels
 * and re-encoded as JPEG into the app's cache folder.
 */
public class ImageTools {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 压缩结果回调
     */
    public interface CustomCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    /**
     * 同步压缩图片，返回压缩后文件的路径；图片无法解码或写入失败时返回原文件路径
     */
    public static String customCompressImage(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles while one more halving still leaves at least MAX_SIDE pixels; a 4000-pixel side
        // stops at 2, decoding about 2000. A failed bounds read leaves a negative side, so the
        // size stays 1.
        while (side / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file.getAbsolutePath();
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            // Continuing the example, 1280 / 2000 is 0.64, so a 2000 by 1500 bitmap becomes 1280
            // by 960.
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may hand back the same object, which must not be recycled while
            // still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return file.getAbsolutePath();
        } finally {
            // Releases the bitmap on both the success and the failure path, after compress has
            // written its bytes.
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩图片并显示在 imageView 中，返回压缩后文件的路径
     */
    public static String customCompressImage(Context context, File file, ImageView imageView) {
        String path = customCompressImage(context, file);
        // Decodes the written file at full size, or the original file when compression fell back.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        return path;
    }
}
