/*
 * Exercises MainActivity's collect and more tabs through the MainScreenTest helpers startMain,
 * tab, clickRow and await. One ContentServer serves the whole class; the detail-favourite test
 * also starts its own AdStandInServer and binds AwClothEventService. Favourites are written
 * through CollectModule, either directly or by the detail screen's check box, and read back from
 * CollectViewModule.mData. Row positions in the recycler run one ahead of mData indices in the
 * cases shown here.
 */
package com.valsato.app.base;

import static com.valsato.app.base.MainScreenTest.await;
import static com.valsato.app.base.MainScreenTest.clickRow;
import static com.valsato.app.base.MainScreenTest.startMain;
import static com.valsato.app.base.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;

import com.rwz.basemode.util.SharePreUtil;
import com.valsato.app.R;
import com.valsato.app.activity.DetailActivity2;
import com.valsato.app.activity.MainActivity;
import com.valsato.app.databinding.DialogMsgBinding;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.entity.ItemEntity;
import com.valsato.app.entity.RecommendEntity;
import com.valsato.app.fragment.CollectFragment;
import com.valsato.app.fragment.MainFragment;
import com.valsato.app.fragment.MineFragment;
import com.valsato.app.module.CollectModule;
import com.valsato.app.viewModule.CollectViewModule;
import com.valsato.app.viewModule.MineViewModule;
import com.valsato.stub.ContentServer;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.stub.AdStandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** The collect tab's delete mode and the more tab's recommendations, cache and night mode. */
@RunWith(RobolectricTestRunner.class)
public class CollectMineTest {
    /**
     * Started once for the class; its base URL is set as the content base property for every test.
     */
    static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("valsato.content.base", server.base());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void deleteModeDeletesTheTickedFavourite() throws Exception {
        // Writes directly to the favourites store before MainActivity exists, so the tab finds
        // both rows on its first load.
        CollectModule db = new CollectModule(RuntimeEnvironment.getApplication());
        db.save(new CollectDbEntity(101, 1, "Sky", "Sky 1", "u1", "d1"));
        // The pause keeps the two saves apart in time, so 102, saved later, sorts first.
        Thread.sleep(5);
        db.save(new CollectDbEntity(102, 1, "Sky", "Sky 2", "u2", "d2"));
        MainActivity main = startMain();
        final BaseListFragment collect = tab(main, 2, CollectFragment.class);
        final CollectViewModule vm = (CollectViewModule) collect.viewModule;
        await(() -> vm.mData.size() == 2);
        assertEquals(102, ((CollectDbEntity) vm.mData.get(0)).getArtId());
        // The handle switches the tab into delete mode, shown by isDelStatus.
        collect.getView().findViewById(R.id.handle).performClick();
        assertTrue(vm.isDelStatus.get());
        // In delete mode, clicking row 1 ticks mData 0, id 102, so 101 is left after the delete.
        clickRow(collect.recyclerView, 1);
        assertEquals(1, vm.checkedCount.get());
        collect.getView().findViewById(R.id.del).performClick();
        // Idling commits the confirmation dialog fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("msgDialog");
        ((DialogMsgBinding) DataBindingUtil.getBinding(dialog.getView())).confirmButton.performClick();
        await(() -> vm.mData.size() == 1);
        assertEquals(101, ((CollectDbEntity) vm.mData.get(0)).getArtId());
        // count() checks the store itself, not only the list shown.
        assertEquals(1, db.count());
    }

    /** Favourites ticked in the detail screen show once each, newest first, when the collect tab first opens. */
    @Test
    public void favouritesTickedInDetailShowOnceInTheCollectTab() throws Exception {
        // The ad server and service binder are set up only here, for the full MainActivity and the
        // detail screens this test opens.
        AdStandInServer ads = new AdStandInServer(0);
        System.setProperty("zennorel.ad.baseUrl", ads.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AwClothEventService.class),
                Robolectric.setupService(AwClothEventService.class).onBind(null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        final BaseListFragment pick = tab(main, 0, MainFragment.class);
        await(() -> pick.viewModule.mData.size() == 23);
        int[] ids = new int[2];
        for (int i = 0; i < 2; i++) {
            // The item at mData 3+i is shown at row 4+i; its id is recorded before the click so
            // the order in the collect tab can be checked.
            ids[i] = ((ItemEntity) pick.viewModule.mData.get(3 + i)).getId();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            clickRow(pick.recyclerView, 4 + i);
            // The row click starts DetailActivity2; main is paused, the detail screen is built
            // from that started intent, its check box is ticked and it is backed out of and
            // destroyed, then main resumes, following the lifecycle of a real visit.
            controller.pause();
            ActivityController<DetailActivity2> detail = Robolectric.buildActivity(DetailActivity2.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ((ViewGroup) detail.get().findViewById(R.id.share).getParent()).getChildAt(0).performClick();
            detail.get().onBackPressed();
            detail.pause().stop().destroy();
            controller.resume();
        }
        // The collect tab opens only after both ticks, so this is its first load.
        final CollectViewModule vm = (CollectViewModule) tab(main, 2, CollectFragment.class).viewModule;
        await(() -> vm.mData.size() >= 2);
        // After two items arrive, the looper keeps running for one real second, so a repeated
        // insert would show as a third item before the size check.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, vm.mData.size());
        // Newest first: the second picture ticked comes first.
        assertEquals(ids[1], ((CollectDbEntity) vm.mData.get(0)).getArtId());
        assertEquals(ids[0], ((CollectDbEntity) vm.mData.get(1)).getArtId());
        ads.stop();
    }

    @Test
    public void handleWithoutFavouritesSaysNoCollected() throws Exception {
        final BaseListFragment collect = tab(startMain(), 2, CollectFragment.class);
        collect.getView().findViewById(R.id.handle).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_collected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreTabListsRecommendationsAndCleansCache() throws Exception {
        final BaseListFragment mine = tab(startMain(), 3, MineFragment.class);
        final MineViewModule vm = (MineViewModule) mine.viewModule;
        // Waits until the list grows past four items, then expects a recommendation at its end.
        await(() -> vm.mData.size() > 4);
        assertTrue(vm.mData.get(vm.mData.size() - 1) instanceof RecommendEntity);
        // Position 1 holds the item with both the clean-cache and night-mode controls.
        mine.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clean_cache).performClick();
        // cacheSize reads "0" as soon as the click returns.
        assertEquals("0", vm.cacheSize.get());
    }

    @Test
    public void nightModeIsStoredAndMainComesBack() throws Exception {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        final BaseListFragment mine = tab(main, 3, MineFragment.class);
        await(() -> mine.recyclerView.findViewHolderForAdapterPosition(1) != null);
        View header = mine.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The switch stores NIGHT_MODE under preferences named after app_name and sets the default
        // night mode.
        header.findViewById(R.id.night_switch).performClick();
        assertTrue(SharePreUtil.getBoolean(main.getString(R.string.app_name), main, "NIGHT_MODE"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Changing the default night mode recreates MainActivity; the controller's get() returns a
        // new instance once that has happened.
        await(() -> controller.get() != main);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated activity must rebuild its tab layout with all four tabs.
        assertEquals(4, ((ViewGroup) controller.get().findViewById(R.id.tab_layout)).getChildCount());
        // Resets the process-wide night mode so later tests start in day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
