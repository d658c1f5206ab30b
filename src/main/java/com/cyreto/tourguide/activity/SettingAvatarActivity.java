/*
 * Lets the user pick one photo, compresses it as the new avatar, uploads it with an upload token
 * and then saves the uploaded key on the server. Tapping the avatar starts the permission-gated
 * picker, and onActivityResult stores the compressed file path in avatarPath, which submitAudit
 * needs before it uploads anything. submitAudit reuses the token cached in SPHelp when one is
 * present and verifyqiniu() passes; otherwise it fetches a new token and uploads through
 * uploadAvatar. The upload result goes to one of two handler classes, which save the key and end
 * the progress that submitAudit showed.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.QiuniuModel;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.GenerateGroup;
import com.cyreto.tourguide.utils.ImageTools;
import com.cyreto.tourguide.utils.MD5;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.utils.Utils;
import com.cyreto.tourguide.views.TitleView;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class SettingAvatarActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIVAvatar;

    /**
     * Path returned by ImageTools.customCompressImage for the picked photo; it stays null until a
     * pick succeeds, and until then submitAudit stops with a prompt.
     */
    String avatarPath;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting_avatar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.back(this).title(R.string.head_audit).setBackground(R.color.bg);

        // The avatar is loaded from getShowAvatar only when getAvatar is non-empty; otherwise
        // mIVAvatar is left as it is.
        if (!TextUtils.isEmpty(sUserInfo.getAvatar())) {
            ImageLoader.getInstance().displayImage(sUserInfo.getShowAvatar(), mIVAvatar, DisplayOptions.DEFAULT);
        }
    }


    @OnClick(R.id.iv_avatar)
    void selectHead() {
        // Utils.isReadPicture receives request code 0, the same code onActivityResult checks for
        // picker results.
        Utils.isReadPicture(this, 0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request 19 are handled here. Other permission results, and an
        // interrupted request (empty results), are ignored.
        if (requestCode == 19 && grantResults.length > 0) {
            // Only the first permission and its grant result are checked; if write storage is
            // granted, the picker opens for a single photo and reports back under request code 0.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .start(this, 0);
            } else {
                toast("请同意访问相册，否则无法正常操作！");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {// 选择图片
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns paths under the SELECTED_PHOTOS key; with a photo count of 1,
                // the first entry is the chosen photo.
                List<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String path = list.get(0);
                File file = new File(path);
                // The returned path replaces any earlier pick, so only the latest photo is
                // submitted.
                avatarPath = ImageTools.customCompressImage(this, file, mIVAvatar);
            }
        }
    }

    @OnClick(R.id.tv_submit_audit)
    void submitAudit(View view) {
        if (TextUtils.isEmpty(avatarPath)) {
            toast("请选择头像");
            return;
        }
        File avatarFile = new File(avatarPath);
        // Progress is shown before either branch; each outcome handled here or in the upload
        // handlers, whether token error, rejected token, upload failure or save result, dismisses
        // it.
        showProgress();
        // A new token is requested when none is cached or verifyqiniu() rejects the cached one;
        // the response goes to uploadAvatar and a request error goes to onTokenError.
        if (SPHelp.getQiniuToken() == null || !verifyqiniu()) {
            TourGuideAPI.getQiniuUploadToken(SPHelp.getUid(), SPHelp.getSid())
                    .compose(this.<QiuniuModel>rxDestroy())
                    .subscribe(qm -> uploadAvatar(avatarFile, qm), this::onTokenError);
        } else {
            // The object key joins Date.getBirthDay2 of the current time, the text G__, the MD5 of
            // GenerateGroup.getRandomCharAndNumr(16) and .jpg, so each submit builds its key from
            // a new random string.
            String key = Date.getBirthDay2(System.currentTimeMillis()) + "G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
            TGApplication.uploadManager.put(avatarFile, key, SPHelp.getQiniuToken(), new SettingAvatarCachedTokenUploadHandler(this), TGApplication.uploadOptions);
        }
    }

    // Stores the freshly fetched upload token and uploads the avatar with it
    final void uploadAvatar(File avatarFile, QiuniuModel qm) {
        // A rejected token response uploads nothing and leaves the cached token unchanged; the
        // progress ends, with the parameter dialog for ret 2 and the server message otherwise.
        if (qm.isOK()) {
            // Saving the token and its fetch time lets a later submit reuse it through the cached
            // branch of submitAudit.
            SPHelp.setQiniuToken(qm.getData());
            SPHelp.setQiniutime(System.currentTimeMillis());
            String key = Date.getBirthDay2(System.currentTimeMillis()) + "G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
            TGApplication.uploadManager.put(avatarFile, key, qm.getData(), new SettingAvatarFreshTokenUploadHandler(this), TGApplication.uploadOptions);
        } else {
            dismissProgress();
            if (qm.getRet() == 2) {
                showParamExceptionDialog();
            } else {
                Toast.show(qm.getMsg());
            }
        }
    }

    /**
     * Prints a token request error; onTokenError also ends the progress and tells the user.
     */
    static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    void onTokenError(Throwable throwable) {
        dismissProgress();
        logError(throwable);
        toast("网络错误");
    }

}
