/*
 * Subclasses the support-library SwipeRefreshLayout under the same simple name so that every
 * instance shows its refresh spinner in the app's orange colour.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.cyreto.tourguide.R;

/**
 * 设置统一的颜色
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
        initColors();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    /**
     * Called from both constructors. It passes a single colour, so the spinner does not cycle
     * through several colours.
     */
    private void initColors() {
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.orange));
    }
}
