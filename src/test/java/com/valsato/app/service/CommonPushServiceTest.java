/*
 * Follows a push message from CommonPushService to the web page it names. onMessage posts a
 * notification, and the notification's tap intent runs NotificationService, which starts
 * MainActivity. MainActivity, once built from that intent, opens BaseWebActivity with the page
 * from the message. A ContentServer is started for the test and its base URL is set before any of
 * this runs.
 */
package com.valsato.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.rwz.basemode.help.CheckHelp;
import com.valsato.app.activity.BaseWebActivity;
import com.valsato.app.activity.MainActivity;
import com.valsato.app.entity.WebEntity;
import com.valsato.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommonPushServiceTest {

    @Test
    public void jump2MessageNotifiesAndItsTapOpensTheWebPage() throws Exception {
        ContentServer server = ContentServer.start(0);
        System.setProperty("valsato.content.base", server.base());
        Application app = RuntimeEnvironment.getApplication();
        // The custom payload is a JSON object escaped so it sits inside the body as a JSON string
        // value; its jump field is 2.
        String custom = "{\\\"jump\\\":2,\\\"title\\\":\\\"Sky\\\",\\\"url\\\":\\\"http://127.0.0.1:1/page/sky\\\"}";
        String body = "{\"msg_id\":\"1\",\"display_type\":\"custom\",\"body\":{\"title\":\"New pictures\",\"text\":\"Sky\",\"custom\":\"" + custom + "\"}}";
        Robolectric.setupService(CommonPushService.class).onMessage(app, new Intent().putExtra("body", body));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New pictures", notification.extras.getString(Notification.EXTRA_TITLE));
        // The intent saved in the notification's pending intent is fed straight into
        // NotificationService instead of being sent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(NotificationService.class, tap).create().startCommand(0, 1);
        // the app is not running: MainActivity starts with the message and hands it to TurnHelp
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Advances the looper clock one second at a time until CheckHelp.checkTurnTime() passes,
        // then one second more, before MainActivity is built.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (!CheckHelp.checkTurnTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Building MainActivity from the saved intent hands it the message, and the next activity
        // it starts must be the web page.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        WebEntity page = web.getParcelableExtra("PARCELABLE_ENTITY");
        assertEquals("Sky", page.getTitle());
        // The page URL keeps the message's address but gains a query string, so only the prefix up
        // to "?" is checked.
        assertEquals(true, page.getContentUrl().startsWith("http://127.0.0.1:1/page/sky?"));
        server.stop();
    }
}
