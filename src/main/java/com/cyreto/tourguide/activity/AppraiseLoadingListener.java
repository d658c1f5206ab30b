/*
 * Keeps PageHelper independent of AppraiseActivity: PageHelper sees only the LoadingListener
 * interface, while create binds the concrete activity that does the loading.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.utils.PageHelper;

/**
 * Relays each page number requested by PageHelper to the captured activity's loadComments.
 */
final class AppraiseLoadingListener implements PageHelper.LoadingListener {
    private final AppraiseActivity activity;

    private AppraiseLoadingListener(AppraiseActivity appraiseActivity) {
        this.activity = appraiseActivity;
    }

    public static PageHelper.LoadingListener create(AppraiseActivity appraiseActivity) {
        return new AppraiseLoadingListener(appraiseActivity);
    }

    @Override
    public void loading(int page) {
        // Nothing checks the page here; the value is passed through unchanged.
        this.activity.loadComments(page);
    }
}
