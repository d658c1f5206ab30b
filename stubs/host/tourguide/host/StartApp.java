package tourguide.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cyreto.tourguide.activity.ExcessiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import tourguide.stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone (the host): starts the backend stand-in where the "tourguide.api" setting
 * points the app, launches the manifest's LAUNCHER activity with TGApplication under
 * Robolectric, starts each activity that the app asks for, and saves a screenshot of the screen the
 * user lands on to target/start-screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void launch() throws Exception {
        // the backend stand-in listens where the "tourguide.api" setting (pom.xml) points the app
        StubServer server = StubServer.start(URI.create(System.getProperty("tourguide.api")).getPort());
        Application app = RuntimeEnvironment.getApplication();
        Activity top = Robolectric.buildActivity(ExcessiveActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ShadowApplication shadowApp = shadowOf(app);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowApp.getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(cls, next).setup().get();
            end = System.currentTimeMillis() + 3000;
        }
        View root = top.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Landed on " + top.getClass().getSimpleName() + "; screenshot: " + out.getAbsolutePath());
        server.stop();
    }
}
