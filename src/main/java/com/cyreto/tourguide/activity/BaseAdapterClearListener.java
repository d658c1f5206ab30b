/*
 * Implements PageHelper's ClearListener by resetting a captured BaseRecyclerViewAdapter, so the
 * paging helper can clear the list without depending on the adapter class.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.utils.PageHelper;

final class BaseAdapterClearListener implements PageHelper.ClearListener {
    private final BaseRecyclerViewAdapter adapter;

    private BaseAdapterClearListener(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        this.adapter = baseRecyclerViewAdapter;
    }

    public static PageHelper.ClearListener create(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        return new BaseAdapterClearListener(baseRecyclerViewAdapter);
    }

    @Override
    public void clearData() {
        // Each clearData call resets the same adapter that was passed to create.
        this.adapter.resetUI();
    }
}
