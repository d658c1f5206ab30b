package com.cyreto.tourguide.utils;

import android.view.View;

import com.cyreto.tourguide.views.ContentStatusView;


/**
 * Keeps the status view fixed at creation and passes both it and the clicked view to
 * onPageStatusViewClick.
 */
final class PageStatusViewClickListener implements View.OnClickListener {

    private final PageHelper helper;
    private final ContentStatusView view;

    private PageStatusViewClickListener(PageHelper pagehelper, ContentStatusView contentstatusview) {
        helper = pagehelper;
        view = contentstatusview;
    }

    public static View.OnClickListener create(PageHelper pagehelper, ContentStatusView contentstatusview) {
        return new PageStatusViewClickListener(pagehelper, contentstatusview);
    }

    @Override
    public void onClick(View view) {
        helper.onPageStatusViewClick(this.view, view);
    }
}
