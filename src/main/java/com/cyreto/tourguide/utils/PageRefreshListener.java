package com.cyreto.tourguide.utils;

import android.support.v4.widget.SwipeRefreshLayout;


/**
 * Swipe-to-refresh hook. Every pull calls helper.refresh() on the same helper given at creation.
 */
final class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    private final PageHelper helper;

    private PageRefreshListener(PageHelper pagehelper)
    {
        helper = pagehelper;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(PageHelper pagehelper)
    {
        return new PageRefreshListener(pagehelper);
    }

    @Override
    public void onRefresh()
    {
        helper.refresh();
    }
}
