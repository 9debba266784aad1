package com.valsato.app.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void tempActivityShowsItsLayout() {
        TempActivity activity = Robolectric.buildActivity(TempActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertEquals("layout/activity_temp_0", content.getChildAt(0).getTag());
    }
}
