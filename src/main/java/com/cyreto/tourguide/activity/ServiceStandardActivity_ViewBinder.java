/*
 * Creates the view binding for ServiceStandardActivity by handing the finder, activity and source
 * to ServiceStandardActivity_ViewBinding and returning it.
 */
package com.cyreto.tourguide.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceStandardActivity_ViewBinder implements ViewBinder<ServiceStandardActivity> {
    @Override
    public Unbinder bind(Finder finder, ServiceStandardActivity target, Object source) {
        return new ServiceStandardActivity_ViewBinding<>(target, finder, source);
    }
}
