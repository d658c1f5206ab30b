/*
 * Connects PageHelper to a BaseRecyclerViewAdapter through the SetFooterListener interface: create
 * captures the adapter, and each setFooter call hands the supplied PageLoadingView straight to it.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.views.PageLoadingView;

/**
 * Installs PageHelper's loading view as the adapter footer.
 */
final class BaseAdapterFooterListener implements PageHelper.SetFooterListener {
    private final BaseRecyclerViewAdapter adapter;

    private BaseAdapterFooterListener(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        this.adapter = baseRecyclerViewAdapter;
    }

    public static PageHelper.SetFooterListener create(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        return new BaseAdapterFooterListener(baseRecyclerViewAdapter);
    }

    @Override
    public void setFooter(PageLoadingView pageLoadingView) {
        // The view is forwarded as given, null included; what a repeated call does to an earlier
        // footer is up to the adapter's setFooter.
        this.adapter.setFooter(pageLoadingView);
    }
}
