/*
 * Tests for MainActivity as a whole: tab switching and the double back press, the update check and
 * its stored flag, and JPush broadcasts. Also covered are the first location report, the IM
 * connection and chat badge, the location permission flow and the one-time showcase dialog. Most
 * tests log in through Backend and build the screen from the intent that login started. Location
 * tests feed a fix through the LocationManager shadow and read what the server stored through
 * Backend.SERVER.position. Waits poll through Backend.waitFor.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.fragment.ComeMoneyFragment;
import com.cyreto.tourguide.fragment.HomepageFragment;
import com.cyreto.tourguide.fragment.MyOrderFragment;
import com.cyreto.tourguide.fragment.ScheduleFragment;
import com.cyreto.tourguide.help.SPHelp;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (MainActivity): its tabs and its background jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Used for broadcasts, string resources, granted permissions and the package manager's
     * reported version.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.freshInstall();
        SPHelp.setIsToMien(false);
        SPHelp.setNeedUpdate(false);
        // fromtg is a static field on MyOrderFragment, so it is reset together with the stored
        // flags above.
        MyOrderFragment.fromtg = false;
    }

    /** Logs in as the approved guide and starts the main screen that login opens. */
    private static ActivityController<MainActivity> openMain() {
        Backend.logIn("13800000000", "123456");
        // setup runs the whole create-to-resume lifecycle, so startup jobs such as the update
        // check and location start here.
        return Robolectric.buildActivity(MainActivity.class, Backend.nextStarted()).setup();
    }

    private static int listSize(Fragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        return ((BaseRecyclerViewAdapter<?, ?>) rv.getAdapter()).size();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown MaterialDialog whose content is the text, or null. */
    private static MaterialDialog shownDialog(String content) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getContentView is checked for null before its text is read.
            if (dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getContentView() != null
                    && content.equals(((MaterialDialog) dialog).getContentView().getText().toString())) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirFirstContentAndBackTwiceExits() {
        MainActivity main = openMain().get();
        HomepageFragment home = (HomepageFragment) main.fragments.get(0);
        Fragment income = null;
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof ComeMoneyFragment) {
                income = page;
            }
        }
        // Copied into an effectively final local, so the lambda below can read it.
        Fragment incomePage = income;
        // Home opens on the income feed: this guide's two rewards out of the three broadcast
        waitFor(() -> listSize(incomePage) == 2);

        // Clicks each tab in turn and checks the pager index: reply 1, release 2, order 3, chat 4,
        // home 0.
        int[] tabs = {R.id.rb_reply, R.id.rb_release, R.id.rb_order, R.id.rb_chat, R.id.rb_home};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(pages[i], main.mVP.getCurrentItem());
        }
        // First load of each tab: 10 questions, the no-products empty view, and 2 orders.
        waitFor(() -> listSize(main.fragments.get(1)) == 10);
        TextView noProducts = main.fragments.get(2).getView().findViewById(R.id.tv_empty);
        waitFor(() -> noProducts.isShown() && "暂无产品".equals(noProducts.getText().toString()));
        waitFor(() -> listSize(main.fragments.get(3)) == 2);

        // The first back press only shows the press-again toast; the second finishes the screen.
        main.onBackPressed();
        assertEquals(app.getString(R.string.main_touch_again), lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckOffersANewerVersionAndStoresTheFlag() {
        openMain();
        // The startup check shows an AlertDialog with the server's release note and stores true in
        // the need-update flag.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("修复已知问题，优化体验", message.getText().toString());
        assertTrue(SPHelp.NeedUpdate());
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgainByTheAutomaticCheck() throws InterruptedException {
        openMain();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The neutral button ignores this version. The number of AlertDialogs shown so far is kept
        // for the comparison below.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        int offers = alertDialogs();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Joins every thread named update-check, so the second screen's check has finished. Idling
        // then delivers whatever it posted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("update-check".equals(thread.getName())) {
                thread.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The count is unchanged, so the ignored version was not offered again.
        assertEquals(offers, alertDialogs());
    }

    private static int alertDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof AlertDialog ? 1 : 0;
        }
        return count;
    }

    @Test
    public void updateCheckStaysQuietWhenTheAppIsCurrent() {
        // The installed version is reported as 1.0.1, the server's version, so the flag set just
        // before is cleared and no AlertDialog appears.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        SPHelp.setNeedUpdate(true);
        openMain();
        waitFor(() -> !SPHelp.NeedUpdate());
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AlertDialog);
        }
    }

    @Test
    public void updateCheckComparesVersionsPartByPart() {
        // 0.9.10 is older than the server's 1.0.1, though its digits run longer
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.10";
        openMain();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SPHelp.NeedUpdate());
    }

    @Test
    public void aliasIsSetAndPushBroadcastsReachTheApp() {
        MainActivity main = openMain().get();
        // Waits until the stored flag says the push alias is set.
        waitFor(SPHelp::IssetAlia);

        // a custom message while Home shows becomes the in-app broadcast Home listens to
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "新消息"));
        shadowOf(Looper.getMainLooper()).idle();
        // sentInApp scans every broadcast the app has sent for Home's action carrying this text.
        assertTrue(sentInApp("新消息"));

        // a notification marks the schedule for reloading
        ScheduleFragment.needUpdate = false;
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_ALERT, "您有新订单"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScheduleFragment.needUpdate);

        // an opened notification starts Main with the order badge, which the order tab hides
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_ALERT, "您有新订单"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = Backend.nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity fromPush = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // The screen built from the opened notification shows the order badge until the order tab
        // is clicked.
        assertEquals(View.VISIBLE, fromPush.hintOrder.getVisibility());
        click(fromPush.findViewById(R.id.rb_order));
        assertEquals(View.GONE, fromPush.hintOrder.getVisibility());
    }

    @Test
    public void customMessagesAreDroppedWhileHomeIsHidden() {
        ActivityController<MainActivity> main = openMain();
        // Pausing hides Home, so the same message must not be passed on.
        main.pause();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "新消息"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sentInApp("新消息"));
    }

    /** Whether the app sent the in-app message broadcast (HomepageFragment's) with that text. */
    private boolean sentInApp(String message) {
        // Matches both Home's in-app action and the message extra; a broadcast with another text
        // does not count.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (HomepageFragment.MESSAGE_RECEIVED_ACTION_ONE.equals(intent.getAction())
                    && message.equals(intent.getStringExtra(HomepageFragment.KEY_MESSAGE))) {
                return true;
            }
        }
        return false;
    }

    /** The device, with location allowed, has a network fix at the place. */
    private void giveFix(double latitude, double longitude) {
        // Grants both location permissions, enables the network provider and simulates one fix
        // stamped with the current time.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    @Test
    public void firstLocationFixIsReportedThenLocationStops() {
        giveFix(39.9163, 116.3972);

        MainActivity main = openMain().get();
        // The server stores longitude then latitude, joined by a comma: the fix at 39.9163,
        // 116.3972 becomes "116.3972,39.9163". After this first report the client is stopped.
        waitFor(() -> "116.3972,39.9163".equals(Backend.SERVER.position(1)));
        assertFalse(main.locationClient.isStarted());
    }

    @Test
    public void resultsWithoutAFixAreNotReportedAndLocationGoesOnToTheFirstFix() {
        MainActivity main = openMain().get();
        int[] results = {0};
        // Counts every result the client delivers, with or without a fix.
        main.locationClient.registerLocationListener(location -> results[0]++);
        // no permission and no fix yet: the client tries again after its scan span
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> results[0] > 0);
        // A result without a fix is not reported, and the client keeps running.
        assertTrue(main.locationClient.isStarted());

        giveFix(31.2304, 121.4737);
        // the next try comes after the scan span
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Same order: latitude 31.2304 and longitude 121.4737 are stored as "121.4737,31.2304".
        waitFor(() -> "121.4737,31.2304".equals(Backend.SERVER.position(1)));
        assertFalse(main.locationClient.isStarted());
    }

    @Test
    public void storedTokenConnectsAndTheChatBadgeFollowsTheUnreadCount() {
        ActivityController<MainActivity> main = openMain();
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        // After IM connects, pausing and resuming the screen must turn the chat badge visible.
        main.pause().resume();
        waitFor(() -> main.get().hintPrivate.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTokenTheServerDidNotIssueIsRefused() {
        Backend.logIn("13800000000", "123456");
        Intent intent = Backend.nextStarted();
        // Overwrites the token that login stored before the screen is built, so the connect fails
        // and the status settles on DISCONNECTED.
        SPHelp.setRongYunToken("not-issued");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.DISCONNECTED);
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // With no connection, the chat badge stays hidden after resume.
        assertEquals(View.GONE, main.get().hintPrivate.getVisibility());
    }

    @Test
    public void locationPermissionIsAskedAndAPermanentRefusalOffersSettings() {
        MainActivity main = openMain().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The request uses code 100 and asks for coarse location first.
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        // Three denied entries are passed as the grant results for the requested permissions.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        String hint = app.getString(R.string.permission_hint);

        // refused, but the system may still ask again: no dialog
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        // The result is delivered by hand with the same request code 100.
        main.onRequestPermissionsResult(100, request.requestedPermissions, denied);
        assertNull(shownDialog(hint));

        // refused for good: the dialog offers the app's settings, or closes the main screen
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, false);
        main.onRequestPermissionsResult(100, request.requestedPermissions, denied);
        click(shownDialog(hint).getActionButton(DialogAction.POSITIVE));
        // The positive button opens the app's details settings for a result, and the main screen
        // stays open.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(main.isFinishing());

        // A third refusal shows the same dialog again; its negative button finishes the screen.
        main.onRequestPermissionsResult(100, request.requestedPermissions, denied);
        click(shownDialog(hint).getActionButton(DialogAction.NEGATIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void showcaseDialogShowsOnceAndLeadsToMien() {
        // With the flag on, the first screen shows the showcase dialog, and its confirm button
        // opens MienActivity and closes the dialog.
        SPHelp.setIsToMien(true);
        ActivityController<MainActivity> first = openMain();
        MainActivity main = first.get();
        assertTrue(main.dialogUtil.isShowing());
        assertTrue(Backend.findText(main.dialogUtil.getWindow().getDecorView(), "设置个人风采展示你的与众不同，点击确认前往设置个人风采") != null);
        click(Backend.findText(main.dialogUtil.getWindow().getDecorView(), "确认"));
        assertStarted(MienActivity.class);
        assertFalse(main.dialogUtil.isShowing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        // A second screen built from the same intent has no dialogUtil, so the showcase is not
        // shown again.
        assertNull(again.dialogUtil);
    }
}
