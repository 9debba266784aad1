/*
 * Drives DetailActivity2 against a local ContentServer for pictures, pages and share data, and an
 * AdStandInServer for ads. Both servers start once per class, and their base URLs are reset as
 * system properties before each test. Each test opens picture 105 of category 1, then exercises
 * neighbour loading in the pager, full-screen toggling, the favourite check box, saving into the
 * image folder, or sharing to a platform or the system chooser. Answers arrive off the main
 * thread, so checks wait with until, and nextClick moves the clock past CheckHelp's click guard
 * before taps that must register.
 */
package com.valsato.app.activity;

import static com.valsato.app.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.rwz.basemode.dbadapter.SimpleViewAdapter;
import com.rwz.basemode.help.CheckHelp;
import com.rwz.basemode.util.safety.Encryption;
import com.rwz.libsdk.share.ShareUtil;
import com.valsato.app.R;
import com.valsato.app.config.Constance;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.entity.IDetailEntity;
import com.valsato.app.module.CollectModule;
import com.valsato.stub.ContentServer;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.stub.AdStandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class DetailActivity2Test {
    /**
     * Shared by every test; base() gives the prefix that picture, page and share URLs are built
     * from.
     */
    private static ContentServer server;
    private static AdStandInServer ads;

    @BeforeClass
    public static void startServers() throws Exception {
        // Started with port 0, and each test reads the real address back through base();
        // stopServers shuts both servers down.
        server = ContentServer.start(0);
        ads = new AdStandInServer(0);
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        ads.stop();
    }

    @Before
    public void setUp() {
        // Set before each test, not once per class, so a test that repoints the content base
        // mid-run cannot leave a bad value for the next one.
        System.setProperty("valsato.content.base", server.base());
        System.setProperty("zennorel.ad.baseUrl", ads.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Answers bindService for the AwClothEventService component with the binder of a
        // Robolectric-built instance of that service, so the bind is served in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AwClothEventService.class),
                Robolectric.setupService(AwClothEventService.class).onBind(null));
    }

    /** Picture 5 of category 1 ("Sky", 26 pictures: ids 101..126) as a list item opens it. */
    private DetailActivity2 open(String downUrl) {
        // The picture URL on the local server; downUrl becomes the entity's download URL, so
        // passing null exercises the no-URL path.
        String img = server.base() + "/img/105.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity2.class)
                .putExtra("PARCELABLE_ENTITY", new CollectDbEntity(105, 1, "Sky", "Sky 5", img, downUrl));
        // setup() takes the activity through create, start and resume, so the pager and its first
        // page exist before the test touches them.
        return Robolectric.buildActivity(DetailActivity2.class, intent).setup().get();
    }

    /** Runs the clock past the fast-click guard (its last click may come from an earlier test). */
    private static void nextClick() {
        // Advances one simulated second per pass until CheckHelp.checkClickTime() accepts a click;
        // the second after the loop leaves a gap between that probe and the caller's tap.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (!CheckHelp.checkClickTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsPictureAndLoadsNeighboursAsThePagerMoves() throws Exception {
        DetailActivity2 activity = open(null);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Child 0 is the PhotoView built from the intent's entity, and it already has a drawable
        // before any list answer arrives.
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
        assertNotNull(((PhotoView) pager.getChildAt(0)).getDrawable());
        // first load: 4 pictures before it, 20 after, positioned on it
        until(() -> pager.getAdapter().getCount() == 25);
        @SuppressWarnings("unchecked")
        SimpleViewAdapter<IDetailEntity> adapter = (SimpleViewAdapter<IDetailEntity>) pager.getAdapter();
        // Ids 101..125 fill indices 0..24, so the current item must map back to id 105.
        assertEquals(105, adapter.getData(pager.getCurrentItem()).getId());
        // Index 23 holds id 124, near the end of the 25 loaded; moving there loads the next page,
        // and the only id left in the category is 126, giving a count of 26.
        pager.setCurrentItem(23);
        until(() -> pager.getAdapter().getCount() == 26);
        assertEquals(126, adapter.getLastItem().getId());
    }

    @Test
    public void tapEntersAndLeavesFullScreen() throws Exception {
        DetailActivity2 activity = open(null);
        // The share button's parent is the bar that full-screen mode hides and shows again.
        View bar = (View) activity.findViewById(R.id.share).getParent();
        View photo = ((ViewGroup) activity.findViewById(R.id.view_pager)).getChildAt(0);
        // nextClick comes before each tap so the guard does not drop it, and after each tap so the
        // looper applies its effects before the assertions.
        nextClick();
        photo.performClick();
        nextClick();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, bar.getVisibility());
        photo.performClick();
        nextClick();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void checkBoxSavesAndRemovesTheFavourite() throws Exception {
        DetailActivity2 activity = open(null);
        // The favourite check box is the first child of the bar holding the share button.
        View box = ((ViewGroup) activity.findViewById(R.id.share).getParent()).getChildAt(0);
        // A separate CollectModule queries the favourites apart from the activity, so each
        // assertion sees what the check box stored.
        CollectModule module = new CollectModule(activity);
        CollectDbEntity entity = activity.getIntent().getParcelableExtra("PARCELABLE_ENTITY");
        nextClick();
        box.performClick();
        assertTrue(module.isExist(entity));
        nextClick();
        box.performClick();
        assertFalse(module.isExist(entity));
    }

    @Test
    public void downloadWithoutUrlSaysSo() {
        DetailActivity2 activity = open(null);
        // open(null) gives the entity no download URL, so this click should only raise the
        // download_null toast.
        activity.findViewById(R.id.download).performClick();
        assertEquals(activity.getString(R.string.download_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesThePictureIntoTheImageFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage write access and reports a connected Wi-Fi network, so the download runs
        // under both conditions.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // FileDownloader's service runs in this process: hand its binder to bindService
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(bind));
        // The download URL is the picture's own URL, so the saved file name is derived from it.
        final String url = server.base() + "/img/105.png";
        DetailActivity2 activity = open(url);
        activity.findViewById(R.id.download).performClick();
        // The saved name is the MD5 of the download URL plus ".png" inside
        // Constance.PATH.IMAGE_DIR; the test derives the same name to find the file.
        final String saved = Constance.PATH.IMAGE_DIR + Encryption.encodeMD5ToString(url) + ".png";
        // Waits first for bytes on disk and then for the toast that ends with the saved path.
        until(() -> new File(saved).length() > 0);
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(saved));
        // The last broadcast must be the media-scanner request for the saved file's URI.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(saved)), scan.getData());
        // the next picture saves to a file of its own
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The list must be loaded before moving; one past the current item (105) is 106.
        until(() -> pager.getAdapter().getCount() == 25);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // Keeps the second download tap clear of the guard after the first.
        nextClick();
        activity.findViewById(R.id.download).performClick();
        // A different URL gives a different MD5, so picture 106 must appear as its own file beside
        // 105's.
        final String next = Constance.PATH.IMAGE_DIR + Encryption.encodeMD5ToString(server.base() + "/img/106.png") + ".png";
        until(() -> new File(next).length() > 0);
    }

    /** Opens the share dialog from the detail screen and taps one of its choices. */
    private static DetailActivity2 share(DetailActivity2 activity, int choice) {
        // The share click adds the dialog fragment; idling the looper commits that transaction so
        // findFragmentByTag can find it.
        activity.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share_dialog");
        // choice is a view id inside the dialog, such as R.id.wei_xin, R.id.qq or R.id.more.
        dialog.getView().findViewById(choice).performClick();
        return activity;
    }

    @Test
    public void shareToAPlatformSendsTheStandInsTitleAndUrl() throws Exception {
        share(open(null), R.id.wei_xin);
        // The platform object records its last share params; the test polls them until the share
        // has gone out.
        final Platform wechat = ShareSDK.getPlatform(ShareUtil.WECHAT);
        until(() -> wechat.getLastShareParams() != null);
        assertEquals("Sky 5", wechat.getLastShareParams().getTitle());
        // The URL is the server's page for picture 105, built from the same base as the picture.
        assertEquals(server.base() + "/page/img105", wechat.getLastShareParams().getUrl());
    }

    @Test
    public void shareAfterAFailedShareDataRequestAsksForItAgain() throws Exception {
        // Picture 107 is opened with no download URL, so the share data is requested for 107.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity2.class)
                .putExtra("PARCELABLE_ENTITY", new CollectDbEntity(107, 1, "Sky", "Sky 7", server.base() + "/img/107.png", null));
        DetailActivity2 activity = Robolectric.buildActivity(DetailActivity2.class, intent).setup().get();
        // Repointed after setup, so only the share click's request goes to port 1 on the loopback;
        // the snackbar that follows is taken as the sign that the request failed.
        System.setProperty("valsato.content.base", "http://127.0.0.1:1");
        activity.findViewById(R.id.share).performClick();
        final View root = activity.getWindow().getDecorView();
        until(() -> root.findViewById(R.id.snackbar_text) != null);
        // Restored before the QQ tap, so asking for the share data again reaches the working
        // server and the QQ params carry the title "Sky 7".
        System.setProperty("valsato.content.base", server.base());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share_dialog")).getView().findViewById(R.id.qq).performClick();
        final Platform qq = ShareSDK.getPlatform(ShareUtil.QQ);
        until(() -> qq.getLastShareParams() != null);
        assertEquals("Sky 7", qq.getLastShareParams().getTitle());
    }

    @Test
    public void shareMoreOpensTheSystemChooserWithShareMoreText() throws Exception {
        final DetailActivity2 activity = share(open(null), R.id.more);
        // A one-element array lets the lambda keep the intent it found, since
        // getNextStartedActivity removes each intent it returns.
        final Intent[] chooser = new Intent[1];
        until(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // share_more is formatted with the title first and the page URL second, here "Sky 5" and
        // the server's /page/img105.
        assertEquals(String.format(activity.getString(R.string.share_more), "Sky 5", server.base() + "/page/img105"),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
