/*
 * Checks UpdateVersionDialog against a ContentServer started for this one test. The dialog fetches
 * the version data itself and binds it into its layout, and its update button starts a
 * FileDownloader task. A global FileDownloadMonitor records each task whose request starts.
 * tearDown releases the monitor and stops the server, so neither carries over into later tests.
 */
package com.valsato.app.dialog;

import static com.valsato.app.Until.until;
import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.valsato.app.activity.TempActivity;
import com.valsato.app.config.Constance;
import com.valsato.app.databinding.DialogUpdateVersionBinding;
import com.valsato.stub.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionDialogTest {
    private ContentServer server;

    @After
    public void tearDown() {
        FileDownloadMonitor.releaseGlobalMonitor();
        server.stop();
    }

    /** The More tab's path: the dialog asks the stand-in itself; confirm downloads the APK. */
    @Test
    public void showsTheNewVersionAndConfirmStartsTheApkDownload() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("valsato.content.base", server.base());
        final List<BaseDownloadTask> started = new ArrayList<>();
        FileDownloadMonitor.setGlobalMonitor(new FileDownloadMonitor.IMonitor() {
            public void onRequestStart(int count, boolean serial, FileDownloadListener l) {
            }

            // Only the per-task start callback records anything; the other monitor methods are
            // left empty.
            public void onRequestStart(BaseDownloadTask task) {
                started.add(task);
            }

            public void onTaskBegin(BaseDownloadTask task) {
            }

            public void onTaskStarted(BaseDownloadTask task) {
            }

            public void onTaskOver(BaseDownloadTask task) {
            }
        });
        AppCompatActivity activity = Robolectric.buildActivity(TempActivity.class).setup().get();
        UpdateVersionDialog dialog = new UpdateVersionDialog();
        dialog.show(activity.getSupportFragmentManager(), "UpdateVersionDialog");
        // A one-element array lets the lambda below store the binding it finds, since a lambda can
        // only capture effectively final locals.
        final DialogUpdateVersionBinding[] binding = new DialogUpdateVersionBinding[1];
        // Polls until the view exists and the message shows the loaded notes. The binding is
        // reassigned on every check that finds a view, so the last one is the one that passed.
        until(() -> dialog.getView() != null
                && (binding[0] = DataBindingUtil.getBinding(dialog.getView())).messageView.getText().toString().startsWith("1. Faster"));
        assertEquals("V1.1", binding[0].titleView.getText().toString());

        binding[0].updateButton.performClick();
        // The download must start inside the click itself, because no looper runs between the
        // click and this check.
        assertEquals(1, started.size());
        assertEquals(server.base() + "/apk/app.apk", started.get(0).getUrl());
        assertEquals(Constance.PATH.APK_FILE, started.get(0).getPath());
    }
}
