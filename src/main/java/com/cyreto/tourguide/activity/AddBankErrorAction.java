package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback. The emitted item must be a Throwable, which goes with the activity to
 * handleSaveBankError.
 */
final class AddBankErrorAction implements Action1 {
    private final AddBankActivity activity;

    private AddBankErrorAction(AddBankActivity addBankActivity) {
        this.activity = addBankActivity;
    }

    public static Action1 create(AddBankActivity addBankActivity) {
        return new AddBankErrorAction(addBankActivity);
    }

    @Override
    public void call(Object error) {
        this.activity.handleSaveBankError((Throwable) error);
    }
}
