package com.melvozo.teacher.main.common.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.melvozo.teacher.App;
import com.melvozo.teacher.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeRecordServiceTest {

    private final App app = App.getInstance();

    @Before
    public void startBackendAndService() throws Exception {
        BackendServer.start();
        // App starts the service; Robolectric records the start, the test creates it
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimeRecordService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(TimeRecordService.class, started).create();
    }

    /** Idles the main looper until the backend holds count time records (at most 5 s). */
    static JSONArray awaitRecords(int count) throws InterruptedException {
        for (int i = 0; i < 100 && (BackendServer.table("records") == null || BackendServer.table("records").size() < count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, BackendServer.table("records").size());
        return BackendServer.table("records");
    }

    @Test
    public void startAndEndBroadcastsPostTheAccountsTimeRecords() throws Exception {
        app.sendBroadcast(new Intent("com.melvozo.stu_start_time_record").putExtra("account_id", "101"));
        shadowOf(Looper.getMainLooper()).idle();
        awaitRecords(1);
        app.sendBroadcast(new Intent("com.melvozo.stu_end_time_record").putExtra("account_id", "101"));
        shadowOf(Looper.getMainLooper()).idle();
        JSONArray records = awaitRecords(2);

        assertEquals("api/loginRecord", records.getJSONObject(0).getString("path"));
        assertEquals("api/logout", records.getJSONObject(1).getString("path"));
        assertEquals("101", records.getJSONObject(1).getString("account_id"));
    }
}
