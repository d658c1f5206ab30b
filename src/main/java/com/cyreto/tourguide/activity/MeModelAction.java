/*
 * Casts each emitted item to BaseModel and passes it to handleLogoutResult on the MeActivity given
 * to create. MeErrorAction instead handles Throwables through a static MeActivity method.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;


import rx.functions.Action1;

final class MeModelAction implements Action1 {
    private final MeActivity activity;

    private MeModelAction(MeActivity meActivity) {
        this.activity = meActivity;
    }

    public static Action1 create(MeActivity meActivity) {
        return new MeModelAction(meActivity);
    }

    @Override
    public void call(Object result) {
        this.activity.handleLogoutResult((BaseModel) result);
    }
}
