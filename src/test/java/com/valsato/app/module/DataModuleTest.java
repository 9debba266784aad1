/*
 * Tests DataModule's network loads against one ContentServer shared by the whole class. setUp
 * points valsato.content.base at that server before each test and turns every callback into a
 * {code, data} pair in results. next() drains the main looper until a pair arrives, then removes
 * it, so each load is matched with the callbacks in the order they arrive. A successful load
 * reports a request-specific code with the parsed entity. A failed load reports -1, with that
 * request's code as the data.
 */
package com.valsato.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valsato.app.entity.ClassifyData;
import com.valsato.app.entity.ClassifyEntity;
import com.valsato.app.entity.MainData;
import com.valsato.app.entity.MoreData;
import com.valsato.app.entity.UpdateVersionEntity;
import com.valsato.app.net.BaseDataCallBack;
import com.rwz.libsdk.share.ShareEntity;
import com.valsato.stub.ContentServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

@RunWith(RobolectricTestRunner.class)
public class DataModuleTest {
    private static ContentServer server;
    /**
     * Filled by the callbacks and consumed from the front by next().
     */
    private final List<Object[]> results = new ArrayList<>();
    private DataModule module;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Reset before each test, because some tests point it at another server or at an
        // unreachable address.
        System.setProperty("valsato.content.base", server.base());
        module = new DataModule(RuntimeEnvironment.getApplication());
        module.setCallback(new Action2<Integer, Object>() {
            @Override
            public void call(Integer code, Object data) {
                results.add(new Object[]{code, data});
            }
        });
    }

    /** Runs the main looper until the module reports; returns {code, data}. */
    private Object[] next() throws InterruptedException {
        // Idles the main looper for at most 10 seconds, sleeping 5 ms between rounds so work on
        // other threads can progress.
        for (long end = System.currentTimeMillis() + 10000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no callback", !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void mainPageIsPaged() throws Exception {
        // Page 1 carries 4 categories, 2 ads and 20 list items, and its image URLs start at the
        // server's base.
        module.loadMainPage(1);
        Object[] r = next();
        assertEquals(4, r[0]);
        MainData first = (MainData) r[1];
        assertEquals(4, first.getCategory().size());
        assertEquals(2, first.getAds().size());
        assertEquals(20, first.getListArr().size());
        assertTrue(first.getListArr().get(0).getImageUrl().startsWith(server.base() + "/img/"));

        // Page 3 has no category section and holds only 14 items.
        module.loadMainPage(3);
        MainData third = (MainData) next()[1];
        assertNull(third.getCategory());
        assertEquals(14, third.getListArr().size());
    }

    @Test
    public void classificationAndCategoryList() throws Exception {
        module.loadClassification();
        Object[] r = next();
        assertEquals(8, r[0]);
        assertEquals("Sea", ((MainData) r[1]).getCategory().get(1).getTitle());

        // Category 2 of section 1 gives 13 entries with an ad entry first. The last entry has id
        // 212, and its favourite entity has type 2.
        module.loadCategoryList(1, 2);
        r = next();
        assertEquals(16, r[0]);
        List<ClassifyEntity> list = (List<ClassifyEntity>) r[1];
        assertTrue(list.get(0).isAdsType());
        assertEquals(13, list.size());
        assertEquals(212, list.get(12).getId());
        assertEquals(2, list.get(12).getCollectDbEntity().getType());
    }

    @Test
    public void prevNextAroundThePicture() throws Exception {
        // Around picture 105 the answer splits into 4 earlier pictures ending with 104 and 20
        // later ones starting at 106.
        module.loadPrevNext(1, 105, 0);
        Object[] r = next();
        assertEquals(32, r[0]);
        ClassifyData data = (ClassifyData) r[1];
        assertEquals(4, data.getPrev().size());
        assertEquals(104, data.getPrev().get(3).getId());
        assertEquals(20, data.getNext().size());
        assertEquals(106, data.getNext().get(0).getId());
    }

    @Test
    public void recommendVersionAndShare() throws Exception {
        module.loadRecommend();
        Object[] r = next();
        assertEquals(1, r[0]);
        assertEquals("Notes", ((MoreData) r[1]).getRecommend().get(1).getRecommendName());

        module.loadVersion();
        r = next();
        assertEquals(2, r[0]);
        assertTrue(((UpdateVersionEntity) r[1]).isResult());

        // share reports through its own BaseDataCallBack, not the module callback. The test tags
        // its result "share" so that next() returns it like any other result.
        module.share(203, 1, new BaseDataCallBack<ShareEntity>(ShareEntity.class) {
            @Override
            public void onSuccess(ShareEntity share, int id) {
                results.add(new Object[]{"share", share});
            }
        });
        assertEquals("Look at this picture: Sea 3", ((ShareEntity) next()[1]).getText());
    }

    @Test
    public void serverErrorGivesMinusOneWithTheCode() throws Exception {
        // Category 99 is expected to fail on the server side, so the callback gives -1 with 16,
        // the category-list code, as data.
        module.loadCategoryList(1, 99);
        Object[] r = next();
        assertEquals(-1, r[0]);
        assertEquals(16, r[1]);
    }

    @Test
    public void answerThatDoesNotFitTheEntityGivesMinusOne() throws Exception {
        // A temporary data directory holds a version.json whose name field is an object, an answer
        // that the version entity fails to parse.
        File data = Files.createTempDirectory("content").toFile();
        Files.write(new File(data, "version.json").toPath(), "{\"versionCode\": 9, \"name\": {}}".getBytes());
        System.setProperty("valsato.content.data", data.getPath());
        ContentServer misfit = ContentServer.start(0);
        // Cleared right after the start so the directory does not reach servers started later in
        // the run.
        System.clearProperty("valsato.content.data");
        System.setProperty("valsato.content.base", misfit.base());
        module.loadVersion();
        Object[] r = next();
        // Stopped before the assertions so that a failing check does not leave the server running.
        misfit.stop();
        assertEquals(-1, r[0]);
        assertEquals(2, r[1]);
    }

    @Test
    public void unreachableServerFallsBackToTheCachedAnswer() throws Exception {
        // This first successful load of picture 302 in category 3 is what lets the same request
        // answer later without the server.
        module.loadPrevNext(3, 302, 1);
        assertEquals(32, next()[0]);

        // Nothing is expected to listen here, so the following requests fail to connect.
        System.setProperty("valsato.content.base", "http://127.0.0.1:1");
        module.loadPrevNext(3, 302, 1);
        Object[] r = next();
        assertEquals(32, r[0]);
        assertEquals(301, ((ClassifyData) r[1]).getPrev().get(0).getId());

        // Picture 303 was never loaded, so there is no cached answer, and the failure reaches the
        // callback as -1 with 32.
        module.loadPrevNext(3, 303, 1);
        r = next();
        assertEquals(-1, r[0]);
        assertEquals(32, r[1]);
    }
}
