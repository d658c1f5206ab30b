/*
 * Creates the view binding for ServicePriceActivity by handing the finder, activity and source to
 * ServicePriceActivity_ViewBinding.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServicePriceActivity_ViewBinder implements ViewBinder<ServicePriceActivity> {
    @Override
    public Unbinder bind(Finder finder, ServicePriceActivity target, Object source) {
        return new ServicePriceActivity_ViewBinding<>(target, finder, source);
    }
}
