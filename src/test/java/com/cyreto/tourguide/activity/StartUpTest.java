/*
 * Checks where ExcessiveActivity routes at start. The first launch after a fresh install goes to
 * the intro and later launches go to login. A stored login goes to a screen chosen by the user's
 * status, and a rejected stored session falls back to login. The intro's last page opens login and
 * finishes the intro.
 */
package com.cyreto.tourguide.activity;

import android.app.Activity;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.help.SPHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyreto.tourguide.Backend.assertStarted;
import static org.junit.Assert.assertEquals;

/** Start-up routing (ExcessiveActivity) and the intro. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() {
        Backend.freshInstall();
    }

    /**
     * setup runs create, start and resume, so routing done in any of them happens before
     * assertStarted reads the next started intent.
     */
    private static void launch() {
        Robolectric.buildActivity(ExcessiveActivity.class).setup();
    }

    @Test
    public void firstStartShowsIntroAndLaterStartsShowLogin() {
        launch();
        assertStarted(IntroActivity.class);

        // The second launch runs after the first one's intro start, within the same install.
        launch();
        assertStarted(LoginActivity.class);
    }

    @Test
    public void introLastPageOpensLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = intro.findViewById(com.cyreto.tourguide.R.id.vp);
        // Jumps to page 3 without smooth scrolling; the open button only appears once that page is
        // built, hence the wait.
        pager.setCurrentItem(3, false);
        Backend.waitFor(() -> intro.findViewById(com.cyreto.tourguide.R.id.open) != null);
        intro.findViewById(com.cyreto.tourguide.R.id.open).performClick();
        assertStarted(LoginActivity.class);
        assertEquals(true, intro.isFinishing());
    }

    @Test
    public void storedLoginRoutesByUserStatus() {
        // Each phone number's server status maps to the screen both login and a later launch must
        // open.
        Object[][] accounts = {
                {"13800000000", MainActivity.class},
                {"13800000001", RegistInfoActivity.class},
                {"13800000002", ReviewingActivity.class},
                {"13800000003", AuthenticationFailedActivity.class},
        };
        for (Object[] account : accounts) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) account[1];
            // There is no reset between iterations, so each login replaces the stored session of
            // the one before.
            Backend.logIn((String) account[0], "123456");
            assertStarted(screen);
            launch();
            assertStarted(screen);
        }
    }

    @Test
    public void expiredSessionOpensLogin() {
        Backend.logIn("13800000000", "123456");
        assertStarted(MainActivity.class);
        // Replaces the stored session id with one the server does not accept, so the launch routes
        // to login.
        SPHelp.setSid("expired");
        launch();
        assertStarted(LoginActivity.class);
    }
}
