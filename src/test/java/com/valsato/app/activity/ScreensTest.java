/*
 * Checks four screens, each in one pass: that TempActivity inflates its layout, and that
 * InstallTempActivity hands an APK path to the installer through a content URI and then finishes.
 * It also checks that ImgBrowseActivity shows a PNG read from a path with its proportions kept,
 * and that MainActivity closes only on a second back press. File paths reach the activities
 * through the STRING extra.
 */
package com.valsato.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void tempActivityShowsItsLayout() {
        TempActivity activity = Robolectric.buildActivity(TempActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Data binding tags a layout's root view as "layout/<name>_0", so this tag shows that
        // activity_temp was inflated.
        assertEquals("layout/activity_temp_0", content.getChildAt(0).getTag());
    }

    @Test
    public void installTempActivityOpensTheInstallerForTheApkAndCloses() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk");
        // Creates the file, empty, so the path handed to the activity exists.
        new FileOutputStream(apk).close();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InstallTempActivity.class).putExtra("STRING", apk.getPath());
        InstallTempActivity activity = Robolectric.buildActivity(InstallTempActivity.class, start).setup().get();

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.valsato.app.fileprovider/files/update.apk", install.getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imgBrowseActivityShowsThePictureAtThePath() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        FileOutputStream out = new FileOutputStream(png);
        // A 40 by 30 bitmap gives the file a 4:3 ratio, which the final assertion checks the
        // drawable keeps.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImgBrowseActivity.class).putExtra("STRING", png.getPath());
        ActivityController<ImgBrowseActivity> controller = Robolectric.buildActivity(ImgBrowseActivity.class, start).setup();

        PhotoView photoView = (PhotoView) controller.get().findViewById(com.valsato.app.R.id.img);
        Drawable picture = null;
        // The drawable is set asynchronously, so the looper is idled and the view polled up to 250
        // times, about 20 ms apart, roughly five seconds in all.
        for (int i = 0; i < 250 && picture == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            picture = photoView.getDrawable();
            if (picture == null) Thread.sleep(20);
        }
        assertNotNull(picture);
        // fitted into the view, with the file's 4:3 proportions
        assertEquals(picture.getIntrinsicWidth() * 3, picture.getIntrinsicHeight() * 4);
    }

    @Test
    public void mainActivityClosesOnlyOnASecondBackPress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first press only shows the prompt toast and leaves the activity running.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
