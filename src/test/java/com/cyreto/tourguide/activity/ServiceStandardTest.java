/*
 * Checks which terms page the terms screen opens. Opened from the register screen's agreement
 * link, it shows the register agreement; started with no intent, it shows the guide rules.
 * loadedPage takes the URL the web view was given and checks that it points at the server. It then
 * fetches that URL over HttpURLConnection and returns the body, so the tests assert on the served
 * HTML title rather than on what the view renders.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.widget.TextView;

import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.cyreto.tourguide.Backend.nextStarted;
import static com.cyreto.tourguide.activity.AccountSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The terms pages (ServiceStandardActivity) in the X5 web view, served by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStandardTest {

    /** The page the screen's web view loaded, fetched from where it points. */
    private static String loadedPage(ServiceStandardActivity screen) throws Exception {
        String url = screen.tbsContent.getUrl();
        // The URL is passed as the assertion message so a failure shows where the view pointed.
        assertTrue(url, url.startsWith(Backend.SERVER.url()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // try-with-resources closes the stream, and the bytes are decoded as UTF-8 so the Chinese
        // title compares correctly.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String title(ServiceStandardActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void registerAgreementFromTheRegisterScreen() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.agreement);
        Intent intent = nextStarted();
        ServiceStandardActivity screen = Robolectric.buildActivity(ServiceStandardActivity.class, intent).setup().get();
        assertEquals("注册协议", title(screen));
        assertTrue(loadedPage(screen).contains("<title>注册协议</title>"));
    }

    @Test
    public void guideRulesOtherwise() throws Exception {
        // Built with no intent extras, the screen falls back to the guide rules.
        ServiceStandardActivity screen = Robolectric.buildActivity(ServiceStandardActivity.class).setup().get();
        assertEquals("导游须知", title(screen));
        assertTrue(loadedPage(screen).contains("<title>导游须知</title>"));
    }
}
