/*
 * Robolectric tests that start the backend through TestSupport and launch the app's launcher
 * activity. The first test checks that the launcher is LoginActivity with its login title. The
 * second logs in once, ends the app with App.over and launches again, to show that the stored
 * auto-login user only pre-fills the login form and does not skip to HomeActivity.
 */
package com.melvozo.teacher.main.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: App and the launcher with the backend stand-in up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** README: prints what the login screen shows. */
    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        TestSupport.startBackend();
        Activity login = TestSupport.launch(null);

        // The printed list of texts is only output; the assertions below do not depend on it.
        System.out.println("Login screen shows: " + TestSupport.texts(login.getWindow().getDecorView()));
        assertTrue(login instanceof LoginActivity);
        assertEquals("登录", ((TextView) login.findViewById(R.id.headbar_title)).getText().toString());
    }

    /** The launcher never skips the login screen: it fills in the last phone and waits for the password. */
    @Test
    public void teacherWhoLoggedInBeforeWithAutoLoginGetsThePhoneFilledIn() throws Exception {
        TestSupport.startBackend();
        Activity first = TestSupport.launch(null);
        TestSupport.submit(first, R.id.et_phone, "13800000001", R.id.et_password, "123456", R.id.submit);
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(first).getComponent().getClassName());
        assertTrue(UserManager.getCurUser("college").isAuto_login());
        // App.over ends the first session, but the user record written by the login has to outlast
        // it for the relaunch to read the phone back.
        App.over();

        Activity again = TestSupport.launch(null);

        // The stored phone comes back in groups of three, four and four digits, so the expected
        // text has spaces that the typed value did not have.
        assertEquals("138 0000 0001", ((TextView) again.findViewById(R.id.et_phone)).getText().toString());
        assertTrue(again.findViewById(R.id.et_password).isFocused());
        // Null means the relaunch started no activity at all, even though the stored user has
        // auto_login set.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
