/*
 * Robolectric tests for login, choosing between accounts and password reset, with BackendServer
 * started before each test. submit fills the two text fields edit1 and edit2 on any of these
 * screens, taps the given button and then idles the main looper for one second. login and await
 * are also used by MainScreensTest, so its tests begin from a real login. The cases are input
 * validation, a single-account login that opens the main screen, a two-account login that goes
 * through ChooseUserActivity, and an SMS-code reset after which only the new password works.
 */
package com.melvozo.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.rong.imlib.ImCloud;
import io.rong.message.TextMessage;

/** The other version's login (N1) and password reset (N2), run against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginTest {

    /**
     * The main screen's class name, compared with the component of a started intent.
     */
    static final String MAIN = "com.melvozo.teacher.ui.activity.MainActivity";

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    public static void await(BooleanSupplier done) {
        // The failure message is the latest toast, or "null" if none showed, so a timed-out wait
        // reports the error the screen displayed.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), TestSupport.await(done));
    }

    /** Fills both fields, taps the button and lets the click guards run out. */
    static void submit(Activity a, int button, String first, String second) {
        ((TextView) a.findViewById(R.id.edit1)).setText(first);
        ((TextView) a.findViewById(R.id.edit2)).setText(second);
        a.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Logs in through the other version's LoginActivity and returns it. */
    public static LoginActivity login(String phone, String pwd) throws InterruptedException {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(a, R.id.text1, phone, pwd);
        return a;
    }

    @Test
    public void loginRefusesBadInputAndOneAccountOpensMain() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView phone = a.findViewById(R.id.edit1);
        phone.setText("13800000001");
        // The phone field regroups the 11 digits as 3, 4 and 4 while text is typed.
        assertEquals("138 0000 0001", phone.getText().toString());

        // Each bad input gets its own toast: an empty phone, a 10-digit phone and a 4-character
        // password.
        submit(a, R.id.text1, "", "123456");
        assertEquals(a.getString(R.string.phone_must_not_be_empty), ShadowToast.getTextOfLatestToast());
        submit(a, R.id.text1, "1380000000", "123456");
        assertEquals(a.getString(R.string.phone_must_be_right), ShadowToast.getTextOfLatestToast());
        submit(a, R.id.text1, "13800000001", "1234");
        assertEquals(a.getString(R.string.pwd_must_be_length5), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.text2).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Sent before login, the message is waiting when IM connects, so the messages tab lists
        // exactly one conversation.
        ImCloud.sendFrom("1001", "101", new TextMessage("老师好"));
        submit(a, R.id.text1, "13800000001", "123456");
        await(a::isFinishing);
        Intent main = TestSupport.nextStarted();
        assertEquals(MAIN, main.getComponent().getClassName());
        // The cur_account_id preference holds the account in use, here 101 for a user with one
        // account.
        assertEquals("101", Preferences.getParam("cur_account_id", ""));

        // the account's entity is stored and IM connects: the student's message is listed by name, the mine tab shows the teacher
        MainActivity m = TestSupport.start(main.putExtra("position", 1));
        View msg = m.getSupportFragmentManager().findFragmentByTag("消息").getView();
        await(() -> MainScreensTest.list(msg).getAdapter().getItemCount() == 1
                && "张三".equals(((TextView) MainScreensTest.row(msg, 0).findViewById(R.id.text2)).getText().toString()));
        ((BottomNavigationBar) m.findViewById(R.id.bottomNavigation)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        View mine = m.getSupportFragmentManager().findFragmentByTag("我的").getView();
        assertEquals("李老师", ((TextView) mine.findViewById(R.id.user_nikename)).getText().toString());
        assertEquals("招生办", ((TextView) mine.findViewById(R.id.tea_group)).getText().toString());
    }

    @Test
    public void severalAccountsAreChosenFromChooseUser() throws Exception {
        login("13800000002", "123456");
        Intent[] started = new Intent[1];
        // The chooser intent is started only after the asynchronous login, so it is polled for,
        // and the one-element array carries it out of the lambda.
        await(() -> (started[0] = TestSupport.nextStarted()) != null);
        Intent choose = started[0];
        assertEquals(ChooseUserActivity.class.getName(), choose.getComponent().getClassName());

        ChooseUserActivity c = Robolectric.buildActivity(ChooseUserActivity.class, choose).setup().get();
        RecyclerView list = TestSupport.laidOut(c.findViewById(R.id.recyclerView));
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping text1 in row 1 picks account 202, as the preference then shows.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text1).performClick();

        await(c::isFinishing);
        assertEquals(MAIN, TestSupport.nextStarted().getComponent().getClassName());
        assertEquals("202", Preferences.getParam("cur_account_id", ""));
    }

    @Test
    public void codeFromForgetPasswordResetsAndTheNewPasswordLogsIn() throws Exception {
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // tv_code asks the backend for an SMS code, and BackendServer.smsCode returns it once it
        // has been issued.
        submit(f, R.id.tv_code, "13800000001", "");
        await(() -> BackendServer.smsCode("13800000001") != null);
        // The phone is entered with spaces, as the field formats it, and is still accepted.
        submit(f, R.id.submit, "138 0000 0001", BackendServer.smsCode("13800000001"));
        Intent reset = TestSupport.nextStarted();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        // Different passwords are refused with a toast; matching ones finish the reset screen.
        submit(r, R.id.submit, "abcdef", "abcdeg");
        assertEquals(r.getString(R.string.pwd_must_be_same), ShadowToast.getTextOfLatestToast());
        submit(r, R.id.submit, "abcdef", "abcdef");
        await(r::isFinishing);

        // The old password is now refused with the network-or-service error toast, and only the
        // new one logs in.
        LoginActivity old = login("13800000001", "123456");
        String refused = old.getString(R.string.net_error_or_service_exception);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity a = login("13800000001", "abcdef");
        await(a::isFinishing);
    }
}
