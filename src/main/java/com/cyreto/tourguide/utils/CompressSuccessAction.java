package com.cyreto.tourguide.utils;

import java.io.File;

import rx.functions.Action1;

/**
 * Rx success callback. The emitted item must be a File, or the cast throws ClassCastException. It
 * forwards the file with the listener to ImageTools.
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
        ImageTools.access$4400(listener, (File) obj);
    }
}
