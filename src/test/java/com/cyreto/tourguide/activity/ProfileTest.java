/*
 * Drives the Me screen and its profile pages under Robolectric, logging in through Backend and
 * then checking both what the screen shows and what the server returns through a later getUserInfo
 * call. Each test starts from Backend.freshInstall, with the update and mien flags cleared and
 * MyCarActivity's static photo fields nulled, so nothing an earlier test stored carries over.
 * Screens are built with buildActivity(...).setup(), each click idles the main looper so posted
 * work runs, and asynchronous results are polled with waitFor. Photo flows place a file with
 * Backend.putPhoto, tap, answer the picker with Backend.pickPhoto, and for the cover pass through
 * ClipImageActivity, whose result is fed back with receiveResult. Drag and pinch helpers build raw
 * MotionEvents to check which part of a photo the crop frame keeps.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.CarInfo;
import com.cyreto.tourguide.models.UserInfo;
import com.cyreto.tourguide.views.ClipZoomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me screen and the profile pages behind it: cover, personal data, service price, car details,
 * car service, invite and the manual update check, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ProfileTest {

    /**
     * The Robolectric application: shadowOf(app) grants or denies permissions, and app.getString
     * resolves the texts that dialogs are matched against.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from a fresh install rather than from
        // whatever the previous test left behind.
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
        SPHelp.setNeedUpdate(false);
        // These photo fields are static, so they outlive any single screen; clearing them keeps
        // one test's uploads from satisfying another test's waits, since enterCar waits for each
        // field to turn non-null.
        MyCarActivity.carpic1 = MyCarActivity.carpic2 = MyCarActivity.carpic3 = null;
        // With storage granted, the cover and car photo taps go straight to the picker;
        // anInterruptedStoragePermissionRequestDoesNothing denies it again to reach the request
        // path instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in as an approved guide (Home opens) and returns Home's intent. */
    private static Intent logIn(String phone) {
        Backend.logIn(phone, "123456");
        // The Home intent is returned so a caller can build MainActivity from it, as
        // meScreenOpensFromHomeAndLeadsToItsPages does.
        Intent main = Backend.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so toasts, dialogs and started
        // intents already exist when the next assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The Me screen's menu row with the title. */
    private static MeActivity.ViewHolder row(MeActivity me, int title) {
        // Only the child views currently laid out are scanned, so a row outside the laid-out area
        // throws; the tall h1000dp screen set on the class lets more of the menu lay out.
        RecyclerView rv = me.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(i));
            // The instanceof check skips holders of other types, such as the header, before their
            // title text is compared.
            if (holder instanceof MeActivity.ViewHolder
                    && me.getString(title).equals(((MeActivity.ViewHolder) holder).tv_name.getText().toString())) {
                return (MeActivity.ViewHolder) holder;
            }
        }
        // Failing with the missing title gives a clearer message than the NullPointerException a
        // null return would cause at the caller.
        throw new AssertionError("no row " + me.getString(title));
    }

    /** The user info the server keeps, read through a later app call. */
    private static UserInfo serverUser() {
        // A one-element array is used because the subscribe lambda can only capture an effectively
        // final variable, yet it has to hand a value back out.
        UserInfo[] user = new UserInfo[1];
        TourGuideAPI.getUserInfo(SPHelp.getUid(), SPHelp.getSid()).subscribe(m -> user[0] = m.getData());
        // Blocks until the callback has stored the data, so the return value is never the empty
        // initial slot.
        waitFor(() -> user[0] != null);
        return user[0];
    }

    /** A JPEG whose left half is red and right half blue, in the folder the photo picker lists. */
    private static void putHalvesPhoto(int width, int height) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A fresh install may not have the Pictures folder yet; mkdirs creates it before the file
        // is written.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // For width 1000 the red rectangle covers x 0 to 500 and the blue background shows from
        // 500 to 1000.
        new Canvas(bitmap).drawRect(0, 0, width / 2f, height, red);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "halves.jpg"))) {
            // JPEG at quality 95 shifts colours slightly, most of all near the red/blue edge,
            // which is why isRed and isBlue use thresholds and samples are taken 5 px in from the
            // edges.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    private static boolean isRed(int pixel) {
        // Pure red (255, 0, 0) passes easily; the thresholds leave room for compression artefacts
        // while still rejecting blue or the blended seam.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    private static boolean isBlue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    @Test
    public void meScreenOpensFromHomeAndLeadsToItsPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000000")).setup().get();
        // Tapping this view in Home's first fragment is what starts MeActivity.
        click(main.fragments.get(0).getView().findViewById(R.id.v_fitsSystemWindows));
        assertStarted(MeActivity.class);

        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        // header and headerPages are paired by index, so both arrays must keep the same length and
        // order.
        int[] header = {R.id.rb_scheduling, R.id.rb_service_price, R.id.rb_mien, R.id.rb_appraise, R.id.tv_right};
        Class<?>[] headerPages = {SchedulingActivity.class, ServicePriceActivity.class, MienActivity.class,
                AppraiseActivity.class, GuideDetailActivity.class};
        for (int i = 0; i < header.length; i++) {
            click(me.findViewById(header[i]));
            // asSubclass turns the Class<?> into the Activity subtype assertStarted expects, and
            // throws if a non-Activity class is listed.
            assertStarted(headerPages[i].asSubclass(Activity.class));
        }
        // Rows are found by their displayed title, so rows and rowPages must stay paired by index
        // just like the header arrays.
        int[] rows = {R.string.personal_data, R.string.account_withdrawal, R.string.service_specifications,
                R.string.change_password};
        Class<?>[] rowPages = {PersonalDataActivity.class, AccountWithdrawalActivity.class,
                ServiceStandardActivity.class, ResetPwdActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(row(me, rows[i]).itemView.findViewById(R.id.vg_root));
            assertStarted(rowPages[i].asSubclass(Activity.class));
        }
        // The version row shows its label, a tab, then the version name this test environment
        // reports for the package.
        assertEquals("当前版本\t1.0.0", row(me, R.string.check_updates).tv_info.getText().toString());
        assertEquals(View.VISIBLE, row(me, R.string.car_service).sv_switch.getVisibility());
    }

    /** Taps the Me screen's cover, picks the newest photo and crops it, which starts the upload. */
    private static void pickAndCropCover(MeActivity me) {
        // With storage already granted, tapping the cover opens the picker, which pickPhoto then
        // answers.
        click(me.headerHolder.iv);
        Backend.pickPhoto(me);
        // The crop request's intent is used twice: to build ClipImageActivity, and as the key
        // receiveResult uses to route the crop result back to MeActivity.
        ShadowActivity.IntentForResult crop = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        click(clip.findViewById(R.id.tv_right));
        // A finishing crop screen means the crop was written and a result set;
        // aCropThatCannotBeWrittenIsNotHandedBack covers the case where it stays open.
        assertTrue(clip.isFinishing());
        // Delivering the crop result is what starts the cover upload, so this must come after the
        // crop screen has finished.
        shadowOf(me).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
    }

    /** The progress ends, and the dialog asks to log in again. */
    private void assertProgressEndsWithTheLoginDialog() {
        String progress = app.getString(R.string.dl_progress);
        // The condition stays false while any showing MaterialDialog still shows the progress
        // text, so the wait ends once that dialog is dismissed.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs without content text return a null content view, so it is checked before
                // its text is read.
                if (dialog.isShowing() && dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getContentView() != null
                        && progress.equals(((MaterialDialog) dialog).getContentView().getText().toString())) {
                    return false;
                }
            }
            return true;
        });
        // After the progress ends, the newest dialog must be a MaterialDialog whose content is the
        // param_exception text.
        assertEquals(app.getString(R.string.param_exception),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void coverIsPickedCroppedUploadedAndSet() throws IOException {
        logIn("13800000000");
        Backend.putPhoto("photo.jpg", 1600, 1200);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        pickAndCropCover(me);

        // The in-memory user info keeps an empty cover until the upload and the profile update
        // have both finished.
        waitFor(() -> !BaseActivity.sUserInfo.showCover().isEmpty());
        String cover = BaseActivity.sUserInfo.showCover();
        // The path must end in folders of four, two and two digits and a file named G__ plus 32
        // lowercase hex digits with .jpg; passing cover as the message shows the actual value when
        // the match fails.
        assertTrue(cover, cover.matches(".*/\\d{4}/\\d{2}/\\d{2}/G__[0-9a-f]{32}\\.jpg"));
        // Comparing with a fresh server read shows the cover was saved on the server, not only in
        // the local copy.
        assertEquals(cover, serverUser().showCover());
    }

    @Test
    public void anExpiredSessionAtTheUploadTokenEndsTheCoverAndCarProgress() throws IOException {
        logIn("13800000000");
        Backend.putPhoto("photo.jpg", 1600, 1200);
        // The stored session is replaced before any screen is built, so the server calls made by
        // both uploads carry the rejected session.
        SPHelp.setSid("expired");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        pickAndCropCover(me);
        assertProgressEndsWithTheLoginDialog();

        // The car screen reuses the same rejected session; its photo tap goes to the picker and
        // uploads without a crop step.
        MyCarActivity car = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        click(car.findViewById(R.id.iv_car_image));
        Backend.pickPhoto(car);
        assertProgressEndsWithTheLoginDialog();
    }

    @Test
    public void anInterruptedStoragePermissionRequestDoesNothing() {
        // Denying storage makes the photo taps ask for permission instead of opening the picker.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("13800000000");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(me.headerHolder.iv);
        // Both screens ask with request code 19, and the same code is passed back to their
        // handlers.
        assertEquals(19, shadowOf(me).getLastRequestedPermission().requestCode);
        // Empty permission and result arrays model a request interrupted before the user answered;
        // the test passes as long as neither handler throws on them.
        me.onRequestPermissionsResult(19, new String[0], new int[0]);
        MyCarActivity car = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        click(car.findViewById(R.id.iv_car_image));
        assertEquals(19, shadowOf(car).getLastRequestedPermission().requestCode);
        car.onRequestPermissionsResult(19, new String[0], new int[0]);
    }

    @Test
    public void cropIsTheFramedAreaAfterPinchAndDrag() throws IOException {
        // A 1000 x 2000 portrait photo, left half red and right half blue.
        putHalvesPhoto(1000, 2000);
        String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "halves.jpg").getPath();
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class,
                new Intent(app, ClipImageActivity.class).putExtra("path", path)).setup().get();
        ViewGroup layout = clip.findViewById(R.id.clipImageLayout);
        ClipZoomImageView image = (ClipZoomImageView) layout.getChildAt(0);
        // The frame's side padding is 20 dp in pixels; for example, at density 1.0 with a 320 px
        // wide layout, frameWidth is 280 and the expected frame height is 280 * 9 / 16 = 157 after
        // integer division.
        int padding = Math.round(20 * app.getResources().getDisplayMetrics().density);
        int frameWidth = layout.getWidth() - 2 * padding;

        // the frame ClipImageBorderView draws: the width less the paddings, 9/16 as high; the photo
        // fills its width, so a drag sideways cannot move it
        drag(image, 0, 0, 400, 0);
        // clip() returns only the pixels inside the frame, at frame size.
        Bitmap framed = image.clip();
        assertEquals(frameWidth, framed.getWidth());
        assertEquals(frameWidth * 9 / 16, framed.getHeight());
        // One sample 5 px in from each side at mid height: red on the left and blue on the right
        // means both halves of the photo are still in the frame.
        assertTrue(isRed(framed.getPixel(5, framed.getHeight() / 2)));
        assertTrue(isBlue(framed.getPixel(framed.getWidth() - 5, framed.getHeight() / 2)));

        // pinched out, the photo is wider than the frame: dragged right, the frame holds its left half
        pinch(image);
        // The finger gap goes from 300 to 900 px, three times wider, so the photo ends up wider
        // than the frame; the 2000 px drag right pushes the frame to the photo's left edge, where
        // only red is inside.
        drag(image, 0, 0, 2000, 0);
        framed = image.clip();
        assertTrue(isRed(framed.getPixel(5, framed.getHeight() / 2)));
        assertTrue(isRed(framed.getPixel(framed.getWidth() - 5, framed.getHeight() / 2)));

        // "使用" hands the framed area back as a JPEG
        click(clip.findViewById(R.id.tv_right));
        // The crop_image extra holds a file path, so decoding it checks the JPEG actually written
        // rather than the in-memory bitmap.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(clip).getResultIntent().getStringExtra("crop_image"));
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertEquals(frameWidth, saved.getWidth());
        assertTrue(isRed(saved.getPixel(saved.getWidth() - 5, saved.getHeight() / 2)));
    }

    @Test
    public void aCropThatCannotBeWrittenIsNotHandedBack() throws IOException {
        // No login is needed here; only the crop screen runs, opened directly on the placed photo.
        Backend.putPhoto("photo.jpg", 1600, 1200);
        String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.jpg").getPath();
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class,
                new Intent(app, ClipImageActivity.class).putExtra("path", path)).setup().get();
        // the storage is gone (its card taken out) when "使用" is tapped
        try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            // Reverse order puts children before their parents, so every folder is already empty
            // when its own delete runs.
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
        click(clip.findViewById(R.id.tv_right));
        // On a failed write the screen shows a toast and stays open, so no result reaches the
        // caller.
        assertEquals("保存失败", lastToast());
        assertFalse(clip.isFinishing());
    }

    static void drag(View view, float x, float y, float dx, float dy) {
        // Every drag starts at the view's centre, shifted by x and y.
        float cx = view.getWidth() / 2f + x;
        float cy = view.getHeight() / 2f + y;
        long t = SystemClock.uptimeMillis();
        // All four events share the down time t, which ties them into one gesture; their event
        // times step 10 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        // Two moves, halfway and then the full distance, give the view more than one position
        // change to follow.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx + dx / 2, cy + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, cx + dx, cy + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, cx + dx, cy + dy, 0));
    }

    /** Two fingers on the view's vertical centre line move apart from 300 px to 900 px. */
    private static void pinch(View view) {
        // Both fingers sit on the vertical centre line, one above and one below, so the pinch
        // scales without shifting sideways.
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // The gesture opens with pointer 0 alone, 150 px above the centre.
        view.dispatchTouchEvent(pinchEvent(t, t, MotionEvent.ACTION_DOWN, props, 1, cx, cy, 150));
        // ACTION_POINTER_DOWN with pointer index 1 in its index bits adds the second finger 150 px
        // below, so the fingers start 300 px apart.
        view.dispatchTouchEvent(pinchEvent(t, t + 5, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                props, 2, cx, cy, 150));
        for (int step = 1; step <= 10; step++) {
            // Each of the ten steps widens the half gap by 30 px; at step 10 the half gap is 450,
            // so the fingers are 900 px apart.
            view.dispatchTouchEvent(pinchEvent(t, t + 5 + step * 10, MotionEvent.ACTION_MOVE, props, 2, cx, cy, 150 + step * 30));
        }
        // The second finger lifts first, then ACTION_UP with a single pointer ends the gesture.
        view.dispatchTouchEvent(pinchEvent(t, t + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                props, 2, cx, cy, 450));
        view.dispatchTouchEvent(pinchEvent(t, t + 125, MotionEvent.ACTION_UP, props, 1, cx, cy, 450));
    }

    private static MotionEvent pinchEvent(long down, long time, int action, MotionEvent.PointerProperties[] props,
                                          int count, float cx, float cy, float half) {
        // With count 1 only pointer 0 is built, above the centre; pointer 1 always goes below it.
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx;
            coords[i].y = i == 0 ? cy - half : cy + half;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Only the first count entries of props are used; meta state, button state, device, edge
        // flags, source and flags are all zero, and both precisions are 1.
        return MotionEvent.obtain(down, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void languagesDialogKeepsOneToThreeAndSavesThem() {
        logIn("13800000000");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        RecyclerView rows = data.findViewById(R.id.rv);
        // Rows are read by position (5 for languages), so reordering the personal data list
        // changes which row each index reaches.
        View langRow = rows.getChildAt(5);
        assertEquals("普通话、粤语", ((TextView) langRow.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("张导", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_info)).getText().toString());
        assertEquals("D-1101-001234", ((TextView) rows.getChildAt(7).findViewById(R.id.tv_info)).getText().toString());

        click(langRow.findViewById(R.id.vg_root));
        View dialog = data.langDialog.getWindow().getDecorView();
        // Deselecting both starting languages leaves nothing selected; the second tap is refused
        // with a toast, so one language stays selected.
        click(Backend.findText(dialog, "粤语"));
        click(Backend.findText(dialog, "普通话"));
        assertEquals("最少选择一种语言", lastToast());
        // Adding languages up to three is accepted; the fourth tap is refused with a toast.
        click(Backend.findText(dialog, "英语"));
        click(Backend.findText(dialog, "日语"));
        click(Backend.findText(dialog, "韩语"));
        assertEquals("最多选择三种语言", lastToast());
        click(Backend.findText(dialog, "确定"));

        // The list is re-read after the success toast, so it reflects the saved choice rather than
        // the dialog's state.
        waitFor(() -> "设置语言成功".equals(lastToast()));
        assertEquals("普通话、英语、日语", ((TextView) rows.getChildAt(5).findViewById(R.id.tv_info)).getText().toString());
        // The server keeps the languages as a list of indexes, not as text.
        assertEquals("[0, 2, 3]", serverUser().getLang().toString());
    }

    @Test
    public void servicePriceIsCheckedAndABlankCarPriceIsSentAsZero() {
        logIn("13800000000");
        ServicePriceActivity price = Robolectric.buildActivity(ServicePriceActivity.class).setup().get();
        // The guide price field is prefilled from the logged-in guide's data.
        assertEquals("300", ((EditText) price.findViewById(R.id.et_guide_price)).getText().toString());
        // A blank price and a zero price are each refused with their own toast.
        fill(price, R.id.et_guide_price, "");
        click(price.findViewById(R.id.tv_confirm));
        assertEquals("请输入服务费", lastToast());
        fill(price, R.id.et_guide_price, "0");
        click(price.findViewById(R.id.tv_confirm));
        assertEquals("服务价格不能为0", lastToast());

        fill(price, R.id.et_guide_price, "350");
        fill(price, R.id.et_card_price, "120");
        click(price.findViewById(R.id.tv_confirm));
        // The car price is waited on because the local user info only changes after the server
        // replies; the guide price is checked once it has.
        waitFor(() -> "120".equals(BaseActivity.sUserInfo.getCarprice()));
        assertEquals("设置成功", lastToast());
        assertEquals("350", BaseActivity.sUserInfo.getPrice());

        fill(price, R.id.et_guide_price, "300");
        // A blank car price is saved as "0", both locally and on the server.
        fill(price, R.id.et_card_price, "");
        click(price.findViewById(R.id.tv_confirm));
        waitFor(() -> "0".equals(BaseActivity.sUserInfo.getCarprice()));
        assertEquals("300", serverUser().getPrice());
        assertEquals("0", serverUser().getCarprice());
    }

    /**
     * Fills the car details screen in the order its checks ask for them, and saves: plate (spaces
     * dropped), brand, the three photos, each uploaded as it is picked, then the engine size.
     */
    private static void enterCar(MyCarActivity car) throws IOException {
        Backend.putPhoto("car.jpg", 1600, 1200);
        // A plate with a space is checked with the space dropped; this one is refused, while "京A
        // 12345" passes and is saved as "京A12345".
        fill(car, R.id.et_car_no, "京A 1234");
        click(car.findViewById(R.id.tv_submit_audit));
        assertEquals("您输入的车牌号不正确", lastToast());
        fill(car, R.id.et_car_no, "京A 12345");
        click(car.findViewById(R.id.tv_submit_audit));
        assertEquals("您未输入车品牌", lastToast());
        fill(car, R.id.et_car_type, "大众帕萨特");
        // photos and missing are paired by index: each round's submit reports the first photo
        // still missing, then that photo is picked.
        int[] photos = {R.id.iv_car_image, R.id.iv_car_image1, R.id.iv_car_image2};
        String[] missing = {"请设置人车合影", "请设置车辆正面照", "请设置车辆反面照"};
        for (int i = 0; i < 3; i++) {
            click(car.findViewById(R.id.tv_submit_audit));
            assertEquals(missing[i], lastToast());
            click(car.findViewById(photos[i]));
            Backend.pickPhoto(car);
            // The loop index is copied because the waitFor lambda can only capture an effectively
            // final variable.
            int slot = i;
            // Waits for that slot's upload to fill its static field; otherwise the next submit
            // would still report this photo as missing.
            waitFor(() -> (slot == 0 ? MyCarActivity.carpic1 : slot == 1 ? MyCarActivity.carpic2 : MyCarActivity.carpic3) != null);
        }
        click(car.findViewById(R.id.pai_liang_));
        // The option chosen here is displayed as 1.6L-2.4L and reaches the server as pailiang "1".
        click(car.paiLiangPopup.getContentView().findViewById(R.id.car_2));
        assertEquals("1.6L-2.4L", ((TextView) car.findViewById(R.id.pai_liang)).getText().toString());
        click(car.findViewById(R.id.tv_submit_audit));
        // The car screen finishes itself only after a successful save.
        waitFor(car::isFinishing);
        assertEquals("车辆信息设置成功", lastToast());
    }

    @Test
    public void carDetailsAreCheckedInOrderAndSaved() throws IOException {
        logIn("13800000701");
        MyCarActivity car = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        enterCar(car);
        CarInfo saved = BaseActivity.sUserInfo.getCar_infos();
        assertEquals("京A12345", saved.getCarno());
        // car_info comes back from the server as JSON text, so fields are checked as substrings,
        // and the photo keys must carry the values the uploads stored in the static fields.
        String server = serverUser().getCar_info();
        assertTrue(server, server.contains("\"carno\":\"京A12345\"") && server.contains("\"pailiang\":\"1\"")
                && server.contains("\"car_brand\":\"大众帕萨特\""));
        assertTrue(server.contains("\"carpic1\":\"" + MyCarActivity.carpic1 + "\""));
        assertTrue(server.contains("\"carpic3\":\"" + MyCarActivity.carpic3 + "\""));
    }

    @Test
    public void photosOfAnEarlierCarScreenAreNotSubmittedForTheNextGuidesCar() throws IOException {
        logIn("13800000000");
        Backend.putPhoto("car.jpg", 1600, 1200);
        MyCarActivity first = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        click(first.findViewById(R.id.iv_car_image));
        Backend.pickPhoto(first);
        // The first guide's photo upload fills the static carpic1 field.
        waitFor(() -> MyCarActivity.carpic1 != null);

        // Consumes the first screen's picker intent so the next logIn's nextStarted returns Home.
        Backend.nextStarted(); // the first screen's photo picker
        logIn("13800000014");
        MyCarActivity car = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        fill(car, R.id.et_car_no, "京A12345");
        fill(car, R.id.et_car_type, "大众帕萨特");
        click(car.findViewById(R.id.tv_submit_audit));
        // Even though carpic1 is still set from the first guide, a new guide's car screen must
        // still ask for the first photo.
        assertEquals("请设置人车合影", lastToast());
    }

    @Test
    public void carServiceNeedsCarDetailsThenSwitchesOnAndOff() throws IOException {
        logIn("13800000702");
        // The controller is kept so the test can stop and restart Me around the car screen.
        ActivityController<MeActivity> controller = Robolectric.buildActivity(MeActivity.class).setup();
        MeActivity me = controller.get();
        MeActivity.ViewHolder service = row(me, R.string.car_service);
        assertEquals("无", service.tv_info.getText().toString());
        click(service.sv_switch);
        // Without car details the switch stays off, and a dialog offers to set them up.
        assertFalse(service.sv_switch.isOpened());
        AccountSteps.confirm(me.getString(R.string.to_set_carinfo));
        Intent intent = Backend.nextStarted();
        assertEquals(MyCarActivity.class.getName(), intent.getComponent().getClassName());

        // Me is paused and stopped while the car screen is in front, then restarted and resumed as
        // when returning to it; idling runs whatever the resume posted.
        controller.pause().stop();
        enterCar(Robolectric.buildActivity(MyCarActivity.class, intent).setup().get());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The row holder is looked up again after resume rather than reusing the earlier one.
        service = row(me, R.string.car_service);
        assertFalse(service.sv_switch.isOpened());
        click(service.sv_switch);
        assertTrue(service.sv_switch.isOpened());
        assertEquals("有", service.tv_info.getText().toString());
        // Switching on stores car status 0 and switching off stores 1, locally and on the server.
        waitFor(() -> BaseActivity.sUserInfo.getCar_status() == 0);
        assertEquals(0, serverUser().getCar_status());
        click(service.sv_switch);
        waitFor(() -> BaseActivity.sUserInfo.getCar_status() == 1);
        assertEquals(1, serverUser().getCar_status());
    }

    @Test
    public void inviteHandsTheTextAndLinkToTheShareSheet() {
        logIn("13800000000");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(row(me, R.string.invite_friend).itemView.findViewById(R.id.vg_root));
        Intent chooser = Backend.nextStarted();
        // The share sheet is a chooser that wraps the SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(me.getString(R.string.invite_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the invite content, a space, then the download link with the guide's
        // uid as the invite value.
        assertEquals(me.getString(R.string.invite_content) + " https://www.guide-app.example/gdownload?invite=" + SPHelp.getUid(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void manualUpdateCheckOffersTheNewVersionAndMarksTheRow() {
        logIn("13800000000");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        // The update marker starts hidden because setUp cleared the need-update flag.
        assertEquals(View.GONE, row(me, R.string.check_updates).iv_update.getVisibility());
        click(row(me, R.string.check_updates).itemView.findViewById(R.id.vg_root));
        // Waits until the newest dialog is a showing AlertDialog, which carries the new version's
        // notes.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("修复已知问题，优化体验", message.getText().toString());
        // The need-update flag is saved, so a freshly built Me screen shows the marker.
        assertTrue(SPHelp.NeedUpdate());
        MeActivity again = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals(View.VISIBLE, row(again, R.string.check_updates).iv_update.getVisibility());
    }

    @Test
    public void manualUpdateCheckSaysWhenTheAppIsCurrent() {
        // Raising the installed version name means the check finds nothing newer; the flag is set
        // beforehand to show that the check clears it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        SPHelp.setNeedUpdate(true);
        logIn("13800000000");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(row(me, R.string.check_updates).itemView.findViewById(R.id.vg_root));
        waitFor(() -> "已是最新版本".equals(lastToast()));
        assertFalse(SPHelp.NeedUpdate());
    }
}
