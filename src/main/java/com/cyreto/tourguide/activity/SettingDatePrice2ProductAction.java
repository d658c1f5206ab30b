package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.ProductModel;

import rx.functions.Action1;

/**
 * Success callback for the set-price request. It casts the emitted item to ProductModel before
 * handing it to handleProductResult.
 */
final class SettingDatePrice2ProductAction implements Action1 {
    private final SettingDatePrice2Activity activity;

    private SettingDatePrice2ProductAction(SettingDatePrice2Activity settingDatePrice2Activity) {
        this.activity = settingDatePrice2Activity;
    }

    public static Action1 create(SettingDatePrice2Activity settingDatePrice2Activity) {
        return new SettingDatePrice2ProductAction(settingDatePrice2Activity);
    }

    @Override
    public void call(Object result) {
        this.activity.handleProductResult((ProductModel) result);
    }
}
