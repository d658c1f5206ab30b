/*
 * Wraps android.util.Log for one tag, given as a string or a class's simple name.
 */
package com.cyreto.tourguide.utils;

import android.util.Log;

/**
 * A logger bound to one tag.
 */
public class L {

    private final String mTag;

    public L(String tag) {
        mTag = tag;
    }

    public L(Class<?> cls) {
        this(cls.getSimpleName());
    }

    public void e(String msg) {
        Log.e(mTag, String.valueOf(msg));
    }
}
