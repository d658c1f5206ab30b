/*
 * Prints the stack trace of each emitted Throwable. It holds no state, so create always hands back
 * the one shared instance.
 */
package com.cyreto.tourguide.activity;


import rx.functions.Action1;

final class MainErrorAction implements Action1 {
    private static final MainErrorAction INSTANCE = new MainErrorAction();

    private MainErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
