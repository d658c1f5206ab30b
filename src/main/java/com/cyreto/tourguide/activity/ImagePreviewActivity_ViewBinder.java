/*
 * Creates the preview screen's binding; the Unbinder it returns later clears the pager and counter
 * fields.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImagePreviewActivity_ViewBinder implements ViewBinder<ImagePreviewActivity> {
    @Override
    public Unbinder bind(Finder finder, ImagePreviewActivity target, Object source) {
        return new ImagePreviewActivity_ViewBinding<>(target, finder, source);
    }
}
