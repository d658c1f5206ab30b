/*
 * Logs the stack trace of each emitted Throwable, in the same way as MainErrorAction. It is a
 * stateless singleton that every create call returns.
 */
package com.cyreto.tourguide.activity;


import rx.functions.Action1;

final class MainFailureAction implements Action1 {
    private static final MainFailureAction INSTANCE = new MainFailureAction();

    private MainFailureAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
