package com.cyreto.tourguide.utils;

import android.view.View;


/**
 * Passes each click's view to onRetryClick of the PageHelper given at creation.
 */
final class PageHelperRetryClickListener implements View.OnClickListener
{

    private final PageHelper helper;

    private PageHelperRetryClickListener(PageHelper helper)
    {
        this.helper = helper;
    }

    public static View.OnClickListener create(PageHelper helper)
    {
        return new PageHelperRetryClickListener(helper);
    }

    @Override
    public void onClick(View view)
    {
        helper.onRetryClick(view);
    }
}
