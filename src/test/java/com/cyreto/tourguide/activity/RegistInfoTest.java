/*
 * Drives the guide certification screen under Robolectric. Each test logs in a seeded account,
 * builds RegistInfoActivity and fills its fields. It uploads photos through the picker, picks
 * languages and city from popups, then taps submit. It then checks the toast, the screen started
 * next, or what a later login reads back from the server. The helpers share the screen field and
 * run the main looper after each click, so listeners, popups and toasts have settled before the
 * next assertion. An upload counts as finished when the matching key field on the activity becomes
 * non-null.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.views.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.activity.AccountSteps.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guide certification (RegistInfoActivity): the form, its photos, city, languages and car, and save_verify. */
@RunWith(RobolectricTestRunner.class)
public class RegistInfoTest {

    /**
     * Assigned by newGuide or directly in a test; click(int), text, chooseLanguages and chooseCity
     * all read it, so it must be set before any of them run.
     */
    private RegistInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        Backend.freshInstall();
        Backend.putPhoto("photo.jpg", 800, 600);
        // With storage permission granted up front, tapping a photo slot goes straight to the
        // picker instead of first raising the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A registered guide (seed.txt), not verified yet: logs in and lands on the form. */
    private void newGuide(String phone) {
        Backend.logIn(phone, "123456");
        // Robolectric only records a started intent and does not launch it, so the form is built
        // by hand after checking that login routed here.
        Backend.assertStarted(RegistInfoActivity.class);
        screen = Robolectric.buildActivity(RegistInfoActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as popups, toasts and
        // handler work, before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(screen.findViewById(id));
    }

    /** Taps the photo slot, picks the photo and waits until it is uploaded. */
    private static void upload(Activity on, int id, BooleanSupplier uploaded) {
        click(on.findViewById(id));
        Backend.pickPhoto(on);
        // Clears the picker's intent so a later getNextStartedActivity or assertStarted does not
        // see it instead of the screen under test.
        forgetStarted();
        Backend.waitFor(uploaded);
    }

    /** Drops the screens started so far (the picker, the car screen: both handled by the test). */
    private static void forgetStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static View popup(int id) {
        // This is the popup opened by the click just before, which is the language list or the
        // city wheels.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** The dialog on screen (DialogUtil): checks its text and taps 确认. */
    private static void confirm(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The last child of the dialog layout's root is taken as the confirm button, so this
        // depends on the child order in that layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        click(root.getChildAt(root.getChildCount() - 1));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The rows are indexes of laid-out RecyclerView children, and each tap toggles a language. For
     * example, rows 0 and 2 give the text 普通话,英语 and the saved ids 0,2.
     */
    private void chooseLanguages(int... rows) {
        click(R.id.ll_languages);
        RecyclerView list = (RecyclerView) popup(R.id.rv_languages);
        for (int row : rows) {
            click(list.getChildAt(row).findViewById(R.id.tv_language));
        }
        click(popup(R.id.btn_confirm));
    }

    /** Turns the two wheels to the rows (as a scroll coming to rest does) and confirms. */
    private void chooseCity(int province, int city) {
        click(R.id.ll_city);
        WheelView provinces = (WheelView) popup(R.id.wheel_view1);
        WheelView cities = (WheelView) popup(R.id.wheel_view2);
        provinces.setSeletion(province);
        // Idling after the province turns lets the city wheel refill for that province before its
        // row is set. Setting the city first would pick from the old list.
        shadowOf(Looper.getMainLooper()).idle();
        cities.setSeletion(city);
        shadowOf(Looper.getMainLooper()).idle();
        click(popup(R.id.btn_confirm));
    }

    @Test
    public void guideSubmitsTheFormWithACarAndIsUnderReview() {
        newGuide("13800000601");
        upload(screen, R.id.v_header, () -> screen.headPhotoKey != null);
        fill(screen, R.id.et_name, "赵 云");
        click(R.id.rb_man);
        fill(screen, R.id.et_id_card, "110101199003071233");
        fill(screen, R.id.et_legally1, "3101");
        fill(screen, R.id.et_legally2, "004567");
        upload(screen, R.id.iv_id_card_positive, () -> screen.idFrontKey != null);
        upload(screen, R.id.iv_id_card_reverse, () -> screen.idBackKey != null);
        upload(screen, R.id.iv_legally_positive, () -> screen.guideCert1Key != null);
        upload(screen, R.id.iv_legally_reverse, () -> screen.guideCert2Key != null);
        chooseLanguages(0, 2);
        assertEquals("普通话,英语", text(R.id.tv_languages));
        // Province row 8 with city row 0 shows 上海市黄浦区, which is saved as city 310101 (checked
        // after the next login).
        chooseCity(8, 0);
        assertEquals("上海市黄浦区", text(R.id.tv_city));
        fill(screen, R.id.service_fee, "300");

        click(R.id.set_car_info);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // This request code is how the form recognises the car screen's result when it comes back.
        assertEquals(RegistInfoActivity.TO_SET_CARINFO, started.requestCode);
        // the car screen keeps its photo keys in static fields; none from an earlier car screen
        MyCarActivity.carpic1 = MyCarActivity.carpic2 = MyCarActivity.carpic3 = null;
        // The car screen is built from the intent the form started, so it gets the same extras the
        // app would pass.
        MyCarActivity car = Robolectric.buildActivity(MyCarActivity.class, started.intent).setup().get();
        fill(car, R.id.et_car_no, "沪A12345");
        fill(car, R.id.et_car_type, "大众");
        // the engine size left as the screen starts it
        fill(car, R.id.service_fee, "200");
        upload(car, R.id.iv_car_image, () -> MyCarActivity.carpic1 != null);
        upload(car, R.id.iv_car_image1, () -> MyCarActivity.carpic2 != null);
        upload(car, R.id.iv_car_image2, () -> MyCarActivity.carpic3 != null);
        click(car.findViewById(R.id.tv_submit_audit));
        assertTrue(car.isFinishing());
        // Hands the car screen's result code and intent to the form, as onActivityResult would,
        // which sets the car text to 已提供.
        shadowOf(screen).receiveResult(started.intent, shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
        // Drops the first car-screen intent so the next getNextStartedActivity returns the
        // reopened one.
        forgetStarted();
        assertEquals("能否提供车辆(已提供)", text(R.id.tv_can_aprove_car));
        click(R.id.set_car_info);
        car = Robolectric.buildActivity(MyCarActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Reopening shows the engine size the car screen starts with, since the test never changed
        // it.
        assertEquals("1.6L以下", ((TextView) car.findViewById(R.id.pai_liang)).getText().toString());
        car.finish();

        click(R.id.v_submit);
        Backend.assertStarted(ReviewingActivity.class);
        assertTrue(screen.isFinishing());

        // what the server kept, as the next login reads it
        Backend.logIn("13800000601", "123456");
        Backend.assertStarted(ReviewingActivity.class);
        // The name was typed as 赵 云 and comes back as 赵云, so the inner space is dropped before
        // saving.
        assertEquals("赵云", BaseActivity.sUserInfo.getName());
        assertEquals(310101, BaseActivity.sUserInfo.getCity());
        assertEquals("0,2", BaseActivity.sUserInfo.getLanguageId());
        // The licence number joins the two typed parts: 3101 and 004567 become D-3101-004567.
        assertEquals("D-3101-004567", BaseActivity.sUserInfo.getVf().idguide);
        assertEquals("沪A12345", BaseActivity.sUserInfo.getCar_infos().getCarno());
        // The extra type 1 opens the card screen for the guide licence, whose number and photo
        // come from the server.
        CardActivity card = Robolectric.buildActivity(CardActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("D-3101-004567", ((TextView) card.findViewById(R.id.tv_card)).getText().toString());
        ImageView licence = card.findViewById(R.id.iv_card_positive);
        // the uploaded photo (blue), not the placeholder shown while it loads
        Backend.waitFor(() -> {
            if (!(licence.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap photo = ((BitmapDrawable) licence.getDrawable()).getBitmap();
            // Samples the centre pixel with loose thresholds rather than an exact colour, so a
            // re-encoded image still passes.
            int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
            return Color.red(pixel) < 16 && Color.green(pixel) < 16 && Color.blue(pixel) > 240;
        });
    }

    @Test
    public void eachCheckStopsTheSubmitWithItsMessageInOrder() {
        newGuide("13800000602");
        // These are the submit checks in the order the screen runs them. Each fix clears the check
        // for the message at the same index. There are 14 messages and 13 fixes, so the last
        // licence-photo check is still failing when the loop ends.
        String[] messages = {"请先设置头像", "姓名不能为空", "请选择性别", "身份证号非法", "身份证号非法",
                "请输入正确的导游证号", "请输入正确的导游证号", "请选择服务语种", "请选择服务城市", "请设置服务价格",
                "请选择身份证正面照", "请选择身份证反面照", "请上传导游证正面照", "请上传导游证反面照"};
        // The repeated messages come from two inputs per check. An empty ID number fails, then a
        // wrong check digit fails. An empty licence fails, then a three-digit first part (440)
        // fails.
        Runnable[] fixes = {
                () -> upload(screen, R.id.v_header, () -> screen.headPhotoKey != null),
                () -> fill(screen, R.id.et_name, "钱 七"),
                () -> click(R.id.rb_female),
                () -> fill(screen, R.id.et_id_card, "110101199003071234"),   // wrong check digit
                () -> fill(screen, R.id.et_id_card, "440304198511200021"),
                () -> fill(screen, R.id.et_legally1, "440"),
                () -> {
                    fill(screen, R.id.et_legally1, "4403");
                    fill(screen, R.id.et_legally2, "000123");
                },
                () -> {
                    // a fourth language is refused
                    chooseLanguages(1, 3, 4, 5);
                    assertEquals("最多选择三种最擅长语言", lastToast());
                    assertEquals("粤语,日语,韩语", text(R.id.tv_languages));
                },
                () -> chooseCity(18, 2),
                () -> fill(screen, R.id.service_fee, "260"),
                () -> upload(screen, R.id.iv_id_card_positive, () -> screen.idFrontKey != null),
                () -> upload(screen, R.id.iv_id_card_reverse, () -> screen.idBackKey != null),
                () -> upload(screen, R.id.iv_legally_positive, () -> screen.guideCert1Key != null),
        };
        for (int i = 0; i < messages.length; i++) {
            click(R.id.v_submit);
            assertEquals(messages[i], lastToast());
            // The guard stops at index 13, whose message has no fix.
            if (i < fixes.length) {
                fixes[i].run();
            }
        }

        // a traveller needs the hand-held photo instead of the licence
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.tv_guider);
        // Tapping the type already selected opens no dialog, because the latest dialog is still
        // the same object.
        assertEquals(before, ShadowDialog.getLatestDialog());
        click(R.id.tv_customer);
        confirm("您将切换你的注册账号类型，点击确定继续");
        // As a traveller, the licence photo block is hidden and its check no longer applies. A
        // hand-held ID photo is asked for instead.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_guideId_photo).getVisibility());
        click(R.id.v_submit);
        assertEquals("请上传手持身份证半身照", lastToast());
        upload(screen, R.id.iv_id_card, () -> screen.handHeldPhotoKey != null);

        // refused by the server (the account logged in on another phone): its message, the form stays
        boolean[] elsewhere = new boolean[1];
        TourGuideAPI.login("13800000602", "123456").subscribe(m -> elsewhere[0] = m.isOK());
        // Waits until the second login is accepted, so the session the screen holds is no longer
        // current.
        Backend.waitFor(() -> elsewhere[0]);
        click(R.id.v_submit);
        Backend.waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
        assertFalse(screen.isFinishing());
        // Logging in through the app stores a fresh session, so the same unchanged form now
        // submits.
        Backend.logIn("13800000602", "123456");
        Backend.assertStarted(RegistInfoActivity.class);
        click(R.id.v_submit);
        Backend.assertStarted(ReviewingActivity.class);
    }

    @Test
    public void underReviewAndRefusedLeadBackToLoginOrToTheForm() {
        // This seeded account is under review.
        Backend.logIn("13800000002", "123456");
        Backend.assertStarted(ReviewingActivity.class);
        ReviewingActivity reviewing = Robolectric.buildActivity(ReviewingActivity.class).setup().get();
        reviewing.onBackPressed();
        Backend.assertStarted(LoginActivity.class);
        // The back view on the reviewing screen also leads to login.
        click(reviewing.findViewById(R.id.v_back));
        Backend.assertStarted(LoginActivity.class);

        // This seeded account was refused.
        Backend.logIn("13800000003", "123456");
        Backend.assertStarted(AuthenticationFailedActivity.class);
        AuthenticationFailedActivity failed = Robolectric.buildActivity(AuthenticationFailedActivity.class).setup().get();
        failed.onBackPressed();
        Backend.assertStarted(LoginActivity.class);
        assertTrue(failed.isFinishing());
        failed = Robolectric.buildActivity(AuthenticationFailedActivity.class).setup().get();
        click(failed.findViewById(R.id.tv_resubmit));
        Backend.assertStarted(RegistInfoActivity.class);
        assertTrue(failed.isFinishing());

        // leaving the form asks first
        screen = Robolectric.buildActivity(RegistInfoActivity.class).setup().get();
        screen.onBackPressed();
        confirm("您确定退出编辑认证资料？");
        Backend.assertStarted(LoginActivity.class);
    }

    @Test
    public void personalDataOpensTheIdCardOrTheGuideLicence() {
        Backend.logIn("13800000000", "123456");
        Backend.assertStarted(MainActivity.class);
        RecyclerView rows = Robolectric.buildActivity(PersonalDataActivity.class).setup().get().findViewById(R.id.rv);
        // Rows 6 and 7 of the personal data list open the ID card and the guide licence.
        // getChildAt counts laid-out children, so both rows must fit on screen.
        click(rows.getChildAt(6).findViewById(R.id.vg_root));
        CardActivity card = Robolectric.buildActivity(CardActivity.class, Backend.nextStarted()).setup().get();
        assertEquals("身份证", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("身份证号", ((TextView) card.findViewById(R.id.tv_card_key)).getText().toString());
        assertEquals("110101199001011234", ((TextView) card.findViewById(R.id.tv_card)).getText().toString());
        click(rows.getChildAt(7).findViewById(R.id.vg_root));
        card = Robolectric.buildActivity(CardActivity.class, Backend.nextStarted()).setup().get();
        assertEquals("导游证", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("导游证号", ((TextView) card.findViewById(R.id.tv_card_key)).getText().toString());
        assertEquals("D-1101-001234", ((TextView) card.findViewById(R.id.tv_card)).getText().toString());
    }
}
