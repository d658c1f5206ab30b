package com.cyreto.tourguide.activity;


import rx.functions.Action1;

/**
 * Errors go to handleUserInfoError; the emitted object must be a Throwable or the cast throws.
 */
final class ExcessiveErrorAction implements Action1 {
    private final ExcessiveActivity activity;

    private ExcessiveErrorAction(ExcessiveActivity excessiveActivity) {
        this.activity = excessiveActivity;
    }

    public static Action1 create(ExcessiveActivity excessiveActivity) {
        return new ExcessiveErrorAction(excessiveActivity);
    }

    @Override
    public void call(Object error) {
        this.activity.handleUserInfoError((Throwable) error);
    }
}
