/*
 * Finishes a cover upload started from uploadCover()'s cached-token branch. A stored file's key is
 * registered with setGuideCover, and on a good reply it is written into sUserInfo and shown in the
 * header. The upload failure, the server reply and a network error each dismiss the progress.
 */
package com.cyreto.tourguide.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.PicModel;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.Toast;

import org.json.JSONObject;

/**
 * Completion handler used with a cached token. It matches MeActivityCoverUploadCallback.
 */
class MeActivityCoverUploadFallbackCallback implements UpCompletionHandler {
    /**
     * The activity whose progress, dialogs, lifecycle transformer and header image this callback
     * uses.
     */
    final MeActivity owner;

    MeActivityCoverUploadFallbackCallback(MeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        // A failed upload with a cached token only reports failure. It does not fetch a new token
        // or retry.
        if (info.isOK()) {
            TourGuideAPI
                    .setGuideCover(SPHelp.getUid(), SPHelp.getSid(), key)
                    .compose(owner.rxDestroy())
                    .subscribe(picModel -> onCoverUploaded(key, picModel),
                            MeActivityCoverUploadFallbackCallback.this::onCoverError);
        } else {
            Toast.show("上传失败");
            owner.dismissProgress();
        }
    }

    @SuppressWarnings("ConstantConditions")
    final void onCoverUploaded(String key, PicModel picModel) {
        owner.dismissProgress();
        // Reply ret 2 opens the parameter-exception dialog, and any other failure shows the
        // server's message.
        if (picModel.isOK()) {
            BaseActivity.sUserInfo.setCover(key);
            // showCover() is read after setCover(key), so the header switches to the uploaded
            // image.
            ImageLoader.getInstance().displayImage(BaseActivity.sUserInfo.showCover(), owner.headerHolder.iv, DisplayOptions.DEFAULT);
        } else {
            if (picModel.getRet() == 2) {
                owner.showParamExceptionDialog();
            } else {
                Toast.show(picModel.getMsg());
            }
        }
    }

    /**
     * Dismisses the progress for a failed setGuideCover request. The cover in sUserInfo keeps its
     * old value.
     */
    final void onCoverError(Throwable error) {
        owner.dismissProgress();
        error.printStackTrace();
        owner.toast("网络错误");
    }
}
