/*
 * Success callback that binds an AddBankActivity at creation and passes each emitted item, cast to
 * UserInfoModel, to its handleSaveBankResult.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.UserInfoModel;

import rx.functions.Action1;

final class AddBankUserInfoAction implements Action1 {
    private final AddBankActivity activity;

    private AddBankUserInfoAction(AddBankActivity addBankActivity) {
        this.activity = addBankActivity;
    }

    public static Action1 create(AddBankActivity addBankActivity) {
        return new AddBankUserInfoAction(addBankActivity);
    }

    @Override
    public void call(Object result) {
        // An item that is not a UserInfoModel throws ClassCastException here.
        this.activity.handleSaveBankResult((UserInfoModel) result);
    }
}
