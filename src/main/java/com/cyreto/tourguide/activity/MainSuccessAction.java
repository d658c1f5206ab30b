/*
 * A stateless singleton success callback: call casts each item to BaseModel and calls isOK on it,
 * so an item that is not a BaseModel throws ClassCastException.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;


import rx.functions.Action1;

final class MainSuccessAction implements Action1 {
    private static final MainSuccessAction INSTANCE = new MainSuccessAction();

    private MainSuccessAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object result) {
        ((BaseModel) result).isOK();
    }
}
