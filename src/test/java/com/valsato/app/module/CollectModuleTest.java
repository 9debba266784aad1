/*
 * Exercises CollectModule's stored favourites on the Robolectric application: saving with
 * deduplication, counting, existence checks, loading everything through the callback, and
 * deleting.
 */
package com.valsato.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valsato.app.entity.CollectDbEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

@RunWith(RobolectricTestRunner.class)
public class CollectModuleTest {

    /**
     * Both the art id and the title come from id, so picture(101) has the title "Sky 101" and an
     * image under /img/101.png.
     */
    private static CollectDbEntity picture(int id) {
        return new CollectDbEntity(id, 1, "Sky", "Sky " + id, "http://127.0.0.1/img/" + id + ".png", null);
    }

    @Test
    public void favouritesAreSavedRefreshedListedAndDeleted() throws Exception {
        CollectModule module = new CollectModule(RuntimeEnvironment.getApplication());
        final List<Object> loaded = new ArrayList<>();
        module.setCallback(new Action2<Integer, Object>() {
            @Override
            public void call(Integer code, Object data) {
                loaded.add(data);
            }
        });

        module.save(picture(101));
        // The short sleeps keep the saves a few milliseconds apart.
        Thread.sleep(5);
        module.save(picture(102));
        Thread.sleep(5);
        // Saving 101 again and then saving a default-constructed entity still leaves two stored
        // entries. The repeat adds no row, and neither does the empty entity.
        module.save(picture(101));
        module.save(new CollectDbEntity());
        assertEquals(2, module.count());
        assertTrue(module.isExist(picture(102)));

        module.loadAll();
        // loadAll reports through the callback via the main looper, so this loop idles the looper
        // for up to 5 seconds until data arrives.
        for (long end = System.currentTimeMillis() + 5000; loaded.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        List<CollectDbEntity> list = (List<CollectDbEntity>) loaded.get(0);
        assertEquals(2, list.size());
        // The loaded list has 101 first and 102 second.
        assertEquals(101, list.get(0).getArtId());
        assertEquals("Sky 102", list.get(1).getTitle());

        module.delete(picture(101));
        assertEquals(1, module.count());
        assertFalse(module.isExist(picture(101)));
    }
}
