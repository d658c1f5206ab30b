/*
 * Wraps an AppraiseActivity in an RxJava Action1 so a failed stream is reported back to the
 * activity instance passed to create.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback that forwards the Throwable to the captured activity's handleLoadError.
 */
final class AppraiseErrorAction implements Action1 {
    private final AppraiseActivity activity;

    private AppraiseErrorAction(AppraiseActivity appraiseActivity) {
        this.activity = appraiseActivity;
    }

    public static Action1 create(AppraiseActivity appraiseActivity) {
        return new AppraiseErrorAction(appraiseActivity);
    }

    @Override
    public void call(Object error) {
        // An item that is not a Throwable fails the cast with ClassCastException.
        this.activity.handleLoadError((Throwable) error);
    }
}
