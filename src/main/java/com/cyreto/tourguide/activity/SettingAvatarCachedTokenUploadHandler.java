/*
 * Completes an avatar upload that submitAudit started with the cached token. A successful upload
 * sends the returned key to TourGuideAPI.saveAvatar. A failed upload or save ends the activity's
 * progress and shows a message, and a successful save stores the new avatar in
 * BaseActivity.sUserInfo and closes the activity.
 */
package com.cyreto.tourguide.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.Toast;

import org.json.JSONObject;

// Saves the uploaded avatar key after an upload made with the cached token
class SettingAvatarCachedTokenUploadHandler implements UpCompletionHandler {
    /**
     * Activity whose progress, dialog, toast and rxDestroy transformer every callback here uses.
     */
    final SettingAvatarActivity activity;

    SettingAvatarCachedTokenUploadHandler(final SettingAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(final String key, final ResponseInfo responseInfo, final JSONObject jsonObject) {
        if (responseInfo.isOK()) {
            TourGuideAPI.saveAvatar(SPHelp.getUid(), SPHelp.getSid(), key).compose(this.activity.<UserInfoModel>rxDestroy()).subscribe(this::onAvatarSaved, this::onSaveFailed);
        }
        else {
            Toast.show("上传失败");
            this.activity.dismissProgress();
        }
    }

    void onAvatarSaved(UserInfoModel model) {
        activity.dismissProgress();
        if (model.isOK()) {
            BaseActivity.sUserInfo.setAvatar(model.getData().getAvatar());
            activity.finish();
        } else if (model.getRet() == 2) {
            activity.showParamExceptionDialog();
        } else {
            Toast.show(model.getMsg());
        }
    }

    void onSaveFailed(Throwable e) {
        activity.dismissProgress();
        e.printStackTrace();
        activity.toast("网络错误");
    }
}
