/*
 * Treats each emitted item as a Long tick and passes it to finishActivity on the ExcessiveActivity
 * captured by create.
 */
package com.cyreto.tourguide.activity;


import rx.functions.Action1;

final class ExcessiveTickAction implements Action1 {
    private final ExcessiveActivity activity;

    private ExcessiveTickAction(ExcessiveActivity excessiveActivity) {
        this.activity = excessiveActivity;
    }

    public static Action1 create(ExcessiveActivity excessiveActivity) {
        return new ExcessiveTickAction(excessiveActivity);
    }

    @Override
    public void call(Object tick) {
        // An item that is not a Long throws ClassCastException.
        this.activity.finishActivity((Long) tick);
    }
}
