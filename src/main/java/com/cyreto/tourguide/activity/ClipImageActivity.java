/*
 * Lets the user crop a picture given by file path and returns the result to the caller.
 * startActivity launches the screen for a result, passing the path. init reads the EXIF
 * orientation, decodes the file, rotates the bitmap upright when needed and hands it to
 * ClipImageLayout. Tapping the right title button clips the image, writes a JPEG to a fixed file
 * on external storage and returns its path under RESULT_PATH with RESULT_OK.
 */
package com.cyreto.tourguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.ClipImageLayout;
import com.cyreto.tourguide.views.TitleView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪
 */

public class ClipImageActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTitleView;
    @BindView(R.id.clipImageLayout)
    ClipImageLayout mClipImageLayout;

    public static final String RESULT_PATH = "crop_image";
    /**
     * File name under the external storage root; each save overwrites the previous file.
     */
    public static final String TMP_PATH = "clip_temp.jpg";

    /**
     * The caller receives the result in onActivityResult under requestCode.
     */
    public static void startActivity(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.crop_image_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mTitleView.back(this).title("").tvRight("使用", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = mClipImageLayout.clip();
                String path = Environment.getExternalStorageDirectory() + "/" + TMP_PATH;
                // If the write fails, the screen stays open and sets no result.
                if (!saveBitmap(bitmap, path)) {
                    toast("保存失败");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(RESULT_PATH, path);
                setResult(RESULT_OK, data);
                finish();
            }
        }).setRightBackground(R.drawable.bg_btn_consulting_reply)
                .setTextColor(Color.BLACK, Color.parseColor("#ff7029"));

        String path = getIntent().getStringExtra("path");
        int rotation = readExifRotation(path);
        Bitmap bitmap = decodeBitmap(path);
        // If the file cannot be read or decoded, the screen closes without setResult, so the
        // caller gets RESULT_CANCELED.
        if (bitmap == null) {
            finish();
            return;
        }
        if (rotation == 0) {
            mClipImageLayout.setImageBitmap(bitmap);
        } else {
            // Replaces the decoded bitmap with a rotated copy; e.g. 90 degrees turns a 400x300
            // image into 300x400.
            bitmap = rotateBitmap(rotation, bitmap);
            mClipImageLayout.setImageBitmap(bitmap);
        }
    }

    /**
     * False when the JPEG could not be written in full.
     */
    private boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Writes at quality 100 and returns compress's own success flag; an IOException while
            // opening, flushing or closing also yields false.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decodes at full size (inSampleSize 1). Returns null for a null path, a read error, or data
     * that BitmapFactory cannot decode.
     */
    private Bitmap decodeBitmap(String path) {
        Bitmap mBitmap = null;
        if (path != null) {
            FileInputStream fis = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = false;
            options.inPurgeable = true;
            try {
                fis = new FileInputStream(path);
                mBitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
            } catch (IOException e) {
                e.printStackTrace();
                mBitmap = null;
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mBitmap;
    }

    private int readExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three pure rotations map to an angle; every other orientation value, and
            // any read error, gives 0.
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    private Bitmap rotateBitmap(int rotation, Bitmap target) {
        Matrix m = new Matrix();
        m.postRotate(rotation);
        // Produces a new bitmap sized to the rotated bounds, with filtering off.
        return Bitmap.createBitmap(target, 0, 0, target.getWidth(), target.getHeight(), m, false);
    }
}
