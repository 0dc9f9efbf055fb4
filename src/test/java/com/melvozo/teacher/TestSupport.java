package com.melvozo.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in, logs in through LoginActivity, waits for posted and HTTP work. */
public class TestSupport {

    /** Idles the main looper until cond holds (at most 5 s); false if it never did. */
    public static boolean await(BooleanSupplier cond) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Logs teacher 13800000001 in on LoginActivity and returns the Intent it starts (HomeActivity). */
    public static Intent login() throws Exception {
        BackendServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.submit).performClick();
        final Intent[] started = new Intent[1];
        if (!await(() -> (started[0] = nextStarted()) != null && started[0].getComponent().getClassName().endsWith("HomeActivity")))
            throw new AssertionError("login did not open HomeActivity");
        return started[0];
    }

    /** Starts the activity an Intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
