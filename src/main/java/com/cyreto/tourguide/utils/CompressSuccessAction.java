package com.cyreto.tourguide.utils;

import java.io.File;

import rx.functions.Action1;

/**
 * Rx success callback. The emitted item must be a File, or the cast throws ClassCastException. It
 * passes the file to the listener's onSuccess.
 */
final class CompressSuccessAction implements Action1 {

    private final ImageTools.CustomCompressListener listener;

    private CompressSuccessAction(ImageTools.CustomCompressListener listener) {
        this.listener = listener;
    }

    public static Action1 create(ImageTools.CustomCompressListener listener) {
        return new CompressSuccessAction(listener);
    }

    @Override
    public void call(Object file) {
        listener.onSuccess((File) file);
    }
}
