/*
 * Drives the forgotten-password flow end to end against the test backend. The SMS code button
 * counts down and re-enables, and a wrong code is rejected without leaving the screen. The right
 * code opens the reset screen with the phone number. The reset screen rejects short and mismatched
 * passwords before accepting one. Afterwards the login screen refuses the old password and accepts
 * the new one. The login activity launched first stays alive throughout and is reused for the
 * final logins.
 */
package com.melvozo.teacher.main.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Test
    public void smsCodeResetsThePasswordAndOnlyTheNewOneLogsIn() throws Exception {
        // The backend must run before any screen starts, because the code request, code check,
        // reset and login all call it.
        TestSupport.startBackend();
        Activity login = TestSupport.launch(null);
        login.findViewById(R.id.to_forgetpwd).performClick();
        // The forget screen is built from the intent the login screen fired, so it gets exactly
        // the extras login passed.
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, TestSupport.nextStarted(login)).setup().get();
        TextView getCode = (TextView) forget.findViewById(R.id.tv_code);

        // A filled phone and an empty code, submitted with the get-code button, request an SMS;
        // the button then disables for the countdown.
        TestSupport.submit(forget, R.id.et_phone, "13800000001", R.id.et_code, "", R.id.tv_code);
        assertTrue(TestSupport.await(() -> !getCode.isEnabled()));
        assertEquals("60秒后重新获取", getCode.getText().toString());
        // 61 seconds is one past the 60-second countdown, so its final tick has run and the button
        // shows the resend label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The backend keeps the code it sent for this phone, giving both the right value and a
        // basis for picking a wrong one.
        String code = BackendServer.smsCode("13800000001");
        // The wrong code is chosen to differ from the real one: if the real code is "000000" it
        // sends "111111", otherwise "000000".
        TestSupport.submit(forget, R.id.et_phone, "13800000001", R.id.et_code, code.equals("000000") ? "111111" : "000000", R.id.submit);
        assertTrue(TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A rejected code must not start the reset screen.
        assertNull(shadowOf(forget).getNextStartedActivity());
        TestSupport.submit(forget, R.id.et_phone, "13800000001", R.id.et_code, code, R.id.submit);
        Intent resetIntent = TestSupport.nextStarted(forget);
        assertEquals("13800000001", resetIntent.getStringExtra("phone"));

        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
        TestSupport.submit(reset, R.id.et_password, "1234", R.id.et_password_confirm, "1234", R.id.submit);
        // "1234" has four characters, under the five-character minimum, so the length check fires
        // even though both fields match.
        assertEquals("密码不能少于5位", ShadowToast.getTextOfLatestToast());
        // Length now passes, but the confirmation differs in its last digit, so the mismatch check
        // fires.
        TestSupport.submit(reset, R.id.et_password, "654321", R.id.et_password_confirm, "654322", R.id.submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        TestSupport.submit(reset, R.id.et_password, "654321", R.id.et_password_confirm, "654321", R.id.submit);
        assertTrue(TestSupport.await(reset::isFinishing));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The password before the reset must now be refused by the backend.
        TestSupport.submit(login, R.id.et_phone, "13800000001", R.id.et_password, "123456", R.id.submit);
        assertTrue(TestSupport.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        TestSupport.submit(login, R.id.et_phone, "13800000001", R.id.et_password, "654321", R.id.submit);
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(login).getComponent().getClassName());
        // A successful login also finishes the forget screen, which has stayed open since the code
        // was accepted.
        assertTrue(forget.isFinishing());
    }
}
