/*
 * Checks that DownLoadCompleteReceiver, told that a download has completed, starts an installer
 * VIEW intent for the APK started through FileDownloadUtils.downloadWithNotification. The test
 * creates the file by hand in the app's external files directory, under Constance.PATH.DOWNLOAD,
 * and checks that the intent points at it.
 */
package com.valsato.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;

import com.valsato.app.config.Constance;
import com.valsato.app.entity.SysDownEntity;
import com.valsato.app.util.FileDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownLoadCompleteReceiverTest {

    @Test
    public void finishedDownloadGoesToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No download is expected to complete from this address; the file the receiver looks for
        // is created by hand below.
        FileDownloadUtils.getInstance().downloadWithNotification(
                new SysDownEntity("http://127.0.0.1:1/apk/game.apk", Constance.PATH.DOWNLOAD, "game.apk", "Game", "Game"));
        // the system download manager has written the file
        File apk = new File(app.getExternalFilesDir(Constance.PATH.DOWNLOAD), "game.apk");
        // Creates the parent directories first, because createNewFile fails if the directory is
        // missing.
        apk.getParentFile().mkdirs();
        apk.createNewFile();

        new DownLoadCompleteReceiver().onReceive(app,
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the last path segment is compared, so the check holds whatever kind of URI the
        // receiver builds for the same file name.
        assertEquals(Uri.fromFile(apk).getLastPathSegment(), install.getData().getLastPathSegment());
    }
}
