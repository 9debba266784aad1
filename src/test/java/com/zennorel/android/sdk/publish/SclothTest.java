/*
 * Drives the Scloth banner the way requestBanner sets it up: an activity with a FrameLayout
 * container, a 320x50 size, and a listener that logs each callback into events. An AdStandInServer
 * serves the banners and counts tracking hits, and setUp binds AwClothEventService in process for
 * the ad code. The tests walk the view tree down to the visible WebView and advance the main
 * looper's clock to reach a banner refresh. waitForHits checks that each banner's impression is
 * counted once. SplashTest.LoadingWebView is installed as a shadow for this class.
 */
package com.zennorel.android.sdk.publish;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;
import com.zennorel.android.sdk.publish.listener.IAwSclothListener;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The banner ad (Scloth) as the README's example drives it, against the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SplashTest.LoadingWebView.class)
public class SclothTest {

    private AdStandInServer server;
    /**
     * Appended to by the listener callbacks and read by filter under the list's lock.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private FrameLayout container;
    private Scloth scloth;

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
        // scloth is null until requestBanner runs, so onDestroy is skipped if a test never got
        // that far.
        if (scloth != null) {
            scloth.onDestroy();
        }
        System.clearProperty("zennorel.ad.baseUrl");
        server.stop();
    }

    /** The README's example. */
    private void requestBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);

        scloth = new Scloth(activity, "standin-app", "standin-key");
        scloth.setSclothContainer(container, ViewSize.SCLOTH_SIZE_320X50);
        scloth.setSclothEventListener(new IAwSclothListener() {
            public void onSclothPrepared() { events.add("prepared"); }
            public void onSclothPreparedFailed(LayerErrorCode code) { events.add("failed " + code); }
            public void onSclothExposure() { events.add("exposure"); }
            public void onSclothClicked() { events.add("clicked"); }
            public void onSclothClosed() { events.add("closed"); }
        });
        scloth.requestAwScloth();
    }

    @Test
    public void exampleShowsTheBannerRefreshesItAndDismissResumeHideAndShowIt() throws Exception {
        requestBanner();
        waitFor("exposure", 1);
        WebView first = shownBanner();
        assertTrue(shadowOf(first).getLastLoadDataWithBaseURL().data.contains("Banner ad 1"));
        assertEquals("prepared", events.get(0));
        waitForHits("/track/imp?banner=1");

        // the ad's refresh interval (30 s) later the next banner slides in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(server.bannerRefreshSeconds));
        waitFor("exposure", 2);
        WebView second = shownBanner();
        assertNotSame(first, second);
        assertTrue(shadowOf(second).getLastLoadDataWithBaseURL().data.contains("Banner ad 2"));
        waitForHits("/track/imp?banner=2");

        // dismissScloth empties the container, and resumeScloth puts back the same second WebView
        // rather than loading a new one.
        scloth.dismissScloth();
        assertEquals(0, container.getChildCount());
        scloth.resumeScloth();
        assertEquals(second, shownBanner());
        // Across the refresh, dismiss and resume, prepared fired only once.
        assertEquals(Collections.singletonList("prepared"), filter("prepared"));
    }

    /** A finish callback after the banner has loaded is not rechecked every second. */
    @Test
    public void aLateFinishOfALoadedBannerIsNotRechecked() throws Exception {
        requestBanner();
        waitFor("exposure", 1);
        // A one-element array lets the anonymous WebView count its getProgress calls.
        int[] checks = {0};
        WebView page = new WebView(container.getContext()) {
            public int getProgress() { checks[0]++; return 100; }
        };
        // Feeds a finish callback for another page after the banner has loaded. Over the next 5
        // seconds its progress may be read only once.
        shadowOf(shownBanner()).getWebViewClient().onPageFinished(page, "about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, checks[0]);
    }

    @Test
    public void noFillReachesTheListenerAsAFailure() throws Exception {
        server.setNoFill(true);
        requestBanner();
        waitFor("failed " + LayerErrorCode.ERROR_NO_FILL, 1);
        // When no banner is served, no impression is tracked.
        assertEquals(0, server.hits("/track/imp"));
    }

    /** The visible WebView in the container (the banner's frame holds the ad and its flag). */
    private WebView shownBanner() {
        // Descends from the container into the last visible child ViewGroup at each level until it
        // reaches a WebView. If a level has no visible ViewGroup child, v becomes null, the loop
        // ends and null is returned.
        View v = container;
        while (v instanceof ViewGroup && !(v instanceof WebView)) {
            ViewGroup g = (ViewGroup) v;
            View next = null;
            for (int i = 0; i < g.getChildCount(); i++) {
                // The last matching child wins, so when two banner frames are both visible, the
                // one added later is chosen.
                if (g.getChildAt(i).getVisibility() == View.VISIBLE && g.getChildAt(i) instanceof ViewGroup) {
                    next = g.getChildAt(i);
                }
            }
            v = next;
        }
        return (WebView) v;
    }

    private List<String> filter(String event) {
        List<String> out = new ArrayList<String>();
        // Iterating a synchronizedList needs the list's own lock, since callbacks may add to it
        // meanwhile.
        synchronized (events) {
            for (String e : events) {
                if (e.equals(event)) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    private void waitFor(String event, int count) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds. The assertion then requires the exact
        // count, so too many events also fail, and the message lists every event.
        for (int i = 0; i < 500 && filter(event).size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(events.toString(), count, filter(event).size());
    }

    private void waitForHits(String path) throws InterruptedException {
        // Same 500-round bound. Exactly one hit is required, so a repeated impression also fails.
        for (int i = 0; i < 500 && server.hits(path) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, server.hits(path));
    }
}
