package com.valtarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensTheScreenUnderTheAppCompatActionBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Maritime Terms", activity.getSupportActionBar().getTitle().toString());
        assertNotNull(activity.atw);
        assertNotNull(activity.tw);
    }
}
