/*
 * Writes a drawable resource as an image file under the external storage root: the id is resolved
 * through the app context, its bitmap is taken out, and the bitmap is compressed into the file.
 */
package com.cyreto.tourguide.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.cyreto.tourguide.TGApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UriToPath {
    public static void saveDrawableById(int id, String path, Bitmap.CompressFormat format) {
        saveBitmap(drawableToBitmap(idToDrawable(TGApplication.AppCtx, id)), path, format);
    }

    public static Drawable idToDrawable(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A non-null drawable must be a BitmapDrawable or the cast throws ClassCastException; a
        // null drawable gives null.
        return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
    }

    public static void saveBitmap(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        File f = new File(Environment.getExternalStorageDirectory(), fileName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // Quality 100 is the highest, and PNG ignores it. An IOException is printed and
            // swallowed, so the caller gets no sign of failure.
            bitmap.compress(format, 100, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
