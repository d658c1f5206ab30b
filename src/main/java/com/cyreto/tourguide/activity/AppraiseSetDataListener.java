/*
 * Gives PageHelper a SetDataListener that, when fired, hands a list captured at creation to
 * AppraiseActivity.addComments.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.utils.PageHelper;

import java.util.List;

final class AppraiseSetDataListener implements PageHelper.SetDataListener {
    private final AppraiseActivity activity;
    /**
     * Holds the reference passed to create, not a copy, so addComments receives the list as it
     * stands when setData runs.
     */
    private final List items;

    private AppraiseSetDataListener(AppraiseActivity appraiseActivity, List list) {
        this.activity = appraiseActivity;
        this.items = list;
    }

    public static PageHelper.SetDataListener create(AppraiseActivity appraiseActivity, List list) {
        return new AppraiseSetDataListener(appraiseActivity, list);
    }

    @Override
    public void setData() {
        this.activity.addComments(this.items);
    }
}
