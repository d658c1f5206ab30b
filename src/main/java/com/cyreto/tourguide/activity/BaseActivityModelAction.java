package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

/**
 * Success callback that casts the emitted item to BaseModel for handleLogoutResult on the captured
 * activity.
 */
final class BaseActivityModelAction implements Action1 {
    private final BaseActivity activity;

    private BaseActivityModelAction(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public static Action1 create(BaseActivity baseActivity) {
        return new BaseActivityModelAction(baseActivity);
    }

    @Override
    public void call(Object obj) {
        BaseActivity.handleLogoutResult(this.activity, (BaseModel) obj);
    }
}
