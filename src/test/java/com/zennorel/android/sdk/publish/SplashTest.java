package com.zennorel.android.sdk.publish;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.listener.IAwSplashListener;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.stub.AdStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash ad (publish.Splash) as an app drives it, against the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SplashTest.LoadingWebView.class)
public class SplashTest {

    /** Robolectric's WebView has no engine: here each page loads at once, to 100%. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        protected int getProgress() {
            return 100;
        }

        @Implementation
        protected void loadDataWithBaseURL(String base, String data, String mime, String enc, String history) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(base, data, mime, enc, history);
        }
    }

    private AdStandInServer server;
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private FrameLayout container;
    private Splash splash;

    @Before
    public void setUp() throws Exception {
        server = new AdStandInServer(0);
        System.setProperty("zennorel.ad.baseUrl", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AwClothEventService.class),
                Robolectric.setupService(AwClothEventService.class).onBind(null));
    }

    @After
    public void tearDown() {
        if (splash != null) {
            splash.onDestroy();
        }
        server.stop();
        System.clearProperty("zennorel.ad.baseUrl");
    }

    private void start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        splash = new Splash(activity, "app1", "key1");
        splash.setSplashContainer(container);
        splash.setSplashEventListener(new IAwSplashListener() {
            public void onSplashPrepared() { events.add("prepared"); }
            public void onSplashPreparedFailed(LayerErrorCode code) { events.add("failed " + code); }
            public void onSplashExposure() { events.add("exposure"); }
            public void onSplashClicked() { events.add("clicked"); }
            public void onSplashClosed() { events.add("closed"); }
        });
        splash.requestAwSplash();
    }

    /** Runs the main looper (its clock 10 ms per step) until the condition holds or 30 s pass. */
    private void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private void runFor(long simMs) throws Exception {
        for (long t = 0; t < simMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    @Test
    public void showsStandInAdThenCloses() throws Exception {
        // The first provider's adapter is not in the app: the round fails over to "adb".
        server.setProviders("iby", "adb");
        start();
        runUntil(() -> events.contains("closed"));
        assertEquals("[prepared, exposure, closed]", events.toString());
        WebView web = (WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Splash ad"));
        assertEquals(1, server.hits("/track/imp"));
    }

    @Test
    public void noFillFailsOnceThenCachedConfigServesWhenServerDown() throws Exception {
        server.setNoFill(true);
        start();
        runUntil(() -> !events.isEmpty());
        runFor(8000);
        assertEquals("[failed ERROR_BYE]", events.toString());
        // The config of that run is kept: with the server gone, the round runs from it (the
        // provider then fails) instead of failing for want of a config.
        splash.onDestroy();
        server.stop();
        events.clear();
        start();
        runUntil(() -> !events.isEmpty());
        assertEquals("[failed ERROR_BYE]", events.toString());
    }

    @Test
    public void serverDownWithoutCacheFailsForConfig() throws Exception {
        server.stop();
        start();
        runUntil(() -> !events.isEmpty());
        assertEquals("[failed ERROR_CONFING]", events.toString());
    }

    @Test
    public void slowConfigTimesOutWithoutCache() throws Exception {
        server.setConfigDelayMs(4000);
        start();
        runUntil(() -> !events.isEmpty());
        runFor(8000);
        assertEquals("[failed ERROR_NON_CONFING]", events.toString());
    }

    @Test
    public void emptyAdListFailsTheRound() throws Exception {
        server.ads.put(6, (imp, s) -> null); // statuscode 0, ad []
        start();
        runUntil(() -> !events.isEmpty());
        assertEquals("[failed ERROR_BYE]", events.toString());
    }

    @Test
    public void slowAdAnswerWithUnusableStoredConfigFailsAfterASecond() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("29b2e3aa7596f75d0fda1f1f56183907", 0).edit()
                .putString("sp_last_jsplash_config", "{\"statuscode\":-1}").commit();
        server.ads.put(6, (imp, s) -> { Thread.sleep(4000); return null; });
        start();
        runUntil(() -> server.hits("/ad/ssp/2.0/adRequest") > 0);
        runFor(1500);
        assertEquals("[failed ERROR_BYE]", events.toString());
    }
}
