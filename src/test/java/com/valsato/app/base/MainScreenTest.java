/*
 * Drives MainActivity end to end under Robolectric against a local ContentServer, whose base URL
 * goes into the valsato.content.base system property before any activity is built. The helper
 * await polls a condition while draining the main looper, so loads that report back on the main
 * thread can finish. tab switches the ViewPager and finds the page's fragment by exact class.
 * clickRow waits until the RecyclerView has bound a row before clicking it. The tests read each
 * fragment's viewModule.mData list directly to check page sizes and item types.
 */
package com.valsato.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valsato.app.R;
import com.valsato.app.activity.DetailActivity2;
import com.valsato.app.activity.MainActivity;
import com.valsato.app.activity.SimpleListActivity;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.entity.ItemEntity;
import com.valsato.app.entity.MADEntity;
import com.valsato.app.entity.SimpleFragmentEntity;
import com.valsato.app.entity.WrapList;
import com.valsato.app.fragment.MainFragment;
import com.valsato.app.fragment.SimpleListFragment;
import com.valsato.stub.ContentServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The main screen's tabs, the pick list with paging, classify -> category list -> detail. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Shared by every test in the class: started once in startServer and stopped once in
     * stopServer.
     */
    static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; the real address is read back through base().
        server = ContentServer.start(0);
        // Set before any activity exists, so every load in these tests goes to this server.
        System.setProperty("valsato.content.base", server.base());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls every 10 ms for at most 10 seconds. The deadline is checked before each idle, so a
        // condition that never holds fails with "timed out" instead of hanging.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper, where the results of background loads are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows tab i and returns its fragment. */
    static BaseListFragment tab(MainActivity main, int i, Class<?> type) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(i);
        // Idling lets the pager attach the page's fragment before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Uses an exact class match, not instanceof, so a subclass of the wanted type is not
            // picked.
            if (f.getClass() == type) {
                return (BaseListFragment) f;
            }
        }
        throw new AssertionError("no tab " + i);
    }

    static void clickRow(final RecyclerView rv, final int position) throws Exception {
        // The view holder stays null until that adapter position has been laid out, so the click
        // has to wait for layout.
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsFourTabs() {
        ViewGroup tabs = (ViewGroup) startMain().findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getChildCount());
    }

    @Test
    public void pickTabListsFirstPageAndLoadsMore() throws Exception {
        final BaseListFragment pick = tab(startMain(), 0, MainFragment.class);
        await(() -> pick.viewModule.mData.size() == 23);
        assertTrue(pick.viewModule.mData.get(0) instanceof WrapList);
        assertTrue(pick.viewModule.mData.get(2) instanceof MADEntity);
        assertTrue(pick.viewModule.mData.get(3) instanceof ItemEntity);
        // Scrolling to the last adapter item and then reporting SCROLL_STATE_IDLE asks for the
        // next page. The list grows from 23 to 43 entries, so 20 are appended.
        pick.recyclerView.scrollToPosition(pick.recyclerView.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pick.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> pick.viewModule.mData.size() == 43);
    }

    @Test
    public void categoryOpensItsListAndPictureOpensDetail() throws Exception {
        MainActivity main = startMain();
        final BaseListFragment classify = tab(main, 1, SimpleListFragment.class);
        // The classify list holds 6 entries. Clicking row 1 must open SimpleListActivity with a
        // category of type 2.
        await(() -> classify.viewModule.mData.size() == 6);
        clickRow(classify.recyclerView, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleListActivity.class.getName(), intent.getComponent().getClassName());
        SimpleFragmentEntity category = intent.getParcelableExtra("PARCELABLE_ENTITY");
        assertEquals(2, category.getType());

        // Building the activity from the captured intent hands it the same PARCELABLE_ENTITY
        // extra.
        final SimpleListActivity list = Robolectric.buildActivity(SimpleListActivity.class, intent).setup().get();
        await(() -> list.viewModule.mData.size() == 21);
        ItemEntity picture = (ItemEntity) list.viewModule.mData.get(1);
        assertEquals(category.getId(), picture.getCategoryId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Adapter position 2 holds the picture at mData index 1, as the artId check on the detail
        // intent shows.
        clickRow(list.recyclerView, 2);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals(picture.getId(), ((CollectDbEntity) detail.getParcelableExtra("PARCELABLE_ENTITY")).getArtId());
    }

    @Test
    public void reselectingTabRefreshesIt() throws Exception {
        MainActivity main = startMain();
        final BaseListFragment pick = tab(main, 0, MainFragment.class);
        await(() -> pick.viewModule.mData.size() == 23);
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        assertTrue(pick.recyclerView.isRefreshing());
        // The refresh is done when the indicator is off and the list again holds 23 entries, so
        // the refresh replaced the page rather than appending to it.
        await(() -> !pick.recyclerView.isRefreshing() && pick.viewModule.mData.size() == 23);
    }
}
