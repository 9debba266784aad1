/*
 * Checks that BaseWebActivity loads the URL of the WebEntity passed under the PARCELABLE_ENTITY
 * extra into its WebView. It also checks that a download started from the page is queued with the
 * system DownloadManager under that entity's title. A second case starts the activity with no
 * extra and expects the WebView to have loaded no URL.
 */
package com.valsato.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.valsato.app.R;
import com.valsato.app.entity.WebEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Test
    public void loadsTheUrlAndEnqueuesAPageDownloadWithItsTitle() {
        // Granted before launch so the activity has storage write permission when the download
        // listener fires.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("PARCELABLE_ENTITY", new WebEntity("Feedback", "http://127.0.0.1:1/page/feedback"));
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view));
        assertEquals("http://127.0.0.1:1/page/feedback", web.getLastLoadedUrl());

        // Calls the listener the activity set on the WebView directly, as the page would for an
        // APK link; the arguments are URL, user agent, content disposition, MIME type and content
        // length.
        web.getDownloadListener().onDownloadStart("http://127.0.0.1:1/apk/game.apk", "", "", "application/vnd.android.package-archive", 10);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        // The request's title comes from the entity, "Feedback", not from the downloaded URL.
        assertEquals("Feedback", shadowOf(shadow.getRequest(0)).getTitle().toString());
    }

    @Test
    public void opensWithoutAWebEntityAndLoadsNothing() {
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class).setup().get();
        assertEquals(null, shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
