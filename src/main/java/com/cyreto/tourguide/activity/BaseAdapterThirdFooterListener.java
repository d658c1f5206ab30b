/*
 * Puts a BaseRecyclerViewAdapter behind PageHelper's SetFooterListener interface, so the paging
 * helper can attach its loading view without referring to the adapter class.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.views.PageLoadingView;

/**
 * Hands PageHelper's loading view to the adapter as its footer.
 */
final class BaseAdapterThirdFooterListener implements PageHelper.SetFooterListener {
    /**
     * Final and set once by create; each later setFooter call reaches this adapter with the
     * PageLoadingView unchanged, null included.
     */
    private final BaseRecyclerViewAdapter adapter;

    private BaseAdapterThirdFooterListener(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        this.adapter = baseRecyclerViewAdapter;
    }

    public static PageHelper.SetFooterListener create(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        return new BaseAdapterThirdFooterListener(baseRecyclerViewAdapter);
    }

    @Override
    public void setFooter(PageLoadingView pageLoadingView) {
        this.adapter.setFooter(pageLoadingView);
    }
}
