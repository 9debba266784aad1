/*
 * Drives the Bcloth pop-up ad through Host, an activity that forwards its lifecycle and back
 * presses to the ad, against an AdStandInServer whose base URL goes into zennorel.ad.baseUrl. Each
 * listener callback is appended as text to the static events list, so the tests assert the exact
 * order of prepared, exposure, clicked, closed and failed. setUp hands Robolectric an
 * AwClothEventService binder so that binding to that service resolves. tearDown runs the host
 * through pause, stop and destroy before stopping the server. runUntil idles the main looper in
 * small steps while the server answers.
 */
package com.zennorel.android.sdk.publish;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.listener.IAwBclothListener;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pop-up ad (publish.Bcloth) driven as DetailActivity2 drives it, against the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BclothTest {

    /**
     * Static so that Host, which Robolectric creates, can reach it. A synchronized list allows
     * appends and reads from different threads.
     */
    static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Read by Host on each prepared callback. delayedShowWaitsAndCanBeCancelled sets it false and
     * shows the ad by hand.
     */
    static boolean showOnPrepared;

    /** Like DetailActivity2: requests in onCreate, shows on the first prepared, forwards the rest. */
    public static class Host extends Activity {
        Bcloth bcloth;
        /**
         * Only the first prepared callback shows the ad. Later ones, such as the ad loaded after a
         * close, are only recorded.
         */
        private boolean first = true;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            bcloth = new Bcloth(this, "app1", "slot1");
            bcloth.setBclothEventListener(new IAwBclothListener() {
                public void onBclothPreparedFailed(LayerErrorCode code) { events.add("failed " + code); }
                public void onBclothPrepared() {
                    events.add("prepared");
                    if (first && showOnPrepared) {
                        first = false;
                        bcloth.showBcloth(false);
                    }
                }
                public void onBclothExposure() { events.add("exposure"); }
                public void onBclothClosed() { events.add("closed"); }
                public void onBclothClicked() { events.add("clicked"); }
            });
            // Requesting in onCreate means the request goes out during setup(), before onResume
            // reaches the ad.
            bcloth.requestAwBcloth();
        }

        @Override
        protected void onResume() {
            bcloth.onResume();
            super.onResume();
        }

        @Override
        protected void onPause() {
            bcloth.onPause();
            super.onPause();
        }

        @Override
        protected void onDestroy() {
            bcloth.onDestory();
            super.onDestroy();
        }

        @Override
        public void onBackPressed() {
            // While the ad is up it takes the back press and Host stays open. Otherwise the
            // activity handles back and finishes.
            if (!bcloth.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    private AdStandInServer server;
    private ActivityController<Host> host;

    @Before
    public void setUp() throws Exception {
        events.clear();
        showOnPrepared = true;
        server = new AdStandInServer(0);
        System.setProperty("zennorel.ad.baseUrl", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Hands Robolectric the service's binder, so a bind to AwClothEventService inside the ad
        // code connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AwClothEventService.class),
                Robolectric.setupService(AwClothEventService.class).onBind(null));
    }

    @After
    public void tearDown() {
        // Every test assigns host before anything can fail, so host is set by the time tearDown
        // runs.
        host.pause().stop().destroy();
        server.stop();
        System.clearProperty("zennorel.ad.baseUrl");
    }

    /** Runs the main looper until the condition holds or 10 s pass. */
    private void runUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Stops silently at the deadline instead of failing; the assertions that follow report
        // what was seen.
        while (!done.call() && System.currentTimeMillis() < end) {
            // Each round also moves the looper clock forward 10 ms, so delayed posts in the ad
            // code come due as the loop runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    @Test
    public void adIsShownCountedAndClosedByBack() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup();
        // Waits for both the exposure callback and an impression request reaching the server.
        runUntil(() -> events.contains("exposure") && server.hits("/track/imp") > 0);
        assertEquals("[prepared, exposure]", events.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = (WebView) dialog.findViewById(140672);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Pop-up ad"));
        // Exactly one impression is counted, and its request carries the popup parameter.
        assertEquals(1, server.hits("/track/imp?popup="));

        host.get().onBackPressed();
        // After closed, more events may follow as the next ad loads, so only the first three are
        // compared.
        runUntil(() -> events.contains("closed"));
        // (the next ad then loads in the background)
        assertEquals("[prepared, exposure, closed]", events.subList(0, 3).toString());
        assertFalse(dialog.isShowing());
        // The first back press went to the ad, so the activity is still open.
        assertFalse(host.get().isFinishing());
        // Back again, with no ad up, goes to the activity.
        host.get().onBackPressed();
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void clickIsCountedAndOpensTheLandingPage() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup();
        runUntil(() -> events.contains("exposure"));
        WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(140672);
        // Simulates a click by asking the WebView client about a landing URL that carries
        // clickFlag=zplay.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                server.baseUrl() + "landing?clickFlag=zplay"));
        // The click is expected to close the ad and to send a click request carrying the popup
        // parameter.
        runUntil(() -> events.contains("closed") && server.hits("/track/clk?popup=") > 0);
        assertEquals("[prepared, exposure, clicked, closed]", events.subList(0, 4).toString());
        Intent browser = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The landing page is opened as a VIEW intent whose URL now carries a popup parameter.
        assertTrue(browser.getDataString().startsWith(server.baseUrl() + "landing?popup="));
    }

    /** A redirect gives the new page its own 7.5 s: the first page's timeout no longer fails the ad. */
    @Test
    public void redirectedPageIsNotFailedByTheFirstPagesTimeout() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup();
        runUntil(() -> events.contains("exposure"));
        WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(140672);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The redirect starts 3 seconds after the first page and the looper then runs 5 more
        // seconds. That is 8 seconds after the first page, past its 7.5 s, but only 5 into the
        // redirect's own 7.5 s, so no failure may appear.
        client.onPageStarted(web, server.baseUrl() + "landing?popup=1", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        client.onPageStarted(web, server.baseUrl() + "landing?popup=2", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[prepared, exposure]", events.toString());
    }

    @Test
    public void delayedShowWaitsAndCanBeCancelled() throws Exception {
        showOnPrepared = false;
        host = Robolectric.buildActivity(Host.class).setup();
        runUntil(() -> events.contains("prepared"));
        Bcloth bcloth = host.get().bcloth;
        // A delayed show cancelled at once must leave nothing pending: 5 seconds later, prepared
        // is still the only event.
        bcloth.showBcloth(true);
        bcloth.cancelBclothDelayShown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[prepared]", events.toString());
        bcloth.showBcloth(true);
        // The second delayed show has not fired after 1 second but has after 4, so the delay lies
        // between 1 and 4 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[prepared]", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[prepared, exposure]", events.toString());
    }

    @Test
    public void noFillFailsPrepared() throws Exception {
        server.setNoFill(true);
        host = Robolectric.buildActivity(Host.class).setup();
        runUntil(() -> !events.isEmpty());
        // A no-fill answer ends the request in one failure callback carrying ERROR_NO_FILL.
        assertEquals("[failed ERROR_NO_FILL]", events.toString());
    }

    @Test
    public void noFillWithoutMessageFailsOnce() throws Exception {
        server.setNoFill(true);
        server.noFillMessage = null;
        host = Robolectric.buildActivity(Host.class).setup();
        runUntil(() -> !events.isEmpty());
        // The extra second shows that a no-fill answer without a message still gives one failure,
        // not two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[failed ERROR_NO_FILL]", events.toString());
    }
}
