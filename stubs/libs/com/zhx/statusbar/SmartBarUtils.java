/*
 * Stand-in for SmartBarUtils (com.zhx.statusbar), which no registry serves: own code with only the
 * member the app calls.
 */
package com.zhx.statusbar;

import android.view.View;

/** Hides the navigation bar of a window. */
public class SmartBarUtils {

    /** Sets the hide-navigation system UI flags on the given (decor) view. */
    public static void hide(View decorView) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
