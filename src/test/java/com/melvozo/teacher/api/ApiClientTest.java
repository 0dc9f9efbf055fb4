/*
 * Drives ApiClient and UserApi against the local BackendServer, with each call reporting through a
 * Recorder that captures whichever HttpCallback method fired. A rejected login must reach
 * onFailure with the server's message, and a good one must hand on the user JSON. A password reset
 * must need the code the server sent, and it must change which password logs in.
 */
package com.melvozo.teacher.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.util.sys.MD5Util;
import com.melvozo.teacher.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static final String PHONE = "13800000002";

    /** Records which of onSuccess / onFailure was reached, and with what. */
    static class Recorder extends HttpCallback {
        String success;
        String failure;

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }

        /**
         * Idles the main looper until either field is set or TestSupport.await gives up; on
         * timeout both stay null and the next assertion fails.
         */
        Recorder await() {
            TestSupport.await(() -> success != null || failure != null);
            return this;
        }
    }

    @Before
    public void startBackend() throws IOException {
        BackendServer.start();
    }

    private Recorder login(String pwd) {
        Recorder r = new Recorder();
        ApiClient.login(PHONE, MD5Util.MD5(pwd), r);
        return r.await();
    }

    @Test
    public void codeZeroReachesOnFailureAndLoginHandsOnTheUser() throws Exception {
        Recorder wrong = login("654321");
        assertNull(wrong.success);
        assertEquals("用户名或密码错误", wrong.failure);

        Recorder right = login("123456");
        assertNull(right.failure);
        assertEquals(2, JSON.parseObject(right.success).getJSONArray("accountList").size());
    }

    @Test
    public void resetNeedsTheSentCodeAndChangesThePassword() throws Exception {
        Recorder sent = new Recorder();
        UserApi.sendCode(PHONE, sent);
        assertNotNull(sent.await().success);
        String code = BackendServer.smsCode(PHONE);

        Recorder badCode = new Recorder();
        // Picks a code other than the one sent: 000000, unless that was the sent code, in which
        // case 111111. The wrong-code case can therefore never match.
        ApiClient.resetPassword(PHONE, "abcdef", code.equals("000000") ? "111111" : "000000", badCode);
        assertNotNull(badCode.await().failure);

        Recorder reset = new Recorder();
        ApiClient.resetPassword(PHONE, "abcdef", code, reset);
        assertNotNull(reset.await().success);
        // After the reset the old password must fail and the new one succeed, showing the change
        // reached the server.
        assertNotNull(login("123456").failure);
        assertNotNull(login("abcdef").success);
    }
}
