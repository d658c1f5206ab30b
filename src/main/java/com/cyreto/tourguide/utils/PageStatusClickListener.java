/*
 * Click listener bound to one PageHelper and one ContentStatusView; each click calls
 * onPageStatusClick with that status view and the clicked view, so the helper receives the status
 * view along with the click.
 */
package com.cyreto.tourguide.utils;

import android.view.View;

import com.cyreto.tourguide.views.ContentStatusView;


final class PageStatusClickListener implements View.OnClickListener{

    private final PageHelper helper;
    private final ContentStatusView statusView;

    private PageStatusClickListener(PageHelper helper, ContentStatusView statusView)
    {
        this.helper = helper;
        this.statusView = statusView;
    }

    public static View.OnClickListener create(PageHelper helper, ContentStatusView statusView)
    {
        return new PageStatusClickListener(helper, statusView);
    }

    @Override
    public void onClick(View view)
    {
        helper.onPageStatusClick(statusView, view);
    }
}
