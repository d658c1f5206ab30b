package com.cyreto.tourguide.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.Toast;

import org.json.JSONObject;

// Saves the uploaded avatar key after an upload made with the cached token
class SettingAvatarActivity$2 implements UpCompletionHandler {
    final SettingAvatarActivity this$0;

    SettingAvatarActivity$2(final SettingAvatarActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void complete(final String key, final ResponseInfo responseInfo, final JSONObject jsonObject) {
        // After a successful upload, the key is sent to saveAvatar. A failed upload shows a toast
        // and dismisses progress.
        if (responseInfo.isOK()) {
            TourGuideAPI.saveAvatar(SPHelp.getUid(), SPHelp.getSid(), key).compose(this.this$0.<UserInfoModel>rxDestroy()).subscribe(this::onAvatarSaved, this::onSaveFailed);
        }
        else {
            Toast.show("上传失败");
            this.this$0.dismissProgress();
        }
    }

    /**
     * Progress is dismissed in every outcome. On success the shared user info takes the server's
     * avatar before the screen closes. Ret 2 opens the parameter dialog, and any other failure
     * shows the server message.
     */
    void onAvatarSaved(UserInfoModel model) {
        this$0.dismissProgress();
        if (model.isOK()) {
            BaseActivity.sUserInfo.setAvatar(model.getData().getAvatar());
            this$0.finish();
        } else if (model.getRet() == 2) {
            this$0.showParamExceptionDialog();
        } else {
            Toast.show(model.getMsg());
        }
    }

    void onSaveFailed(Throwable e) {
        this$0.dismissProgress();
        e.printStackTrace();
        this$0.toast("网络错误");
    }
}
