/*
 * Gives PageHelper a SetFooterListener bound to one BaseRecyclerViewAdapter; it forwards in the
 * same way as BaseAdapterFooterListener, passing each PageLoadingView unchanged to the adapter's
 * setFooter.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.views.PageLoadingView;

/**
 * Sets the loading view supplied by PageHelper as the captured adapter's footer.
 */
final class BaseAdapterSecondFooterListener implements PageHelper.SetFooterListener {
    /**
     * Set once by create, so every setFooter call targets the same adapter.
     */
    private final BaseRecyclerViewAdapter adapter;

    private BaseAdapterSecondFooterListener(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        this.adapter = baseRecyclerViewAdapter;
    }

    public static PageHelper.SetFooterListener create(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        return new BaseAdapterSecondFooterListener(baseRecyclerViewAdapter);
    }

    @Override
    public void setFooter(PageLoadingView pageLoadingView) {
        this.adapter.setFooter(pageLoadingView);
    }
}
