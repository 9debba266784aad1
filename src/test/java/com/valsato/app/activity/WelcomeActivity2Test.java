/*
 * Launches the app as the launcher would and checks that WelcomeActivity2 shows the splash ad from
 * the AdStandInServer, then starts MainActivity exactly once and finishes. A second case checks
 * that MainActivity still opens once when the ad server gives no fill. Each test gets fresh
 * content and ad servers with their base URLs set as system properties, plus an in-process
 * AwClothEventService binder for bindService. The SplashTest.LoadingWebView shadow applies to
 * every test.
 */
package com.valsato.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.valsato.stub.ContentServer;
import com.zennorel.android.sdk.publish.SplashTest;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.stub.AdStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The start: the manifest's launcher shows the splash ad, then opens MainActivity once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashTest.LoadingWebView.class)
public class WelcomeActivity2Test {
    /**
     * Created in setUp and stopped in tearDown, so each test counts hits on its own ad server.
     */
    private ContentServer content;
    private AdStandInServer ads;

    @Before
    public void setUp() throws Exception {
        content = ContentServer.start(0);
        System.setProperty("valsato.content.base", content.base());
        ads = new AdStandInServer(0);
        System.setProperty("zennorel.ad.baseUrl", ads.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AwClothEventService.class),
                Robolectric.setupService(AwClothEventService.class).onBind(null));
    }

    @After
    public void tearDown() {
        ads.stop();
        content.stop();
    }

    /** Launches the manifest's launcher and runs the looper until it starts the next screen. */
    private Intent launchUntilNextScreen(ActivityController<?>[] out) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launch intent from the manifest and asserts it targets WelcomeActivity2, so
        // the test runs the screen the launcher starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity2.class.getName(), launch.getComponent().getClassName());
        ActivityController<WelcomeActivity2> welcome = Robolectric.buildActivity(WelcomeActivity2.class, launch).setup();
        // out is a one-element array that hands the controller back beside the returned intent, so
        // callers can inspect the welcome activity afterwards.
        out[0] = welcome;
        Intent next = null;
        // Advances the looper 50 ms per pass, for up to 30 real seconds, until the activity starts
        // another one; returns null if nothing starts in time.
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(welcome.get()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void splashAdShowsThenMainOpensOnce() throws Exception {
        ActivityController<?>[] welcome = new ActivityController<?>[1];
        Intent next = launchUntilNextScreen(welcome);
        // Exactly one impression tracked shows that the ad was displayed once.
        assertEquals(1, ads.hits("/track/imp"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome[0].get().isFinishing());
        // Ten more simulated seconds give any delayed second start time to appear; none may.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(welcome[0].get()).getNextStartedActivity());
    }

    @Test
    public void noFillStillOpensMainOnce() throws Exception {
        ads.setNoFill(true);
        ActivityController<?>[] welcome = new ActivityController<?>[1];
        Intent next = launchUntilNextScreen(welcome);
        // With no fill, no impression is tracked, yet the flow still reaches MainActivity.
        assertEquals(0, ads.hits("/track/imp"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(welcome[0].get()).getNextStartedActivity());
    }
}
