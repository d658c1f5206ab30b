package com.cyreto.tourguide.activity;


import rx.functions.Action1;

/**
 * Errors are routed to handleTokenError on the activity; the emitted item must be a Throwable.
 */
final class MakeRouteErrorAction implements Action1 {
    private final MakeRouteActivity activity;

    private MakeRouteErrorAction(MakeRouteActivity makeRouteActivity) {
        this.activity = makeRouteActivity;
    }

    public static Action1 create(MakeRouteActivity makeRouteActivity) {
        return new MakeRouteErrorAction(makeRouteActivity);
    }

    @Override
    public void call(Object error) {
        this.activity.handleTokenError((Throwable) error);
    }
}
