package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.models.Day;
import com.cyreto.tourguide.models.Price;
import com.cyreto.tourguide.models.Product;
import com.cyreto.tourguide.views.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.waitFor;
import static com.cyreto.tourguide.activity.ProductTest.click;
import static com.cyreto.tourguide.activity.ProductTest.item;
import static com.cyreto.tourguide.activity.ProductTest.serverProduct;
import static com.cyreto.tourguide.activity.ProductTest.startedIntent;
import static com.cyreto.tourguide.activity.ProductTest.text;
import static com.cyreto.tourguide.activity.ProductTest.titleButton;
import static com.cyreto.tourguide.activity.ProductTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Date prices, preview and publish against the backend stand-in: the date-price calendar
 * (SettingDatePriceActivity), the price screen (SettingDatePrice2Activity with DatePop and
 * PeoplesPop), the confirm screen (ConfirmReleaseActivity) and the older release screen
 * (ProductReleaseActivity). Seeded guides: 13800000012 with three group tours, 13800000013 none.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTest {

    @Before
    public void setUp() {
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
        SPHelp.setNeedUpdate(false);
    }

    /** Midnight (s) of the day n days from today, the unit of the server's day prices. */
    private static long day(int n) {
        return LocalDate.now().plusDays(n).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Opens the editor on the stored product through its row's "更新" in the products tab. */
    private static ReleaseActivity editor(String title) {
        Fragment tab = ProductTest.tab(ProductTest.productsTab("13800000012"));
        click(ProductTest.row(tab, ProductTest.rowOf(tab, title)).findViewById(R.id.tv_update));
        return Robolectric.buildActivity(ReleaseActivity.class, startedIntent(ReleaseActivity.class)).setup().get();
    }

    /** The editor's "设置价格": the date-price calendar. */
    private static ActivityController<SettingDatePriceActivity> calendar(ReleaseActivity editor) {
        click(editor.findViewById(R.id.set_price));
        return Robolectric.buildActivity(SettingDatePriceActivity.class, startedIntent(SettingDatePriceActivity.class)).setup();
    }

    /** The calendar's cell of the day (s), in whichever of its three months holds it. */
    private static View cell(Activity calendar, long day) {
        return cell(calendar, d -> d.getNumber() != 0 && d.getDate() == day);
    }

    /** The calendar's first cell, over its three months, whose day is the one sought. */
    @SuppressWarnings("unchecked")
    private static View cell(Activity calendar, Predicate<Day> sought) {
        for (int id : new int[]{R.id.rv_month, R.id.rv_next_month, R.id.rv_third_month}) {
            RecyclerView month = calendar.findViewById(id);
            BaseRecyclerViewAdapter<Day, ?> days = (BaseRecyclerViewAdapter<Day, ?>) month.getAdapter();
            for (int i = 0; i < days.getItemCount(); i++) {
                if (sought.test(days.get(i))) {
                    return item(month, i);
                }
            }
        }
        throw new AssertionError("no such cell");
    }

    /** A finger's tap, which a disabled view ignores (performClick would not). */
    private static void tap(View view) {
        ProfileTest.drag(view, 0, 0, 0, 0);
        ProductTest.idle();
    }

    /** "设置线路价格": the price screen. */
    private static SettingDatePrice2Activity prices(Activity calendar) {
        click(calendar.findViewById(R.id.tv_right));
        return Robolectric.buildActivity(SettingDatePrice2Activity.class, startedIntent(SettingDatePrice2Activity.class)).setup().get();
    }

    /** Turns the wheel of the shown pop-up to the position (its last one at most). */
    private static void wheel(int id, int position) {
        WheelView wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
        int items = ((ViewGroup) wheel.getChildAt(0)).getChildCount() - 2 * wheel.getOffset();
        wheel.setSeletion(Math.min(position, items - 1));
        ProductTest.idle();
    }

    /** Opens the head-count pop-up of the field, turns its wheel to the position and confirms. */
    private static void people(Activity prices, int id, int position) {
        click(prices.findViewById(id));
        wheel(R.id.wheel_view1, position);
        confirmPop();
    }

    private static void confirmPop() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.btn_confirm));
        assertFalse(pop.isShowing());
    }

    @Test
    public void aPricedDayOpensItsPriceOnThePriceScreenAndIsDeletedAfterConfirming() {
        ActivityController<SettingDatePriceActivity> controller = calendar(editor("慕田峪长城"));
        SettingDatePriceActivity calendar = controller.get();
        assertEquals("300", text(cell(calendar, day(3)), R.id.tv_price));
        assertEquals("", text(cell(calendar, day(5)), R.id.tv_price));

        // a day without a price has nothing to delete
        click(cell(calendar, day(5)));
        click(calendar.findViewById(R.id.tv_right_));
        assertEquals("请选择已设置价格的日期", lastToast());

        // one day at a time: the priced day's price comes prefilled, the day is the one listed
        click(cell(calendar, day(3)));
        SettingDatePrice2Activity prices = prices(calendar);
        assertEquals(day(3), SettingDatePriceActivity.mPrice.getDay());
        assertEquals("300", text(prices, R.id.et_one));
        assertEquals("150", text(prices, R.id.et_child));
        assertEquals(View.VISIBLE, prices.findViewById(R.id.ll_selected_date).getVisibility());
        int listed = 0;
        for (int id : new int[]{R.id.rv_start_month, R.id.rv_middle_month, R.id.rv_end_month}) {
            RecyclerView month = prices.findViewById(id);
            if (month.getAdapter() != null) {
                listed += month.getAdapter().getItemCount();
                assertEquals(String.valueOf(LocalDate.now().plusDays(3).getDayOfMonth()), text(item(month, 0), R.id.tv_day));
            }
        }
        assertEquals(1, listed);

        // back on the calendar the selection is gone; the day is chosen again and deleted (a tap
        // on a day that cannot be chosen, a past one or a blank, leaves the choice as it is)
        controller.pause().resume();
        click(cell(calendar, day(3)));
        click(cell(calendar, d -> d.getNumber() == 0 || d.getState() == -1));
        click(calendar.findViewById(R.id.tv_right_));
        ProductTest.confirmMaterial("您确定删除所选价格？");
        waitFor(() -> "删除成功".equals(lastToast()));
        assertEquals("", text(cell(calendar, day(3)), R.id.tv_price));
        assertEquals("300", text(cell(calendar, day(4)), R.id.tv_price));
        List<Price> left = serverProduct("慕田峪长城").getPrice();
        assertEquals(1, left.size());
        assertEquals(day(4), left.get(0).getDay());
    }

    @Test
    public void aNewFreeTravelProductGetsItsIdWithTheAdultPriceOfItsChosenDays() {
        Backend.logIn("13800000012", "123456");
        // a new product as the editor leaves it when its price checks pass
        Product product = new Product();
        product.setType(0);
        product.setTitle("潭柘寺");
        product.setProvince(110000);
        product.setCity(110101);
        ReleaseActivity.product = product;
        ActivityController<SettingDatePriceActivity> controller = Robolectric.buildActivity(SettingDatePriceActivity.class).setup();
        SettingDatePriceActivity calendar = controller.get();
        click(cell(calendar, day(10)));
        SettingDatePrice2Activity prices = prices(calendar);
        assertEquals(View.VISIBLE, prices.findViewById(R.id.ll_adults).getVisibility());
        assertEquals(View.GONE, prices.findViewById(R.id.ll_more).getVisibility());

        click(prices.findViewById(R.id.bt_confirm));
        assertEquals("请输入成人单价", lastToast());
        type(prices.findViewById(android.R.id.content), R.id.et_adults, "0");
        click(prices.findViewById(R.id.bt_confirm));
        assertEquals("价格不能为0", lastToast());
        type(prices.findViewById(android.R.id.content), R.id.et_adults, "280");
        click(prices.findViewById(R.id.bt_confirm));
        waitFor(() -> "价格设置成功".equals(lastToast()));
        assertTrue(prices.isFinishing());

        // the server made the product; its id and prices are the local product's now
        Product made = serverProduct("潭柘寺");
        assertEquals(made.getId(), ReleaseActivity.product.getId());
        assertEquals(0, made.getType());
        assertEquals(1, made.getPrice().size());
        assertEquals(day(10), made.getPrice().get(0).getDay());
        assertEquals(280, made.getPrice().get(0).getPrice());
        controller.pause().resume();
        assertEquals("280", text(cell(calendar, day(10)), R.id.tv_price));
    }

    @Test
    public void aGroupTourGetsAPriceForADateRangeWithGroupTiersAndAChildPrice() {
        ActivityController<SettingDatePriceActivity> controller = calendar(editor("古北水镇"));
        SettingDatePriceActivity calendar = controller.get();
        // no day chosen: a date range instead, from the first day offered to one picked
        SettingDatePrice2Activity prices = prices(calendar);
        assertEquals(View.VISIBLE, prices.findViewById(R.id.fl_selected_date).getVisibility());
        click(prices.findViewById(R.id.tv_end_date));
        wheel(R.id.wheel_view3, 4);
        confirmPop();
        LocalDate start = LocalDate.parse(text(prices, R.id.tv_start_date));
        LocalDate end = LocalDate.parse(text(prices, R.id.tv_end_date));
        assertFalse(end.isBefore(start));

        click(prices.findViewById(R.id.bt_confirm));
        assertEquals("请输入个人单价", lastToast());
        View form = prices.findViewById(android.R.id.content);
        type(form, R.id.et_one, "500");
        // tiers follow one another: 2 to 5 people, then 6 to 30, then no more
        click(prices.findViewById(R.id.tv_three_end));
        assertEquals("请先选择上一个位置人数", lastToast());
        people(prices, R.id.tv_two_end, 99);
        assertEquals("30", text(prices, R.id.tv_two_end));
        people(prices, R.id.tv_two_end, 3);
        assertEquals("6", text(prices, R.id.tv_three_start));
        type(form, R.id.et_two, "450");
        people(prices, R.id.tv_three_end, 99);
        assertEquals("30", text(prices, R.id.tv_three_end));
        type(form, R.id.et_three, "400");
        click(prices.findViewById(R.id.tv_four_end));
        assertEquals("人数已达到上限", lastToast());
        // lowered again (as tier two was), the tiers after it can be chosen again
        people(prices, R.id.tv_three_end, 14);
        assertEquals("21", text(prices, R.id.tv_four_start));
        tap(prices.findViewById(R.id.tv_four_end));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        wheel(R.id.wheel_view1, 3);
        confirmPop();
        assertEquals("25", text(prices, R.id.tv_five_start));
        tap(prices.findViewById(R.id.tv_five_end));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        confirmPop();
        people(prices, R.id.tv_three_end, 99);
        assertEquals("", text(prices, R.id.tv_four_start));
        type(form, R.id.et_child, "200");
        click(prices.findViewById(R.id.bt_confirm));
        waitFor(() -> "价格设置成功".equals(lastToast()));
        assertTrue(prices.isFinishing());

        // each day of the range has the prices; the calendar shows them
        long days = ChronoUnit.DAYS.between(start, end) + 1;
        List<Price> stored = serverProduct("古北水镇").getPrice();
        long first = start.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long last = end.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        assertEquals(days, stored.stream().filter(p -> p.getDay() >= first && p.getDay() <= last).count());
        for (Price price : stored) {
            if (price.getDay() == last) {
                assertEquals(500, price.getPrice());
                assertEquals(200, price.getChildren());
                assertEquals(Arrays.asList(Arrays.asList(2, 5, 450), Arrays.asList(6, 30, 400)), price.getMore());
            }
        }
        assertEquals(stored.size(), ReleaseActivity.product.getPrice().size());
        controller.pause().resume();
        assertEquals("500", text(cell(calendar, last), R.id.tv_price));
    }

    /** The live timer threads (a banner turns its pages on one). */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void thePreviewShowsTheProductAndPublishesItAfterTheCountdown() {
        editor("十三陵");
        long timers = timerThreads();
        // what the editor's preview opens once the product is saved
        ActivityController<ConfirmReleaseActivity> controller = Robolectric.buildActivity(ConfirmReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmReleaseActivity.class)).setup();
        ConfirmReleaseActivity confirm = controller.get();
        assertEquals(2, ((ViewGroup) confirm.findViewById(R.id.rg_vp)).getChildCount());
        assertEquals("十三陵", text(confirm, R.id.tv_line_title));
        assertEquals("东城区", text(confirm, R.id.tv_area));
        assertEquals("400", text(confirm, R.id.tv_price));
        assertEquals("含门票和午餐", text(confirm, R.id.tv_cost_explain));
        assertEquals("400", text(cell(confirm, day(6)), R.id.tv_price));

        // the itinerary tab: days, stops, and a photo opens the full-size preview
        RecyclerView route = confirm.findViewById(R.id.rv_route);
        assertEquals("第1天", text(item(route, 0), R.id.day_num));
        assertEquals("定陵", text(item(route, 1), R.id.tv_how_many_days));
        assertEquals("第2天", text(item(route, 2), R.id.day_num));
        click(item(item(route, 1).findViewById(R.id.rv), 1));
        Intent preview = startedIntent(ImagePreviewActivity.class);
        assertEquals(1, preview.getIntExtra("currentItem", -1));
        ImagePreviewActivity photo = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals("2/2", text(photo, R.id.photo_number));

        // publishing waits out its 5 s countdown
        confirm.findViewById(R.id.tv_right).performClick();
        View root = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup box = (ViewGroup) ((ViewGroup) root).getChildAt(0);
        assertFalse(box.getChildAt(box.getChildCount() - 1).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ProductTest.confirm("请确认您所发布的信息正确无误！");
        startedIntent(MainActivity.class);
        assertEquals(1, serverProduct("十三陵").getStatus());
        // closed, which stops its banner's turning (and the photo loads that come with it) and its timer
        controller.pause().stop().destroy();

        // opened again, its cover still draws: closing let go of the images and recycled none
        controller = Robolectric.buildActivity(ConfirmReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmReleaseActivity.class)).setup();
        controller.get().findViewById(R.id.iv_image).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        controller.pause().stop().destroy();
        waitFor(() -> timerThreads() == timers);
    }

    @Test
    public void theOlderReleaseScreenSavesANewProductWithItsDays() {
        Backend.logIn("13800000013", "123456");
        ProductReleaseActivity screen = Robolectric.buildActivity(ProductReleaseActivity.class).setup().get();
        titleButton(screen);
        assertEquals("请先选择产品类型", lastToast());
        click(screen.findViewById(R.id.ll_type));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gty));
        assertEquals("跟团游", text(screen, R.id.tv_type));
        type(screen.findViewById(android.R.id.content), R.id.et_title, "八达岭长城");
        click(screen.findViewById(R.id.tv_province));
        confirmPop();
        assertEquals("北京市-东城区", text(screen, R.id.tv_province));

        // day 1 has its title and description checked
        View day1 = item(screen.findViewById(R.id.rv_route), 0);
        type(day1, R.id.et_content_, "乘缆车登八达岭长城，远眺关沟。");
        type(day1, R.id.et_name, "城");
        titleButton(screen);
        assertEquals("第1天的标题在2~30字之间", lastToast());
        type(day1, R.id.et_name, "八达岭");
        titleButton(screen);
        waitFor(() -> "保存成功,请继续设置日期价格".equals(lastToast()));
        assertEquals("下一步", text(screen, R.id.tv_right));
        Product saved = serverProduct("八达岭长城");
        assertEquals(saved.getId(), ProductReleaseActivity.sProduct.getId());
        assertEquals(1, saved.getType());
        assertEquals("[{\"name\":\"八达岭\",\"desc\":\"乘缆车登八达岭长城，远眺关沟。\",\"pics\":[]}]", saved.getContent());
        assertEquals("八达岭", ProductReleaseActivity.sProduct.getLines().get(0).getName());

        // saved again without prices: they come first
        titleButton(screen);
        waitFor(() -> "请先设置日期价格".equals(lastToast()));
    }

    @Test
    public void theOlderReleaseScreensRegionPopUpOpensOnTheProductsRegion() {
        Backend.logIn("13800000013", "123456");
        ActivityController<ProductReleaseActivity> controller = Robolectric.buildActivity(ProductReleaseActivity.class).setup();
        ProductReleaseActivity screen = controller.get();
        click(screen.findViewById(R.id.tv_province));
        wheel(R.id.wheel_view1, 3);
        wheel(R.id.wheel_view2, 2);
        confirmPop();
        assertEquals("山西省-阳泉市", text(screen, R.id.tv_province));
        click(screen.findViewById(R.id.tv_province));
        confirmPop();
        assertEquals("山西省-阳泉市", text(screen, R.id.tv_province));
        // a region the city list lacks: with no city, each province offers its own; with no
        // province, the pop-up opens at its first
        ProductReleaseActivity.sProduct.setCity(1);
        click(screen.findViewById(R.id.tv_province));
        wheel(R.id.wheel_view1, 5);
        confirmPop();
        assertEquals("辽宁省-沈阳市", text(screen, R.id.tv_province));
        ProductReleaseActivity.sProduct.setProvince(1);
        click(screen.findViewById(R.id.tv_province));
        confirmPop();
        assertEquals("北京市-东城区", text(screen, R.id.tv_province));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPhotoOnTheOlderReleaseScreenWithAnExpiredSessionEndsItsWaitAndSaysWhy() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.putPhoto("photo.jpg", 1600, 1200);
        Backend.logIn("13800000013", "123456");
        ProductReleaseActivity screen = Robolectric.buildActivity(ProductReleaseActivity.class).setup().get();
        SPHelp.setSid("expired");
        click(item(screen.findViewById(R.id.rv_image), 0));
        Backend.pickPhoto(screen);
        waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
