/*
 * A stateless singleton success callback whose call leaves the emitted result untouched, so
 * subscribing with it consumes items without any effect.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;


import rx.functions.Action1;

final class MainModelAction implements Action1 {
    private static final MainModelAction INSTANCE = new MainModelAction();

    private MainModelAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object result) {
        // LocationReceiver ignores the access_log reply
    }
}
