/*
 * Holds a PageHelper and a ContentStatusView fixed at creation, and on every click calls the
 * helper's onPageStatusViewClick with that status view and the clicked view, so both reach the
 * helper together.
 */
package com.cyreto.tourguide.utils;

import android.view.View;

import com.cyreto.tourguide.views.ContentStatusView;


final class PageStatusViewClickListener implements View.OnClickListener {

    private final PageHelper helper;
    private final ContentStatusView statusView;

    private PageStatusViewClickListener(PageHelper helper, ContentStatusView statusView) {
        this.helper = helper;
        this.statusView = statusView;
    }

    public static View.OnClickListener create(PageHelper helper, ContentStatusView statusView) {
        return new PageStatusViewClickListener(helper, statusView);
    }

    @Override
    public void onClick(View view) {
        helper.onPageStatusViewClick(statusView, view);
    }
}
