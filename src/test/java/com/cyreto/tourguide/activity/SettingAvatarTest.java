/*
 * Tests the avatar screen for a logged-in seeded guide. It covers the storage permission asked
 * before the picker, compression of a large photo, upload with a Qiniu token and saving the key.
 * serverAvatar reads the avatar back through the app's own API, so results are compared with what
 * the server stores and not only with the screen's state. setUp logs in and builds a new screen
 * before each test.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import me.iwf.photopicker.PhotoPickerActivity;

import static com.cyreto.tourguide.Backend.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the avatar (SettingAvatarActivity): pick, compress, Qiniu upload, save_avatar. */
@RunWith(RobolectricTestRunner.class)
public class SettingAvatarTest {

    private SettingAvatarActivity screen;

    @Before
    public void setUp() throws Exception {
        Backend.freshInstall();
        Backend.logIn("13800000000", "123456");
        Backend.assertStarted(MainActivity.class);
        // At 2000×1500 the photo is large enough that compression must shrink it.
        Backend.putPhoto("photo.jpg", 2000, 1500);
        screen = Robolectric.buildActivity(SettingAvatarActivity.class).setup().get();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The avatar the server keeps, read through a later app call. */
    private static String serverAvatar() {
        String[] avatar = new String[1];
        // The reply is stored in the array, and waitFor polls until it has arrived.
        TourGuideAPI.getUserInfo(SPHelp.getUid(), SPHelp.getSid()).subscribe(m -> avatar[0] = m.getData().getAvatar());
        Backend.waitFor(() -> avatar[0] != null);
        return avatar[0];
    }

    @Test
    public void pickedPhotoIsCompressedUploadedAndSavedAsTheAvatar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.iv_avatar);
        Backend.pickPhoto(screen);
        // compressed to a JPEG whose longer side is 1280, and shown
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding bounds only reads the size and MIME type without loading the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(screen.avatarPath, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        // The longer side of 2000 becomes 1280; by the same ratio the height becomes 960.
        assertEquals(1280, bounds.outWidth);
        assertEquals(1280, ((BitmapDrawable) screen.mIVAvatar.getDrawable()).getBitmap().getWidth());

        click(R.id.tv_submit_audit);
        Backend.waitFor(screen::isFinishing);
        String key = BaseActivity.sUserInfo.getAvatar();
        // The saved key is a date path, then G__, then 32 hex characters and .jpg.
        assertTrue(key, key.matches("\\d{4}/\\d{2}/\\d{2}/G__[0-9a-f]{32}\\.jpg"));
        assertEquals(key, serverAvatar());
        // The upload token has been cached for reuse.
        assertFalse(SPHelp.getQiniuToken().isEmpty());
    }

    @Test
    public void noPhotoOrARejectedUploadSavesNothing() {
        // Read before any change so the failed upload can be compared against it.
        String before = serverAvatar();
        click(R.id.tv_submit_audit);
        // With no photo picked, submit stops at once without a request.
        assertEquals("请选择头像", lastToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.iv_avatar);
        Backend.pickPhoto(screen);
        // a cached token (reused for 3500 s) that the upload server did not hand out
        String policy = "{\"scope\":\"tourguide\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        SPHelp.setQiniuToken("tourguide:forged:" + Base64.encodeToString(policy.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        SPHelp.setQiniutime(System.currentTimeMillis());
        click(R.id.tv_submit_audit);
        Backend.waitFor(() -> "上传失败".equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertEquals(before, serverAvatar());
    }

    @Test
    public void anExpiredSessionAtTheTokenRequestEndsTheProgressWithTheLoginDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.iv_avatar);
        Backend.pickPhoto(screen);
        SPHelp.setSid("expired");
        // tapped without running the main looper, so the reply cannot come before the progress shows
        screen.findViewById(R.id.tv_submit_audit).performClick();
        // Read right after the tap, the latest dialog is the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !progress.isShowing());
        assertEquals("登录已失效，请重新登录", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void storagePermissionIsAskedBeforeThePicker() {
        click(R.id.iv_avatar);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Request code 19 is the one the later onRequestPermissionsResult calls answer.
        assertEquals(19, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // the system's permission dialog, not the picker
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        // an interrupted request comes back with no results: nothing happens
        screen.onRequestPermissionsResult(19, new String[0], new int[0]);
        // A denial shows a toast and does not open the picker.
        screen.onRequestPermissionsResult(19, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意访问相册，否则无法正常操作！", lastToast());
        // Once granted, the picker is started for a result.
        screen.onRequestPermissionsResult(19, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PhotoPickerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
