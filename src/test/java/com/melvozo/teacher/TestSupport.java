package com.melvozo.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in and the launcher, logs in through LoginActivity, waits for posted and HTTP work. */
public class TestSupport {

    /** Idles the main looper until cond holds (at most 20 s); false if it never did. */
    public static boolean await(BooleanSupplier cond) {
        for (int i = 0; i < 800; i++) {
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

    /** Starts the backend stand-in with fresh data and returns that data (for a test to change a reply). */
    public static JSONObject startBackend() throws Exception {
        BackendServer.start();
        return backendData();
    }

    /** The backend stand-in's live data. */
    public static JSONObject backendData() throws Exception {
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JSONObject) db.get(null);
    }

    /** Starts the activity the manifest names as launcher, as the system does, with the given extras. */
    public static Activity launch(Intent extras) throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.melvozo.teacher");
        if (extras != null) intent.putExtras(extras);
        return start(intent);
    }

    /** Logs teacher 13800000001 in on LoginActivity and returns the Intent it starts (HomeActivity). */
    public static Intent login() throws Exception {
        return login(null);
    }

    /** The same on the LoginActivity that launch (an Intent that starts it, or null) starts. */
    public static Intent login(Intent launch) throws Exception {
        BackendServer.start();
        io.rong.imlib.ImCloud.reset(); // no messages or unread counts left from an earlier test
        DemoContext.mRongIMClient = null; // set again when this login's home screen connects
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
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

    /** Lays a view out on a 480x800 screen, so that a list's rows exist. */
    public static <T extends View> T laidOut(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        return v;
    }

    /** Clicks and runs what the click posted (ButterKnife's debounce takes one click until then). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity the given one starts (null if none within 20 s). */
    public static Intent nextStarted(final Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Types into the two fields of a screen and clicks its button. */
    public static void submit(Activity a, int field1, String text1, int field2, String text2, int button) {
        ((TextView) a.findViewById(field1)).setText(text1);
        ((TextView) a.findViewById(field2)).setText(text2);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(button).performClick();
    }

    /** The texts (or [hints] of empty fields) of the visible text views under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 || t.getHint() == null ? t.getText() : "[" + t.getHint() + "]";
            if (s.length() > 0) out.add(s.toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
