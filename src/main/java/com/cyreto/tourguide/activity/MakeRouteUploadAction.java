/*
 * Pairs a file, fixed when create is called, with the QiuniuModel that an rx subscription emits,
 * and hands both to uploadWithToken on MakeRouteActivity.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.QiuniuModel;

import java.io.File;

import rx.functions.Action1;

final class MakeRouteUploadAction implements Action1 {
    private final MakeRouteActivity activity;
    private final File file;

    private MakeRouteUploadAction(MakeRouteActivity makeRouteActivity, File file) {
        this.activity = makeRouteActivity;
        this.file = file;
    }

    public static Action1 create(MakeRouteActivity makeRouteActivity, File file) {
        return new MakeRouteUploadAction(makeRouteActivity, file);
    }

    @Override
    public void call(Object result) {
        // An item that is not a QiuniuModel throws ClassCastException before uploadWithToken runs.
        this.activity.uploadWithToken(this.file, (QiuniuModel) result);
    }
}
