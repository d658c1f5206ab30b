/*
 * Forwards each click, with its view, to onPageViewClick of the PageHelper captured at creation;
 * instances come only from create.
 */
package com.cyreto.tourguide.utils;

import android.view.View;


final class PageHelperClickListener implements View.OnClickListener {

    private final PageHelper helper;

    private PageHelperClickListener(PageHelper helper) {
        this.helper = helper;
    }

    public static View.OnClickListener create(PageHelper helper) {
        return new PageHelperClickListener(helper);
    }

    @Override
    public void onClick(View view) {
        helper.onPageViewClick(view);
    }
}
