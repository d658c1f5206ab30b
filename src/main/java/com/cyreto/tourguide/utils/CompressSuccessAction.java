package com.cyreto.tourguide.utils;

import java.io.File;

import rx.functions.Action1;

/**
 * Rx success callback. The emitted item must be a File, or the cast throws ClassCastException. It
 * passes the file to the listener's onSuccess.
 */
final class CompressSuccessAction implements Action1 {

    private final ImageTools.CustomCompressListener listener;

    private CompressSuccessAction(ImageTools.CustomCompressListener imgcompresslistener) {
        listener = imgcompresslistener;
    }

    public static Action1 create(ImageTools.CustomCompressListener imgcompresslistener) {
        return new CompressSuccessAction(imgcompresslistener);
    }

    @Override
    public void call(Object obj) {
        listener.onSuccess((File) obj);
    }
}
