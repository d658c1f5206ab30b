/*
 * Stand-in for ScrollableHelper (com.scrollablelayout), which no registry serves: own code with only
 * the members the app calls.
 */
package com.scrollablelayout;

import android.view.View;

/**
 * Knows which inner view currently scrolls, so ScrollableLayout can tell whether it is at its top.
 */
public class ScrollableHelper {
    private View mView;
    private ScrollableContainer mContainer;

    /** Something (usually a page fragment) that supplies the view that scrolls. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(View view) {
        mView = view;
        mContainer = null;
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mContainer = container;
        mView = null;
    }

    /** True when the current scrollable view cannot scroll further up (or there is none). */
    boolean isTop() {
        View view = mContainer != null ? mContainer.getScrollableView() : mView;
        return view == null || !view.canScrollVertically(-1);
    }
}
