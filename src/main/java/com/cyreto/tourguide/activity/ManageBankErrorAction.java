package com.cyreto.tourguide.activity;


import rx.functions.Action1;

/**
 * Unlike the other ManageBank actions, no Bank is captured; onDeleteError gets only the Throwable.
 */
final class ManageBankErrorAction implements Action1 {
    private final ManageBankActivity$1 host;

    private ManageBankErrorAction(ManageBankActivity$1 host) {
        this.host = host;
    }

    public static Action1 create(ManageBankActivity$1 host) {
        return new ManageBankErrorAction(host);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.host.onDeleteError((Throwable) obj);
    }
}
