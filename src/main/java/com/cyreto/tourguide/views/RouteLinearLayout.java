/*
 * Hides the soft keyboard for this layout's window whenever a touch event reaches the layout's own
 * onTouchEvent, which typically means touches that no child consumed, then lets LinearLayout
 * handle the event as usual.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class RouteLinearLayout extends LinearLayout {
    public RouteLinearLayout(Context context) {
        super(context);
    }

    public RouteLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RouteLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取InputMethodManager，隐藏软键盘
        InputMethodManager manager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
        // Returning the superclass result keeps LinearLayout's normal touch handling unchanged.
        return super.onTouchEvent(event);
    }
}
