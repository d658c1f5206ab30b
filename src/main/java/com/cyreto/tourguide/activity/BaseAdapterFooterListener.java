package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.utils.PageHelper;
import com.cyreto.tourguide.views.PageLoadingView;

/**
 * Installs PageHelper's loading view as the adapter footer. The object passed must be a View, or
 * the cast throws.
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
        this.adapter.setFooter((View) pageLoadingView);
    }
}
