/*
 * A stateless singleton that passes each emitted Throwable to the static MeActivity.onLogoutError,
 * so it holds no activity instance.
 */
package com.cyreto.tourguide.activity;


import rx.functions.Action1;

final class MeErrorAction implements Action1 {
    private static final MeErrorAction INSTANCE = new MeErrorAction();

    private MeErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        MeActivity.onLogoutError((Throwable) error);
    }
}
