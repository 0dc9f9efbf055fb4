/*
 * Checks under Robolectric that App.getInstance is the running Application, and that App.over
 * finishes an activity registered through addActivity while leaving an unregistered one running.
 */
package com.melvozo.teacher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appIsTheApplicationAndOverFinishesTrackedActivities() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        Activity tracked = Robolectric.buildActivity(Activity.class).create().get();
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        App.getInstance().addActivity(tracked);

        App.over();

        assertTrue(tracked.isFinishing());
        // other was built the same way but never added, so its unfinished state shows that over
        // acts only on the registered activity.
        assertFalse(other.isFinishing());
    }
}
