package com.cyreto.tourguide.utils;

import android.view.View;

import com.cyreto.tourguide.views.ContentStatusView;


/**
 * Keeps the status view fixed at creation and passes both it and the clicked view to
 * onPageStatusClick.
 */
final class PageStatusClickListener implements View.OnClickListener{

    private final PageHelper helper;
    private final ContentStatusView view;

    private PageStatusClickListener(PageHelper pagehelper, ContentStatusView contentstatusview)
    {
        helper = pagehelper;
        view = contentstatusview;
    }

    public static View.OnClickListener create(PageHelper pagehelper, ContentStatusView contentstatusview)
    {
        return new PageStatusClickListener(pagehelper, contentstatusview);
    }

    @Override
    public void onClick(View view)
    {
        helper.onPageStatusClick(this.view, view);
    }
}
