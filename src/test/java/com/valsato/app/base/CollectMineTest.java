package com.valsato.app.base;

import static com.valsato.app.base.MainScreenTest.await;
import static com.valsato.app.base.MainScreenTest.clickRow;
import static com.valsato.app.base.MainScreenTest.startMain;
import static com.valsato.app.base.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;

import com.rwz.basemode.util.SharePreUtil;
import com.valsato.app.R;
import com.valsato.app.activity.MainActivity;
import com.valsato.app.databinding.DialogMsgBinding;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.entity.RecommendEntity;
import com.valsato.app.fragment.CollectFragment;
import com.valsato.app.fragment.MineFragment;
import com.valsato.app.module.CollectModule;
import com.valsato.app.viewModule.CollectViewModule;
import com.valsato.app.viewModule.MineViewModule;
import com.valsato.stub.ContentServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The collect tab's delete mode and the more tab's recommendations, cache and night mode. */
@RunWith(RobolectricTestRunner.class)
public class CollectMineTest {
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
        CollectModule db = new CollectModule(RuntimeEnvironment.getApplication());
        db.save2(new CollectDbEntity(101, 1, "Sky", "Sky 1", "u1", "d1"));
        Thread.sleep(5);
        db.save2(new CollectDbEntity(102, 1, "Sky", "Sky 2", "u2", "d2"));
        MainActivity main = startMain();
        final BaseListFragment collect = tab(main, 2, CollectFragment.class);
        final CollectViewModule vm = (CollectViewModule) collect.viewModule;
        await(() -> vm.mData.size() == 2);
        assertEquals(102, ((CollectDbEntity) vm.mData.get(0)).getArtId());
        collect.getView().findViewById(R.id.handle).performClick();
        assertTrue(vm.isDelStatus.get());
        clickRow(collect.recyclerView, 1);
        assertEquals(1, vm.checkedCount.get());
        collect.getView().findViewById(R.id.del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("msgDialog");
        ((DialogMsgBinding) DataBindingUtil.getBinding(dialog.getView())).confirmButton.performClick();
        await(() -> vm.mData.size() == 1);
        assertEquals(101, ((CollectDbEntity) vm.mData.get(0)).getArtId());
        assertEquals(1, db.count());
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
        await(() -> vm.mData.size() > 4);
        assertTrue(vm.mData.get(vm.mData.size() - 1) instanceof RecommendEntity);
        mine.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clean_cache).performClick();
        assertEquals("0", vm.cacheSize.get());
    }

    @Test
    public void nightModeIsStoredAndMainComesBack() throws Exception {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        final BaseListFragment mine = tab(main, 3, MineFragment.class);
        await(() -> mine.recyclerView.findViewHolderForAdapterPosition(1) != null);
        View header = mine.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        header.findViewById(R.id.night_switch).performClick();
        assertTrue(SharePreUtil.getBoolean(main.getString(R.string.app_name), main, "NIGHT_MODE"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        await(() -> controller.get() != main);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((ViewGroup) controller.get().findViewById(R.id.tab_layout)).getChildCount());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
