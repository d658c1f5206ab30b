package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback that passes the Throwable and the captured activity to handleLogoutError.
 */
final class BaseActivityErrorAction implements Action1 {
    private final BaseActivity activity;

    private BaseActivityErrorAction(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public static Action1 create(BaseActivity baseActivity) {
        return new BaseActivityErrorAction(baseActivity);
    }

    @Override
    public void call(Object obj) {
        BaseActivity.handleLogoutError(this.activity, (Throwable) obj);
    }
}
