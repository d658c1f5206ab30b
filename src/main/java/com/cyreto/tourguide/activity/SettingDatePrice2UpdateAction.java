/*
 * Success callback that binds a SettingDatePrice2Activity and passes each emitted item, cast to
 * PreProductModel, to handlePriceResult; ProductModel results go instead through
 * SettingDatePrice2ProductAction to handleProductResult.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.PreProductModel;

import rx.functions.Action1;

final class SettingDatePrice2UpdateAction implements Action1 {
    private final SettingDatePrice2Activity activity;

    private SettingDatePrice2UpdateAction(SettingDatePrice2Activity settingDatePrice2Activity) {
        this.activity = settingDatePrice2Activity;
    }

    public static Action1 create(SettingDatePrice2Activity settingDatePrice2Activity) {
        return new SettingDatePrice2UpdateAction(settingDatePrice2Activity);
    }

    @Override
    public void call(Object result) {
        this.activity.handlePriceResult((PreProductModel) result);
    }
}
