/*
 * Stand-in for PhotoPicker (me.iwf.photopicker), which no registry serves: own code with only the
 * members the app calls. It opens PhotoPickerActivity, a picker of its own.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry point of the photo picker: builder().setPhotoCount(n).start(activity, requestCode).
 */
public class PhotoPicker {
    /** Result extra: ArrayList&lt;String&gt; of the picked file paths. */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int mPhotoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPhotoCount = photoCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, mPhotoCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
