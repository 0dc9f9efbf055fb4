/*
 * Exercises HttpManager against the local BackendServer, using a Recorder that stores the response
 * or the IOException along with the thread that delivered it. Both a success and a refused
 * connection must arrive on the main looper's thread. An upload must store the file's exact bytes.
 * getAuthorizationHeaderMap must add the stored token only for URLs outside its common list.
 */
package com.melvozo.teacher.common.util.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.config.Constant;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.server.BackendServer;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /** Records what reached the callback and on which thread. */
    static class Recorder implements HttpManager.StringCallback {
        String response;
        IOException failure;
        /**
         * Set last in both callbacks, so when await sees a non-null thread the other field is
         * already filled.
         */
        Thread thread;

        @Override
        public void onFailure(Request request, IOException e) {
            failure = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onResponse(String response) {
            this.response = response;
            thread = Thread.currentThread();
        }

        Recorder await() {
            TestSupport.await(() -> thread != null);
            return this;
        }
    }

    @Before
    public void startBackend() throws IOException {
        BackendServer.start();
    }

    @Test
    public void replyReachesOnResponseOnTheMainThread() throws Exception {
        Recorder r = new Recorder();
        HttpManager.postAsyn(Api.SMS_CreateCode, r, Collections.singletonMap("tel", "13800000001"));

        r.await();
        assertSame(Looper.getMainLooper().getThread(), r.thread);
        assertNull(r.failure);
        // CODE 1 marks success, and the backend holding a code for the number proves the tel
        // parameter reached it.
        assertEquals(1, JSON.parseObject(r.response).getIntValue("CODE"));
        assertNotNull(BackendServer.smsCode("13800000001"));
    }

    @Test
    public void refusedConnectionReachesOnFailureOnTheMainThread() throws Exception {
        // Binding port 0 lets the system pick a free loopback port, which is then closed, so a
        // connection to it is refused at once and takes the failure path.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        socket.close();
        Recorder r = new Recorder();
        HttpManager.postAsyn("http://127.0.0.1:" + port + "/api/login/teaapp", r, null);

        r.await();
        assertSame(Looper.getMainLooper().getThread(), r.thread);
        assertNotNull(r.failure);
        assertNull(r.response);
    }

    @Test
    public void uploadSendsTheFileAndItsParams() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 13, 10, (byte) 0xff};
        Files.write(file.toPath(), bytes);
        Recorder r = new Recorder();
        HttpManager.postAsyn2(Api.upload_user_avator, r, file, "user_avator", new HttpManager.Param("id", "2"));

        JSONObject reply = JSON.parseObject(r.await().response);
        assertEquals(1, reply.getIntValue("CODE"));
        try (InputStream in = new URL(reply.getString("data")).openStream()) {
            // The stored file is read back through the URL in the reply. The buffer is one byte
            // longer than the upload, so the read count checks that exactly these bytes came back,
            // with nothing extra.
            byte[] stored = new byte[bytes.length + 1];
            assertEquals(bytes.length, in.read(stored));
            assertArrayEquals(bytes, java.util.Arrays.copyOf(stored, bytes.length));
        }
    }

    @Test
    public void onlyUrlsOutsideTheCommonListCarryTheStoredToken() {
        Preferences.setParam(Constant.SP_AUTHORIZATION, "token-1");

        // The login URL gets no header even with a token stored, while the student list URL gets
        // it under Authorization.
        assertTrue(HttpManager.getAuthorizationHeaderMap(Api.NEW_LOGIN_TEA).isEmpty());
        assertEquals("token-1", HttpManager.getAuthorizationHeaderMap(Api.student_list).get("Authorization"));
    }
}
