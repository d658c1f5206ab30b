/*
 * Drives the products tab and its editor screens under Robolectric against the Backend helper,
 * checking both the screens and the stored products. setUp resets the install, sets two preference
 * flags, grants storage access and seeds a gallery photo. The helpers log in, open MainActivity on
 * fragment 2, read rows from that fragment's live RecyclerView adapter, and tap views, idling the
 * main looper after each tap. Screens started for a result are built by hand from the captured
 * intent, and their result is handed back with receiveResult. That gives a fixed order: forget old
 * starts, tap, capture the start, build the screen, finish it, return its result. Stored state is
 * checked by paging the app's own list call.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.DayRoute;
import com.cyreto.tourguide.models.Line;
import com.cyreto.tourguide.models.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Products (tab 2) against the backend stand-in: my products page by page, the editor
 * (ReleaseActivity, ThemeTypeActivity, CityPop, MakeRouteActivity) for a new and a stored product,
 * on and off sale, delete. Seeded guides: 13800000010 with twelve products, 13800000011 with two.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest {

    @Before
    public void setUp() throws Exception {
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
        SPHelp.setNeedUpdate(false);
        // Granted up front so that screens which read or write external storage, such as the photo
        // pick and the broken-file test, don't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Seeds a 1600x1200 image in the gallery, so the photo picks in the tests have a readable
        // photo unless a newer file is placed in front of it.
        Backend.putPhoto("photo.jpg", 1600, 1200);
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within 100 ms of simulated time, so posted work
        // such as dialogs, toasts and list updates has happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the view; ButterKnife's click debouncing re-enables clicks in a posted task. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Logs in and opens the main screen on the products tab, once page 1 is shown. */
    static ActivityController<MainActivity> productsTab(String phone) {
        Backend.logIn(phone, "123456");
        // Builds MainActivity from the intent that Backend recorded as the next start after
        // logging in; setup() takes it through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Backend.nextStarted()).setup();
        click(main.get().findViewById(R.id.rb_release));
        // Page 1 arrives asynchronously, so this waits until the adapter holds at least one
        // product before any test reads rows.
        waitFor(() -> rows(tab(main)).size() > 0);
        return main;
    }

    static Fragment tab(ActivityController<MainActivity> main) {
        // Position 2 of MainActivity's fragments list is the products tab that rb_release selects.
        return main.get().fragments.get(2);
    }

    @SuppressWarnings("unchecked")
    static BaseRecyclerViewAdapter<Product, ?> rows(Fragment tab) {
        // Reads the adapter fresh on each call, so callers see the current list, including pages
        // appended later or rows removed by a delete.
        return (BaseRecyclerViewAdapter<Product, ?>) ((RecyclerView) tab.getView().findViewById(R.id.rv)).getAdapter();
    }

    /** The item view at the position of the list, scrolled into view. */
    static View item(RecyclerView rv, int position) {
        // RecyclerView only binds holders for positions on screen, so the scroll and the idle must
        // come first; otherwise findViewHolderForAdapterPosition can return null and the itemView
        // access throws.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Fragment tab, int position) {
        return item(tab.getView().findViewById(R.id.rv), position);
    }

    static int rowOf(Fragment tab, String title) {
        // A linear search by title that returns the first match. It returns -1 when no row has the
        // title, which the delete test relies on.
        for (int i = 0; i < rows(tab).size(); i++) {
            if (title.equals(rows(tab).get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // android.R.id.content is the root of the activity's own layout, so ids are looked up
        // inside the screen's content.
        return text(screen.findViewById(android.R.id.content), id);
    }

    static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /** Taps the title bar's right button (save, publish). */
    static void titleButton(Activity screen) {
        click(screen.findViewById(R.id.tv_right));
    }

    /** The app's own confirm dialog (DialogUtil): checks its text and taps its enabled button. */
    static void confirm(String content) {
        // Only the most recent dialog is examined, so this must be called right after the tap that
        // opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.findViewById(android.R.id.content);
        assertEquals(content, text(root, R.id.tv_content));
        // The buttons sit in the first child of the content root, and the last of them is taken as
        // the confirming one. The enabled check matters for dialogs that hold their button back,
        // such as the publish countdown.
        ViewGroup box = (ViewGroup) ((ViewGroup) root).getChildAt(0);
        View button = box.getChildAt(box.getChildCount() - 1);
        assertTrue(button.isEnabled());
        click(button);
    }

    /** The shown MaterialDialog: checks its text and taps its positive button. */
    static void confirmMaterial(String content) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checks the body text first, so a dialog with other content fails here before its
        // positive button is pressed.
        assertEquals(content, dialog.getContentView().getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /** The intent of the next start of the screen (other starts, e.g. permission requests, skipped). */
    static Intent startedIntent(Class<? extends Activity> screen) {
        // A one-slot array lets the lambda store its result. Non-matching starts are drained and
        // thrown away, and waitFor retries because the start may come only after asynchronous work
        // finishes.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the app started the screen since the last check (takes every started intent). */
    static boolean started(Class<? extends Activity> screen) {
        boolean found = false;
        Intent next;
        // Drains every recorded start rather than stopping at the first match, so the next call
        // only sees starts made after this one. With nothing recorded it returns false.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
        }
        return found;
    }

    /** Forgets the starts for a result so far, so that the next one is the one a tap makes. */
    static void forgetStartsForResult(Activity screen) {
        // Starts for a result are recorded on the activity's shadow, not the application's, so
        // they are drained here separately before the tap whose start a test wants to capture.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            idle();
        }
    }

    /** The next start for a result: checks its screen and request code. */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> screen, int requestCode) {
        // Throws if the tap made no start for a result, because started is null.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, ShadowActivity.IntentForResult started, Activity screen) {
        // The screen must have called finish() before its result code and intent are read.
        // receiveResult then calls the starting screen's onActivityResult with them.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The guide's products as the server keeps them, read through the app's list call. */
    static List<Product> serverProducts() {
        List<Product> all = new ArrayList<>();
        // Only pages 1 and 2 are read, which covers the seeded guides, since twelve products fit
        // in two pages of ten.
        for (int page = 1; page <= 2; page++) {
            boolean[] done = new boolean[1];
            // Each page's callback appends its products and sets the flag, and waitFor blocks
            // until it does, so the list keeps page order.
            TourGuideAPI.getLineInfo(SPHelp.getUid(), SPHelp.getSid(), page).subscribe(m -> {
                all.addAll(m.getData());
                done[0] = true;
            });
            waitFor(() -> done[0]);
        }
        return all;
    }

    /**
     * Returns null when no stored product has the title, which is how deletes and renames are
     * checked.
     */
    static Product serverProduct(String title) {
        for (Product p : serverProducts()) {
            if (title.equals(p.getTitle())) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void myProductsAreListedPageByPageAndEachRowOpensItsProduct() {
        Fragment tab = tab(productsTab("13800000010"));
        // The first page holds ten of the guide's twelve products.
        assertEquals(10, rows(tab).size());
        View first = row(tab, 0);
        assertEquals("北京一日游", text(first, R.id.tv_name));
        assertEquals("销售中", text(first, R.id.status));
        assertEquals("销量:5", text(first, R.id.sales));
        assertEquals("已停售", text(row(tab, 2), R.id.status));

        // reaching the footer loads page 2, which is appended
        row(tab, rows(tab).getItemCount() - 1);
        waitFor(() -> rows(tab).size() == 12);
        // a row of page 2 opens its own product
        click(row(tab, 10).findViewById(R.id.vg_root));
        Intent edit = startedIntent(ReleaseActivity.class);
        // The index extra is the adapter position: 10 is the first row of page 2, so the editor
        // must read the product from the full list, not just from page 1.
        assertEquals(10, edit.getIntExtra("index", -1));
        ReleaseActivity editor = Robolectric.buildActivity(ReleaseActivity.class, edit).setup().get();
        assertEquals("雍和宫", text(editor, R.id.et_title));

        // a product that can't be edited (status 2) opens nothing
        click(row(tab, rowOf(tab, "香山红叶")).findViewById(R.id.vg_root));
        // started() drains every recorded start, so false means the tap on the status-2 product
        // made no ReleaseActivity start at all.
        assertFalse(started(ReleaseActivity.class));
    }

    @Test
    public void aNewProductIsCheckedStepByStepAndSaved() {
        Fragment tab = tab(productsTab("13800000011"));
        // ReleaseActivity.product is static and shared between editor sessions; a title is set
        // here and must be gone once a new product is opened.
        ReleaseActivity.product.setTitle("上次编辑的产品");
        click(tab.getView().findViewById(R.id.tv_right));
        ActivityController<ReleaseActivity> controller = Robolectric.buildActivity(ReleaseActivity.class, startedIntent(ReleaseActivity.class)).setup();
        ReleaseActivity editor = controller.get();
        assertNull(ReleaseActivity.product.getTitle());
        // A new product shows the preview label on its right button, while a stored product shows
        // the save label.
        assertEquals("预览", text(editor, R.id.tv_right));
        editor.onBackPressed();
        // Back on an unfinished product asks for confirmation, and dismissing the dialog keeps the
        // editor open.
        assertEquals("您编辑的产品尚未完成，确定退出？", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_content));
        ShadowDialog.getLatestDialog().dismiss();

        titleButton(editor);
        // Each press of the title button reports only the first missing part, in the order title,
        // type, region, price, cover, days, so the test fills them in that order.
        assertEquals("请设置路线标题", lastToast());
        type(editor.findViewById(android.R.id.content), R.id.et_title, "京郊两日游");
        titleButton(editor);
        assertEquals("请设置产品类型", lastToast());

        // type (one) and themes (any number)
        forgetStartsForResult(editor);
        click(editor.findViewById(R.id.select_product_type));
        ShadowActivity.IntentForResult toThemes = startedForResult(editor, ThemeTypeActivity.class, ReleaseActivity.TO_SELECT_THEME_TYPE);
        ThemeTypeActivity themes = Robolectric.buildActivity(ThemeTypeActivity.class, toThemes.intent).setup().get();
        // Type position 1 and theme positions 0 and 2 are chosen; they are stored later as type 1
        // and themes "0,2".
        click(item(themes.findViewById(R.id.rv_type), 1).findViewById(R.id.rb_type));
        click(item(themes.findViewById(R.id.rv_theme), 0).findViewById(R.id.cb_theme));
        click(item(themes.findViewById(R.id.rv_theme), 2).findViewById(R.id.cb_theme));
        titleButton(themes);
        returnResult(editor, toThemes, themes);
        assertEquals("跟团游", text(editor, R.id.select_product_type));
        titleButton(editor);
        assertEquals("请设置区域信息", lastToast());

        // region: the pop-up's first province and city
        click(editor.findViewById(R.id.city));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without scrolling keeps the first province and city, which are stored as
        // codes 110000 and 110101.
        click(pop.getContentView().findViewById(R.id.btn_confirm));
        assertEquals("北京市-东城区", text(editor, R.id.city));
        titleButton(editor);
        assertEquals("请设置产品价格", lastToast());

        // the price: its checks pass; the date-price screens store the new product with its prices
        click(editor.findViewById(R.id.set_price));
        SettingDatePriceActivity calendar = Robolectric.buildActivity(SettingDatePriceActivity.class, startedIntent(SettingDatePriceActivity.class)).setup().get();
        titleButton(calendar);
        SettingDatePrice2Activity prices = Robolectric.buildActivity(SettingDatePrice2Activity.class, startedIntent(SettingDatePrice2Activity.class)).setup().get();
        type(prices.findViewById(android.R.id.content), R.id.et_one, "260");
        click(prices.findViewById(R.id.bt_confirm));
        waitFor(() -> "价格设置成功".equals(lastToast()));
        // The price is stored while the editor is behind the price screens, so pausing and
        // resuming lets the editor refresh and show the price as set.
        controller.pause().resume();
        assertEquals("已设置价格", text(editor, R.id.set_price));
        titleButton(editor);
        assertEquals("请设置封面信息", lastToast());

        // cover: picked, compressed, uploaded
        forgetStartsForResult(editor);
        click(editor.findViewById(R.id.product_cover));
        Backend.pickPhoto(editor);
        // The cover is compressed and uploaded asynchronously, so the wait is for the product's
        // cover field to be filled.
        waitFor(() -> ReleaseActivity.product.getCover() != null);
        titleButton(editor);
        assertEquals("请至少设置一天行程", lastToast());

        // day 1, edited on its own screen
        RecyclerView days = editor.findViewById(R.id.rv_day_route);
        click(item(days, 0).findViewById(R.id.day_detail));
        ShadowActivity.IntentForResult toDay = startedForResult(editor, MakeRouteActivity.class, ReleaseActivity.FROM_RELEASE);
        MakeRouteActivity dayScreen = Robolectric.buildActivity(MakeRouteActivity.class, toDay.intent).setup().get();
        View stop = item(dayScreen.findViewById(R.id.rv_route), 0);
        type(stop, R.id.et_name, "雁栖湖");
        type(stop, R.id.et_content, "环湖骑行，欣赏燕山风光和湖景。");
        titleButton(dayScreen);
        returnResult(editor, toDay, dayScreen);
        // The day's summary text is built from its first stop's name and description.
        assertEquals("行程一标题：雁栖湖\n行程一描述：环湖骑行，欣赏燕山风光和湖景。", text(item(days, 0), R.id.day_detail));

        // every day needs its stops; a selected day can be deleted
        click(editor.findViewById(R.id.add_day));
        titleButton(editor);
        // The added second day has no stops, so saving names day 2. Selecting that day and
        // deleting it after the confirm leaves one day.
        assertEquals("请设置第2天的行程", lastToast());
        click(item(days, 1).findViewById(R.id.iv_select));
        click(editor.findViewById(R.id.delete_day));
        confirm("确定删除该天行程？");
        assertEquals(1, ReleaseActivity.product.getDayRoutes().size());

        // a gallery photo and notes, below the days
        View footer = item(days, 1);
        forgetStartsForResult(editor);
        click(item(footer.findViewById(R.id.rv_meitu), 0).findViewById(R.id.ll_image));
        Backend.pickPhoto(editor);
        // The hint counts the free gallery slots, so one upload leaves 19 of 20.
        waitFor(() -> ReleaseActivity.product.getMeitu().size() == 1 && "还可上传19张图片".equals(text(footer, R.id.meitu_hint)));
        type(footer, R.id.et_beizhu, "含午餐");

        titleButton(editor);
        waitFor(() -> "保存成功".equals(lastToast()));
        // saved for a preview
        assertTrue(started(ConfirmReleaseActivity.class));
        Product saved = serverProduct("京郊两日游");
        // The stored product carries the same id that the editor kept on the shared product, so
        // the price step's record and the final save are one product.
        assertEquals(ReleaseActivity.product.getId(), saved.getId());
        assertEquals(260, saved.getPrice().get(0).getPrice());
        assertEquals(1, saved.getType());
        assertEquals("0,2", saved.getZhuti());
        assertEquals(110000, saved.getProvince());
        assertEquals(110101, saved.getCity());
        assertEquals(ReleaseActivity.product.getCover(), saved.getCover());
        assertEquals(ReleaseActivity.product.getMeitu(), GsonHelp.getJsonArray(saved.getPics(), String[].class));
        assertEquals("含午餐", saved.getBeizhu());
        List<DayRoute> savedDays = GsonHelp.parseDayRoute(saved.getContent());
        assertEquals(1, savedDays.size());
        assertEquals("雁栖湖", savedDays.get(0).getLineList().get(0).getName());
        assertEquals("环湖骑行，欣赏燕山风光和湖景。", savedDays.get(0).getLineList().get(0).getDesc());
    }

    @Test
    public void aGalleryPhotoThatCannotBeReadEndsItsUploadAndBackLeavesAgain() throws IOException {
        Fragment tab = tab(productsTab("13800000011"));
        click(tab.getView().findViewById(R.id.tv_right));
        ReleaseActivity editor = Robolectric.buildActivity(ReleaseActivity.class, startedIntent(ReleaseActivity.class)).setup().get();
        // the gallery's newest photo is a broken file, which cannot be compressed
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.jpg");
        // A text file with a modification time one minute ahead becomes the gallery's newest
        // entry, so the pick returns it instead of the seeded photo.
        Files.write(broken.toPath(), "not a photo".getBytes());
        broken.setLastModified(System.currentTimeMillis() + 60000);
        View footer = item(editor.findViewById(R.id.rv_day_route), 1);
        forgetStartsForResult(editor);
        click(item(footer.findViewById(R.id.rv_meitu), 0).findViewById(R.id.ll_image));
        Backend.pickPhoto(editor);
        // The progress dialog shown for the upload must close even though compression fails, and
        // the gallery stays empty.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(0, ReleaseActivity.product.getMeitu().size());

        editor.onBackPressed();
        // After the failed upload, back still shows the unfinished-product confirmation instead of
        // being blocked.
        assertEquals("您编辑的产品尚未完成，确定退出？", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_content));
    }

    @Test
    public void aDayHasOneToThreeStopsEachWithTitleDescriptionAndUpToThreePhotos() {
        Backend.logIn("13800000011", "123456");
        DayRoute route = new DayRoute();
        route.getLineList().add(new Line("慕田峪长城", "从慕田峪长城徒步到箭扣，欣赏长城风光。", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg"))));
        // MakeRouteActivity takes the day through the dayroute extra and its number through
        // whatDay, and shows the number in day_num.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeRouteActivity.class).putExtra("dayroute", route).putExtra("whatDay", 2);
        MakeRouteActivity screen = Robolectric.buildActivity(MakeRouteActivity.class, intent).setup().get();
        assertEquals("第2天", text(screen, R.id.day_num));
        RecyclerView stops = screen.findViewById(R.id.rv_route);

        // the third photo of a stop is uploaded; then there is no add tile
        forgetStartsForResult(screen);
        // With two photos, position 2 is the add tile. After the third upload the stop has three
        // photos and no add tile, so the count stays 3.
        click(item(item(stops, 0).findViewById(R.id.rv), 2).findViewById(R.id.ll_image));
        Backend.pickPhoto(screen);
        waitFor(() -> screen.dayRoute.getLineList().get(0).getPics().size() == 3);
        idle();
        assertEquals(3, ((RecyclerView) item(stops, 0).findViewById(R.id.rv)).getAdapter().getItemCount());

        // one to three stops
        click(screen.findViewById(R.id.delete));
        assertEquals("至少添加一条行程", lastToast());
        click(screen.findViewById(R.id.add));
        click(screen.findViewById(R.id.add));
        // The first two adds reach three stops, and the third add is refused.
        click(screen.findViewById(R.id.add));
        assertEquals("最多添加三条行程", lastToast());
        click(screen.findViewById(R.id.delete));
        // Deleting asks about the last stop, the third, and the count falls back to 2.
        confirm("确定删除第3条行程？");
        assertEquals("2", text(screen, R.id.line_num));

        // titles 2-30 characters, descriptions 10-5000
        titleButton(screen);
        // Fields are checked stop by stop: the new second stop has an empty title, and a
        // one-character title still fails the 2 to 30 rule.
        assertEquals("第2条行程的标题在2~30字之间", lastToast());
        View second = item(stops, 1);
        type(second, R.id.et_name, "箭");
        titleButton(screen);
        assertEquals("第2条行程的标题在2~30字之间", lastToast());
        type(second, R.id.et_name, "箭扣");
        type(second, R.id.et_content, "沿古长城徒步下山返");
        titleButton(screen);
        // The description has nine characters, one short of the minimum, so the screen stays open;
        // adding one more character makes ten and lets it finish.
        assertEquals("第2条行程的描述在10~5000字之间", lastToast());
        assertFalse(screen.isFinishing());
        type(second, R.id.et_content, "沿古长城徒步下山返回");
        titleButton(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The edited day comes back serialized under the same dayroute key, with both stops and
        // the first stop's three photos.
        DayRoute result = (DayRoute) shadowOf(screen).getResultIntent().getSerializableExtra("dayroute");
        assertEquals(2, result.getLineList().size());
        assertEquals(3, result.getLineList().get(0).getPics().size());
        assertEquals("箭扣", result.getLineList().get(1).getName());
    }

    @Test
    public void aStoredProductOpensInTheEditorAndIsSavedUnderItsId() {
        Fragment tab = tab(productsTab("13800000011"));
        int index = rowOf(tab, "故宫深度游");
        // The id is taken before editing, so the save can be shown to update this product rather
        // than add a new one.
        long id = rows(tab).get(index).getId();
        click(row(tab, index).findViewById(R.id.tv_update));
        ReleaseActivity editor = Robolectric.buildActivity(ReleaseActivity.class, startedIntent(ReleaseActivity.class)).setup().get();
        assertEquals("保存", text(editor, R.id.tv_right));
        assertEquals("故宫深度游", text(editor, R.id.et_title));
        assertEquals("跟团游", text(editor, R.id.select_product_type));
        assertEquals("北京市-东城区", text(editor, R.id.city));
        assertEquals("已设置价格", text(editor, R.id.set_price));
        RecyclerView days = editor.findViewById(R.id.rv_day_route);
        assertEquals("行程一标题：故宫博物院\n行程一描述：从午门进入，参观三大殿和珍宝馆。", text(item(days, 0), R.id.day_detail));
        assertEquals("第2天", text(item(days, 1), R.id.day_num));
        // The stored product has two days, so the footer is at position 2, with one of 20 gallery
        // slots used and its notes filled in.
        View footer = item(days, 2);
        assertEquals("还可上传19张图片", text(footer, R.id.meitu_hint));
        assertEquals("含门票", text(footer, R.id.et_beizhu));

        // a new title and a changed second day
        type(editor.findViewById(android.R.id.content), R.id.et_title, "故宫景山二日游");
        forgetStartsForResult(editor);
        click(item(days, 1).findViewById(R.id.day_detail));
        ShadowActivity.IntentForResult toDay = startedForResult(editor, MakeRouteActivity.class, ReleaseActivity.FROM_RELEASE);
        MakeRouteActivity day = Robolectric.buildActivity(MakeRouteActivity.class, toDay.intent).setup().get();
        View stop = item(day.findViewById(R.id.rv_route), 0);
        assertEquals("景山公园", text(stop, R.id.et_name));
        type(stop, R.id.et_name, "景山和北海");
        titleButton(day);
        returnResult(editor, toDay, day);

        titleButton(editor);
        waitFor(() -> "保存成功".equals(lastToast()));
        assertTrue(editor.isFinishing());
        // The old title is gone and the new one has the captured id, so the save updated the
        // product in place.
        assertNull(serverProduct("故宫深度游"));
        Product saved = serverProduct("故宫景山二日游");
        assertEquals(id, saved.getId());
        assertEquals("1,2", saved.getZhuti());
        // Photos not touched in the editor keep their stored paths, in the gallery and in day 1.
        assertEquals(Arrays.asList("2024/02/01/G__gugong2.jpg"), GsonHelp.getJsonArray(saved.getPics(), String[].class));
        List<DayRoute> savedDays = GsonHelp.parseDayRoute(saved.getContent());
        assertEquals(Arrays.asList("2024/02/01/G__gugong1.jpg"), savedDays.get(0).getLineList().get(0).getPics());
        assertEquals("景山和北海", savedDays.get(1).getLineList().get(0).getName());
    }

    @Test
    public void aProductGoesOnSaleAfterItsChecksAndComesOffSale() {
        ActivityController<MainActivity> main = productsTab("13800000010");
        Fragment tab = tab(main);
        // no cover: the editor is offered
        click(row(tab, rowOf(tab, "颐和园半日游")).findViewById(R.id.tv_putaway));
        confirm("请先完善产品信息再上架，确定前往完善产品信息");
        assertTrue(started(ReleaseActivity.class));
        // only past prices: the editor is offered
        click(row(tab, rowOf(tab, "天坛祈福")).findViewById(R.id.tv_putaway));
        confirm("您尚未设置产品价格或产品价格已过期，确定前往设置产品价格");
        assertTrue(started(ReleaseActivity.class));

        // ready: published from the confirm screen after its countdown
        int hutong = rowOf(tab, "胡同漫步");
        click(row(tab, hutong).findViewById(R.id.tv_putaway));
        Intent putaway = startedIntent(ConfirmReleaseActivity.class);
        assertTrue(putaway.getBooleanExtra("putaway", false));
        ConfirmReleaseActivity publish = Robolectric.buildActivity(ConfirmReleaseActivity.class, putaway).setup().get();
        titleButton(publish);
        // The confirm screen's button is held back by a countdown, so five seconds of simulated
        // time pass before confirm() finds it enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        confirm("请确认您所发布的信息正确无误！");
        // Publishing returns to MainActivity; the stored status 1 then shows the product on sale.
        startedIntent(MainActivity.class);
        assertEquals(1, serverProduct("胡同漫步").getStatus());

        // with three on sale a fourth is refused, page 2 loaded or not
        main.pause().resume();
        waitFor(() -> rows(tab).size() == 10 && rows(tab).get(hutong).getStatus() == 1);
        row(tab, rows(tab).getItemCount() - 1);
        waitFor(() -> rows(tab).size() == 12);
        click(row(tab, rowOf(tab, "七九八艺术区")).findViewById(R.id.tv_putaway));
        // Three products are now on sale for this guide, so a fourth is refused even when it is on
        // page 2.
        assertEquals("最多之能上架三个产品", lastToast());

        // off sale again
        click(row(tab, hutong).findViewById(R.id.tv_soldout));
        confirmMaterial("您确定下架此产品？");
        waitFor(() -> "下架成功".equals(lastToast()));
        // Taking a product off sale reloads page 1, and the row shows the off-sale status again.
        waitFor(() -> rows(tab).size() == 10 && "已停售".equals(text(row(tab, hutong), R.id.status)));
        assertEquals(0, serverProduct("胡同漫步").getStatus());
    }

    @Test
    public void aLongPressDeletesTheProductAfterConfirming() {
        Fragment tab = tab(productsTab("13800000011"));
        int before = rows(tab).size();
        // A long press on the row's root view opens the delete confirmation; idle lets the dialog
        // show before confirmMaterial reads it.
        row(tab, rowOf(tab, "待删除的产品")).findViewById(R.id.vg_root).performLongClick();
        idle();
        confirmMaterial("确定删除这条线路吗？");
        waitFor(() -> "删除成功".equals(lastToast()));
        // The row leaves the adapter, the list shrinks by one, and the stored product is gone too.
        assertEquals(before - 1, rows(tab).size());
        assertEquals(-1, rowOf(tab, "待删除的产品"));
        assertNull(serverProduct("待删除的产品"));
    }
}
