/*
 * Checks that the app runs as ApplicationController and that each home button starts its own
 * screen.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The manifest makes the app's class ApplicationController, which the frame and app
        // screens use for their request queue.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationController);

        int[] buttons = {R.id.btnFrames, R.id.btnGallery, R.id.btnApps};
        Class<?>[] screens = {CategoryList1Activity.class, CategoryListActivity.class, AllAppsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each click queues one started intent, and this pops them in order, so index i
            // matches button i.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
