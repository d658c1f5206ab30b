/*
 * RxJava error callback: create binds a ServicePriceActivity, and call casts the emitted item to
 * Throwable before passing it to handleSaveError; any other type throws ClassCastException.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

final class ServicePriceErrorAction implements Action1 {
    private final ServicePriceActivity activity;

    private ServicePriceErrorAction(ServicePriceActivity servicePriceActivity) {
        this.activity = servicePriceActivity;
    }

    public static Action1 create(ServicePriceActivity servicePriceActivity) {
        return new ServicePriceErrorAction(servicePriceActivity);
    }

    @Override
    public void call(Object error) {
        this.activity.handleSaveError((Throwable) error);
    }
}
