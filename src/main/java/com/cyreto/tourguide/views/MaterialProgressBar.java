/*
 * Applies the app's orange color as the progress tint on the base material progress bar, no matter
 * which constructor is used.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.cyreto.tourguide.R;

public class MaterialProgressBar extends me.zhanghai.android.materialprogressbar.MaterialProgressBar {
    public MaterialProgressBar(Context context) {
        super(context);
        applyTint();
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTint();
    }


    /**
     * Runs after the superclass constructor in every constructor, so the orange tint overrides any
     * tint set by attributes or style.
     */
    private void applyTint() {
        setProgressTintList(ContextCompat.getColorStateList(getContext(), R.color.orange));
    }
}
