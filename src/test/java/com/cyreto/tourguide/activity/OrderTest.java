/*
 * Robolectric tests of the order tab, its list rows and the two details screens a row opens. Each
 * test resets the backend, then openOrders logs in, builds MainActivity from the intent the login
 * started and switches to the order tab. Loading is asynchronous, so tests wait with waitFor until
 * the adapter holds the expected count before reading rows. The row helper lays the list out so
 * view holders exist, and open taps a row and returns the intent it started, which the test builds
 * into the details activity.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.fragment.MyOrderFragment;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.utils.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders (the order tab), a guide booking's details and a route booking's travellers. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() {
        // Every test starts from fresh backend state. fromtg is static, so it keeps its value
        // between tests unless cleared here; the push test asserts it is still false.
        Backend.freshInstall();
        MyOrderFragment.fromtg = false;
    }

    /** Logs in, opens the main screen on the order tab and returns that tab's list. */
    private static MainActivity openOrders(String phone) {
        Backend.logIn(phone, "123456");
        // The activity is built from the intent the login flow started, so it gets whatever that
        // intent carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Backend.nextStarted()).setup().get();
        main.findViewById(R.id.rb_order).performClick();
        // Idling runs the work posted by the tab switch before any view of the tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        // The order tab's fragment sits at index 3 of fragments, and its view holds the list under
        // id rv.
        return main.fragments.get(3).getView().findViewById(R.id.rv);
    }

    private static BaseRecyclerViewAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseRecyclerViewAdapter<?, ?>) rv.getAdapter();
    }

    /** The laid-out row at the position. */
    private static View row(RecyclerView rv, int position) {
        // A RecyclerView creates view holders only during layout. An exact 1080 by 100000 size
        // leaves room for every row of these short lists, so findViewHolderForAdapterPosition
        // finds the position instead of returning null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // getCreatedFromResId returns the resource the drawable was loaded from, so the status
        // icon can be compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_status_image)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the row and returns the details screen it starts. */
    private static Intent open(View row) {
        // The click goes to vg_root inside the row, and idling lets the started activity be
        // recorded before nextStarted reads it.
        row.findViewById(R.id.vg_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Backend.nextStarted();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void ordersListBothKindsNewestFirst() {
        RecyclerView rv = list(openOrders("13800000000"));
        // The seeded account has two bookings: the route booking comes first in the list and the
        // guide booking second.
        waitFor(() -> adapter(rv).size() == 2);

        View route = row(rv, 0);
        assertEquals("北京胡同一日游", text(route, R.id.tv_name));
        assertEquals("￥698", text(route, R.id.tv_disbursements));
        assertEquals(R.drawable.paywilldo, icon(route));
        // The expected text uses the app's own Date.getBirthDay on milliseconds. The server-side
        // equivalent is the seconds value 1799020800 × 1000.
        assertEquals("出发时间：" + Date.getBirthDay(1799020800000L), text(route, R.id.go_time));

        View guide = row(rv, 1);
        // The title is the nick, then 预定, then the province and city names CityHelp gives for
        // 110000 and 110101, then the day count and 日游.
        assertEquals("游客小王预定" + CityHelp.getCityText("110000") + CityHelp.getCityText("110101") + "2日游",
                text(guide, R.id.tv_name));
        assertEquals("￥800", text(guide, R.id.tv_disbursements));
        assertEquals(R.drawable.paywillgo, icon(guide));
        // The order time depends on when the booking was made, so only the prefix is checked.
        assertTrue(text(guide, R.id.done_time).startsWith("下单时间："));
    }

    @Test
    public void aGuideBookingShowsItsDetailsAndCar() {
        RecyclerView rv = list(openOrders("13800000000"));
        waitFor(() -> adapter(rv).size() == 2);
        Intent intent = open(row(rv, 1));
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();

        assertEquals("待出行", details.tv_status.getText().toString());
        assertEquals("在线支付", details.tv_pay_type.getText().toString());
        assertEquals("游客小王", details.tv_guide.getText().toString());
        assertEquals("13900000001", details.tv_phone.getText().toString());
        assertEquals("￥300/天", details.tv_service_fee.getText().toString());
        // The guide fee is 300 a day for 2 days, giving 600. Adding the car at 200 for 1 day gives
        // the 800 total, the same figure as the list row.
        assertEquals("￥600（2天）", details.tv_amount.getText().toString());
        assertEquals(2, details.rv_trip_date.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, details.ll_car.getVisibility());
        assertEquals("大众帕萨特", details.tv_brand_models.getText().toString());
        assertEquals("￥200/天", details.tv_car_fare.getText().toString());
        assertEquals("1天", details.tv_car_date.getText().toString());
        assertEquals(1, details.rv_car_date.getAdapter().getItemCount());
        assertEquals("￥200", details.tv_car_amount.getText().toString());
        assertEquals("￥800", details.tv_total_amount.getText().toString());

        // a position the list no longer has closes the screen, as the travellers screen does
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("position", 2);
        // The list has positions 0 and 1 only, so position 2 is one past the end.
        assertTrue(Robolectric.buildActivity(OrderDetailsActivity.class, gone).setup().get().isFinishing());
    }

    @Test
    public void aRouteBookingListsItsTravellersNumberedOnEveryRebind() {
        RecyclerView rv = list(openOrders("13800000000"));
        waitFor(() -> adapter(rv).size() == 2);
        Intent intent = open(row(rv, 0));
        assertEquals(CustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();

        View booking = row(details.rv, 0);
        assertEquals("孩子六岁", text(booking, R.id.tv_remark));
        assertEquals("预定时间：" + Date.getTime(1790000000000L), text(booking, R.id.tv_reservation_time));
        RecyclerView people = booking.findViewById(R.id.rv);
        for (int bind = 0; bind < 2; bind++) {
            // Each pass rebinds the existing holders. A second pass checks that numbering starts
            // again at 成人1 rather than continuing from the first bind.
            people.getAdapter().notifyDataSetChanged();
            assertEquals("成人1:李明", text(row(people, 0), R.id.tv_name));
            assertEquals("身份证：110101199001011234", text(row(people, 0), R.id.tv_card));
            assertEquals("299元", text(row(people, 0), R.id.tv_price));
            assertEquals("成人2:王芳", text(row(people, 1), R.id.tv_name));
            View child = row(people, 2);
            assertEquals("儿童1:李小明", text(child, R.id.tv_name));
            assertEquals("100元", text(child, R.id.tv_price));
            // The child row has no ID card, so its card field is hidden.
            assertEquals(View.GONE, child.findViewById(R.id.tv_card).getVisibility());
        }
    }

    @Test
    public void everyAdultKeepsIdCardAndPhoneWhenTheTravellersAreBoundAgain() {
        String phone = "13800000014";
        StringBuilder adults = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            // Adult i gets an idno ending in 000i and a phone ending in 1i. For example, i = 3
            // gives 110101199001010003 and 13900000013. With the single child, that makes six
            // traveller rows.
            adults.append(i > 1 ? "," : "").append("{\"name\":\"成人").append(i).append("\",\"idno\":\"11010119900101000").append(i)
                    .append("\",\"phone\":\"1390000001").append(i).append("\"}");
        }
        Backend.SERVER.book(phone, "type=1 status=1 date=1799020800 info={\"linfo\":{\"title\":\"颐和园半日游\",\"cover\":\"\","
                + "\"price\":{\"price\":200,\"children\":80},\"timestamp\":1790000000},\"price\":1080,\"audlt\":[" + adults
                + "],\"children\":[{\"name\":\"林小林\"}],\"beizhu\":\"一位儿童\"} ago=60");
        RecyclerView rv = list(openOrders(phone));
        // This phone has only the booking made above, so the list settles at one row.
        waitFor(() -> adapter(rv).size() == 1);
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, open(row(rv, 0))).setup().get();

        // six rows bound again: a row the child had may go to an adult
        RecyclerView people = row(details.rv, 0).findViewById(R.id.rv);
        // Rebinding can hand a holder that showed the child's hidden card to an adult. The loop
        // checks that each of the five adults shows its card and phone again.
        people.getAdapter().notifyDataSetChanged();
        for (int i = 0; i < 5; i++) {
            assertEquals("身份证：11010119900101000" + (i + 1), text(row(people, i), R.id.tv_card));
            assertEquals(View.VISIBLE, row(people, i).findViewById(R.id.tv_card).getVisibility());
            assertEquals(View.VISIBLE, row(people, i).findViewById(R.id.tv_phone).getVisibility());
        }
        // Position 5 is the child, the last of the six rows.
        assertEquals(View.GONE, row(people, 5).findViewById(R.id.tv_card).getVisibility());
    }

    @Test
    public void pagesLoadAsTheListEnds() {
        String phone = "13800000005";
        for (int i = 1; i <= 11; i++) {
            // Booking i is made i minutes ago, so 游客1 is the newest and 游客11 the oldest of the
            // eleven.
            Backend.SERVER.book(phone, "type=0 status=1 date=1798761600 info={\"nick\":\"游客" + i + "\",\"price\":300} ago=" + (i * 60));
        }
        RecyclerView rv = list(openOrders(phone));
        // The first page stops at ten rows, leaving the oldest booking for page 2.
        waitFor(() -> adapter(rv).size() == 10);
        assertTrue(text(row(rv, 0), R.id.tv_name).startsWith("游客1预定"));
        // the footer shown at the end asks for page 2, which holds the oldest booking
        row(rv, 10);
        // Laying out position 10 shows the footer, and the load it triggers adds the eleventh row.
        waitFor(() -> adapter(rv).size() == 11);
        assertTrue(text(row(rv, 10), R.id.tv_name).startsWith("游客11预定"));
        // The static Trips list holds the rows of both pages, 10 + 1.
        assertEquals(11, MyOrderFragment.Trips.size());
    }

    @Test
    public void anOrderPushShowsTheBadgeAndReloadsTheList() {
        String phone = "13800000004";
        MainActivity main = openOrders(phone);
        TextView empty = main.fragments.get(3).getView().findViewById(R.id.tv_empty);
        // This account has no bookings, so the tab settles on its empty text before the push
        // arrives.
        waitFor(() -> empty.isShown() && "暂无订单".equals(empty.getText().toString()));

        Backend.SERVER.book(phone, "type=0 status=0 date=1798761600 info={\"nick\":\"游客小孙\",\"price\":300} ago=60");
        // The broadcast is the notification-opened action with the new-order alert, which starts a
        // new MainActivity recorded by the backend.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_ALERT, "您有新订单"));
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity fromPush = Robolectric.buildActivity(MainActivity.class, Backend.nextStarted()).setup().get();
        // hintOrder is the order badge on the new main screen.
        assertEquals(View.VISIBLE, fromPush.hintOrder.getVisibility());
        assertFalse(MyOrderFragment.fromtg);
        // the new tab loads page 1 and the flag loads it again: once both have answered, the
        // booking shows once
        RecyclerView rv = list(fromPush);
        // The pause gives the second load time to answer. waitFor alone would return as soon as
        // the first answer arrived, and the exact count below then checks that the two answers did
        // not add the booking twice.
        sleep(1000);
        waitFor(() -> adapter(rv).size() > 0);
        assertEquals(1, adapter(rv).size());
        assertTrue(text(row(rv, 0), R.id.tv_name).startsWith("游客小孙预定"));
    }
}
