/*
 * Wires the preview screen's pager and page counter from source into the target, and clears both
 * on unbind. Both lookups are required, so a layout without vp_photos or photo_number fails at
 * bind time. A second unbind throws, because the first one nulls the target.
 */
package com.cyreto.tourguide.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

public class ImagePreviewActivity_ViewBinding<T extends ImagePreviewActivity> implements Unbinder {
    protected T target;

    public ImagePreviewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.vp_photos = finder.findRequiredViewAsType(source, R.id.vp_photos, "field 'vp_photos'", ViewPager.class);
        target.photo_number = finder.findRequiredViewAsType(source, R.id.photo_number, "field 'photo_number'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vp_photos = null;
        target.photo_number = null;

        this.target = null;
    }
}
