package com.cyreto.tourguide.utils;


import rx.functions.Action1;

/**
 * Rx error callback. It casts the item to Throwable and passes it to the listener's onError.
 */
final class CompressErrorAction implements Action1 {

    private final ImageTools.CustomCompressListener listener;

    private CompressErrorAction(ImageTools.CustomCompressListener listener) {
        this.listener = listener;
    }

    public static Action1 create(ImageTools.CustomCompressListener listener) {
        return new CompressErrorAction(listener);
    }

    @Override
    public void call(Object error) {
        listener.onError((Throwable) error);
    }
}
