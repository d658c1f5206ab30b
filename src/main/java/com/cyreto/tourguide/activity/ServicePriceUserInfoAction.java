/*
 * RxJava success callback that binds a ServicePriceActivity and hands each emitted item, cast to
 * UserInfoModel, to its handleSaveResult.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

final class ServicePriceUserInfoAction implements Action1 {
    private final ServicePriceActivity activity;

    private ServicePriceUserInfoAction(ServicePriceActivity servicePriceActivity) {
        this.activity = servicePriceActivity;
    }

    public static Action1 create(ServicePriceActivity servicePriceActivity) {
        return new ServicePriceUserInfoAction(servicePriceActivity);
    }

    @Override
    public void call(Object result) {
        // A null item passes the cast and reaches handleSaveResult as null.
        this.activity.handleSaveResult((UserInfoModel) result);
    }
}
