package com.valsato.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valsato.stub.ContentServer;
import com.zennorel.android.sdk.publish.SplashTest;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.stub.AdStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): launches the manifest's launcher activity with the content and ad
 * stand-ins started and the settings pointing at them, runs the main looper through the splash
 * into MainActivity, prints each activity shown and saves a screenshot of each under target/screens.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SplashTest.LoadingWebView.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer content = ContentServer.start(0);
        // Both properties are set before the first activity is built.
        System.setProperty("valsato.content.base", content.base());
        AdStandInServer ads = new AdStandInServer(0);
        System.setProperty("zennorel.ad.baseUrl", ads.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Binding AwClothEventService returns the binder of a service built by Robolectric, so the
        // app's bindService reaches a real ServiceBinder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AwClothEventService.class),
                Robolectric.setupService(AwClothEventService.class).onBind(null));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most two screens; the loop also ends when screen 1 starts no other activity.
        for (int screen = 1; intent != null && screen <= 2; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen " + screen + ": " + type.getSimpleName());
            // Cleared so the loop ends after this screen unless the wait below finds a started
            // activity.
            intent = null;
            for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(5)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (screen == 1 && ads.hits("/track/imp") > 0) {
                    break;
                }
            }
            screenshot(activity, screen + "-" + type.getSimpleName());
            // Only on screen 1, waits up to 30 s for the next started activity; if none comes,
            // intent stays null and the loop ends.
            for (long end = System.currentTimeMillis() + 30000; intent == null && screen == 1
                    && System.currentTimeMillis() < end; Thread.sleep(5)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        // Both servers are stopped only when start() returns normally.
        ads.stop();
        content.stop();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 px matches the configured 360 by 640 dp at xhdpi, density 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first save.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
