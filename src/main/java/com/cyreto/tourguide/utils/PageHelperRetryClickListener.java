package com.cyreto.tourguide.utils;

import android.view.View;


/**
 * Passes the helper given at creation and the clicked view to a static PageHelper method on every
 * click.
 */
final class PageHelperRetryClickListener implements android.view.View.OnClickListener
{

    private final PageHelper helper;

    private PageHelperRetryClickListener(PageHelper pagehelper)
    {
        helper = pagehelper;
    }

    public static android.view.View.OnClickListener create(PageHelper pagehelper)
    {
        return new PageHelperRetryClickListener(pagehelper);
    }

    @Override
    public void onClick(View view)
    {
        helper.onRetryClick(view);
    }
}
