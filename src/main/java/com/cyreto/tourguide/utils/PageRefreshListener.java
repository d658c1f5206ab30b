/*
 * Swipe-to-refresh callback that calls refresh on the PageHelper captured at creation each time
 * the SwipeRefreshLayout reports a refresh gesture; build it through create.
 */
package com.cyreto.tourguide.utils;

import android.support.v4.widget.SwipeRefreshLayout;


final class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    private final PageHelper helper;

    private PageRefreshListener(PageHelper helper)
    {
        this.helper = helper;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(PageHelper helper)
    {
        return new PageRefreshListener(helper);
    }

    @Override
    public void onRefresh()
    {
        helper.refresh();
    }
}
