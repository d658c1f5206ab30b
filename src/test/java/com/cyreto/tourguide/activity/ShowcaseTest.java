/*
 * Drives the showcase editor and the guide detail preview through Robolectric, with Backend
 * supplying a fresh install, logins, picked photos and the last toast. Each test logs in as a
 * phone number whose server profile sets the starting state: one account has no photos, another
 * has five photos and three skills. The helpers click and then idle the main looper, read the
 * photo tiles back from the adapter's list, and wait for uploads by polling until that list
 * changes. serverUser reads the profile back through TourGuideAPI to check what a save sent.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The showcase (MienActivity) and the public-profile preview (GuideDetailActivity), against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

    @Before
    public void setUp() {
        // Runs before every test, so stored login and settings from an earlier test do not carry
        // over.
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
        // Granted up front so any code that checks this permission finds it granted and does not
        // stop for a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Every account here shares one password, and each one used in this class lands on
     * MainActivity after login.
     */
    private static void logIn(String phone) {
        Backend.logIn(phone, "123456");
        assertStarted(MainActivity.class);
    }

    /**
     * Idling after the click runs the work the click posted (listeners, adapter updates, toasts)
     * before the next assertion reads the screen.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the screen's text watchers at once, which is why the tests can read the OK
     * button state and the counters right after filling.
     */
    private static void fill(MienActivity mien, int id, String text) {
        ((EditText) mien.findViewById(id)).setText(text);
    }

    /** The showcase photo tiles as the screen keeps them: each photo's key, "+" for the add tile. */
    @SuppressWarnings("unchecked")
    private static List<String> tiles(MienActivity mien) {
        // Item type -1 marks the add tile; every other item carries its uploaded key in url.
        List<String> tiles = new ArrayList<>();
        for (MienActivity.MienImageItem item
                : ((BaseRecyclerViewAdapter<MienActivity.MienImageItem, ?>) mien.mRVImage.getAdapter()).list()) {
            tiles.add(item.type == -1 ? "+" : item.url);
        }
        return tiles;
    }

    /**
     * Idles first so the RecyclerView has bound its rows; a position with no bound holder returns
     * null and the chained itemView throws.
     */
    private static View tile(MienActivity mien, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return mien.mRVImage.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the photo tile and picks the newest photo for it; waits until it is uploaded. */
    private static void pickInto(MienActivity mien, int position) {
        // Snapshot taken before the tap because the upload completes later, and only a change in
        // the tile list shows it has finished.
        List<String> before = tiles(mien);
        click(tile(mien, position));
        Backend.pickPhoto(mien);
        // A pick that left the list exactly as it was would never satisfy this condition.
        waitFor(() -> !tiles(mien).equals(before));
    }

    /**
     * Same binding rule as tile: the looper is idled so the skill row at this position has a
     * holder.
     */
    private static CheckBox skill(MienActivity mien, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (CheckBox) mien.mRVStunt.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_stunt);
    }

    private static UserInfo serverUser() {
        // One-element array because the lambda cannot assign a local; waitFor covers the reply
        // arriving either during subscribe or later.
        UserInfo[] user = new UserInfo[1];
        TourGuideAPI.getUserInfo(SPHelp.getUid(), SPHelp.getSid()).subscribe(m -> user[0] = m.getData());
        waitFor(() -> user[0] != null);
        return user[0];
    }

    /**
     * Account 801 starts with no photos, so a save is refused until one is uploaded; after the
     * save, both the in-memory user and a fresh server read hold the new text, skills and photo
     * key.
     */
    @Test
    public void showcaseIsSavedWithItsUploadedPhotoAndComesBackOnTheNextUserinfo() throws IOException {
        logIn("13800000801");
        MienActivity mien = Robolectric.buildActivity(MienActivity.class).setup().get();
        assertEquals(Arrays.asList("+"), tiles(mien));
        fill(mien, R.id.et_signature, "熟悉京城的每一条胡同");
        fill(mien, R.id.et_introduce, "北京长大的导游，擅长胡同游和美食推荐。");
        // Ticked as 3 then 1, and the server returns [3, 1], so the order of ticking is kept
        // rather than the row order.
        click(skill(mien, 3));
        click(skill(mien, 1));

        click(mien.findViewById(R.id.tv_ok));
        // Signature and introduction are filled, but with no photo the save stops at this toast.
        assertEquals("请设置风采图片", lastToast());

        Backend.putPhoto("mien.jpg", 1200, 900);
        pickInto(mien, 0);
        String key = tiles(mien).get(0);
        // Uploaded keys follow a date path, then G__ and 32 hex digits.
        assertTrue(key, key.matches("\\d{4}/\\d{2}/\\d{2}/G__[0-9a-f]{32}\\.jpg"));
        // After the first photo the add tile moves to the end.
        assertEquals(Arrays.asList(key, "+"), tiles(mien));

        click(mien.findViewById(R.id.tv_ok));
        waitFor(() -> "更新成功".equals(lastToast()));
        assertEquals(Arrays.asList(key), BaseActivity.sUserInfo.getFengcais());

        UserInfo server = serverUser();
        assertEquals("熟悉京城的每一条胡同", server.getSign());
        assertEquals("北京长大的导游，擅长胡同游和美食推荐。", server.getIntro());
        assertEquals(Arrays.asList(3, 1), server.getSkill());
        // The server keeps the photo keys as a JSON array string, while sUserInfo holds them as a
        // list.
        assertEquals("[\"" + key + "\"]", server.getFengcai());
    }

    /**
     * Account 802 loads an 8-character signature, so the counter starts at 30 − 8 = 22; typing two
     * characters gives 28.
     */
    @Test
    public void saveNeedsSignatureAndIntroductionAndAtMostFiveSkillsAreTicked() {
        logIn("13800000802");
        MienActivity mien = Robolectric.buildActivity(MienActivity.class).setup().get();
        TextView ok = mien.findViewById(R.id.tv_ok);
        assertEquals("还可输入22字", ((TextView) mien.findViewById(R.id.tv_remainder)).getText().toString());

        fill(mien, R.id.et_signature, "");
        // An empty signature or an empty introduction disables OK.
        assertFalse(ok.isEnabled());
        fill(mien, R.id.et_signature, "你好");
        assertTrue(ok.isEnabled());
        assertEquals("还可输入28字", ((TextView) mien.findViewById(R.id.tv_remainder)).getText().toString());
        fill(mien, R.id.et_introduce, "");
        assertFalse(ok.isEnabled());
        // The introduction allows 100 characters; "导游" leaves 98, shown zero-padded to three
        // digits as 098.
        assertEquals("还可输入100字", ((TextView) mien.findViewById(R.id.tv_introduce_hint)).getText().toString());
        fill(mien, R.id.et_introduce, "导游");
        assertTrue(ok.isEnabled());
        assertEquals("还可输入098字", ((TextView) mien.findViewById(R.id.tv_introduce_hint)).getText().toString());

        // skills 1, 3 and 4 come from the server; two more make five, a sixth is refused
        assertTrue(skill(mien, 1).isChecked() && skill(mien, 3).isChecked() && skill(mien, 4).isChecked());
        // Three preset skills plus rows 0 and 2 make five, so ticking row 5 is refused with a
        // toast and its box stays unticked.
        click(skill(mien, 0));
        click(skill(mien, 2));
        click(skill(mien, 5));
        assertEquals("最多只能选中5个", lastToast());
        assertFalse(skill(mien, 5).isChecked());
        // Unticking 3 drops it from the middle; the rest keep their order, server skills first and
        // then those ticked here, giving "1,4,0,2".
        click(skill(mien, 3));
        assertEquals("1,4,0,2", mien.getSelectedStunts());
    }

    /**
     * Account 802 has five seeded photos, so the add tile sits at position 5 and has no delete
     * icon.
     */
    @Test
    public void photosAreAddedReplacedAndDeletedUpToSix() throws IOException {
        logIn("13800000802");
        MienActivity mien = Robolectric.buildActivity(MienActivity.class).setup().get();
        List<String> seeded = Arrays.asList("showcase/zhou1.jpg", "showcase/zhou2.jpg", "showcase/zhou3.jpg",
                "showcase/zhou4.jpg", "showcase/zhou5.jpg");
        List<String> expected = new ArrayList<>(seeded);
        expected.add("+");
        assertEquals(expected, tiles(mien));
        assertEquals(View.GONE, tile(mien, 5).findViewById(R.id.iv_delete).getVisibility());

        // a sixth photo takes the place of the add tile
        Backend.putPhoto("mien.jpg", 1200, 900);
        // Picking into the add tile at position 5 replaces it, so six photos fill the list and no
        // add tile remains.
        pickInto(mien, 5);
        String sixth = tiles(mien).get(5);
        expected.set(5, sixth);
        assertEquals(expected, tiles(mien));

        // deleting one of six brings the add tile back
        click(tile(mien, 1).findViewById(R.id.iv_delete));
        // The delete only happens once the dialog showing the delete-image hint is confirmed; the
        // idle then lets the list update.
        AccountSteps.confirm(mien.getString(R.string.dalete_image_hint));
        shadowOf(Looper.getMainLooper()).idle();
        // The later photos shift up by one, and the add tile returns at the end because the list
        // is below six.
        expected.remove(1);
        expected.add("+");
        assertEquals(expected, tiles(mien));

        // a photo tapped is replaced in its place
        pickInto(mien, 0);
        expected.set(0, tiles(mien).get(0));
        // The new key replaces the seeded photo at position 0 in place.
        assertFalse(seeded.contains(expected.get(0)));
        assertEquals(expected, tiles(mien));
    }

    /**
     * The right button on the Me screen opens GuideDetailActivity; the intent it started is then
     * used to build that screen, whose fields show account 802's public profile.
     */
    @Test
    public void previewFromTheMeScreenShowsThePublicProfile() {
        logIn("13800000802");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(me.findViewById(R.id.tv_right));
        Intent intent = Backend.nextStarted();
        assertEquals(GuideDetailActivity.class.getName(), intent.getComponent().getClassName());
        GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class, intent).setup().get();

        assertEquals("周导", detail.gd_name.getText().toString());
        assertEquals("女", detail.gd_sex.getContentDescription());
        assertEquals("从业8年", detail.gd_experience.getText().toString());
        // Province and district names are joined by a tab.
        assertEquals(CityHelp.getCityText("110000") + "\t" + CityHelp.getCityText("110101"), detail.gd_place.getText().toString());
        assertEquals("陪你慢慢走遍京城", detail.gd_signature.getText().toString());
        assertEquals("八年带团经验，擅长历史讲解与亲子游。", detail.gd_intro.getText().toString());
        assertEquals("￥400/天", detail.tv_guide_price.getText().toString());
        assertEquals("普通话、英语", detail.tv_language.getText().toString());
        List<String> skills = new ArrayList<>();
        for (int i = 0; i < detail.rv_skill.getAdapter().getItemCount(); i++) {
            skills.add(((BaseRecyclerViewAdapter<?, ?>) detail.rv_skill.getAdapter()).get(i).toString());
        }
        assertEquals(Arrays.asList("驾车", "美食推荐", "户外徒步"), skills);
        assertEquals(View.VISIBLE, detail.ll_car.getVisibility());

        // five showcase photos in the carousel (the pager wraps around: one more at each end), a dot each
        assertEquals(View.VISIBLE, detail.fengcai_kanner.getVisibility());
        assertEquals(View.GONE, detail.iv_image.getVisibility());
        // Five photos plus one wrap-around page at each end gives 5 + 2 = 7 pages, while the
        // indicator has one dot per photo.
        assertEquals(7, ((ViewPager) detail.fengcai_kanner.getChildAt(0)).getAdapter().getCount());
        assertEquals(5, ((ViewGroup) detail.fengcai_kanner.getChildAt(1)).getChildCount());

        // the car photo opens the three car photos
        click(detail.iv_car);
        Intent preview = Backend.nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The image list is read from a static field on ImagePreviewActivity.
        assertEquals(Arrays.asList("showcase/car1.jpg", "showcase/car2.jpg", "showcase/car3.jpg"), ImagePreviewActivity.images);

        // the screen turned off and on again, each photo can still be swiped to
        ActivityController<ImagePreviewActivity> photos = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup();
        // Pausing and resuming stands for the screen going off and on.
        photos.pause().resume();
        ViewPager pager = photos.get().findViewById(R.id.vp_photos);
        // Page index 2 is the third photo, and the counter is one-based: "3/3".
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", ((TextView) photos.get().findViewById(R.id.photo_number)).getText().toString());
    }

    /**
     * Account 13800000000 has no showcase photos and no car service. Built without an intent, the
     * screen still shows this account and falls back to the single default image.
     */
    @Test
    public void previewWithoutPhotosOrCarServiceShowsTheDefaultImageAndNoCar() {
        logIn("13800000000");
        GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class).setup().get();
        assertEquals("张导", detail.gd_name.getText().toString());
        assertEquals("男", detail.gd_sex.getContentDescription());
        assertEquals(View.GONE, detail.fengcai_kanner.getVisibility());
        assertEquals(View.VISIBLE, detail.iv_image.getVisibility());
        assertEquals(View.GONE, detail.ll_car.getVisibility());
        assertEquals(View.GONE, detail.v_line.getVisibility());
    }
}
