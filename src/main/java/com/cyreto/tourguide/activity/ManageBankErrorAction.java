/*
 * Sends each emitted Throwable to onDeleteError on the ManageBankActivity.BankAdapter given to
 * create. An item that is not a Throwable throws ClassCastException at the cast.
 */
package com.cyreto.tourguide.activity;


import rx.functions.Action1;

final class ManageBankErrorAction implements Action1 {
    private final ManageBankActivity.BankAdapter host;

    private ManageBankErrorAction(ManageBankActivity.BankAdapter host) {
        this.host = host;
    }

    public static Action1 create(ManageBankActivity.BankAdapter host) {
        return new ManageBankErrorAction(host);
    }

    @Override
    public void call(Object error) {
        this.host.onDeleteError((Throwable) error);
    }
}
