/*
 * Tests for TimeRecordService, which posts the current account's login and logout time records to
 * the backend. The @Before step starts BackendServer, checks that App has asked to start the
 * service, and creates the service from that same intent, so its receivers are registered before
 * each test runs. awaitRecords polls the backend's "records" table until the expected count
 * arrives, then checks that count exactly; records are told apart by their path. The alarm test
 * drives the service by sending its scheduled alarm's PendingIntent, once with no task for this
 * app in the ActivityManager and once with one.
 */
package com.melvozo.teacher.main.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.main.teacher.activity.SettingActivity;
import com.melvozo.teacher.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TimeRecordServiceTest {

    private final App app = App.getInstance();

    @Before
    public void startService() throws Exception {
        BackendServer.start();
        // App starts the service; Robolectric records the start, the test creates it
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimeRecordService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the startService call; without this create, the service's
        // onCreate would not run and none of its receivers would exist.
        Robolectric.buildService(TimeRecordService.class, started).create();
    }

    /** Waits until the backend holds count time records; returns the last one. */
    private static JSONObject awaitRecords(int count) {
        // The table may not exist until the first record arrives, which is why it is checked for
        // null before its size is read.
        TestSupport.await(() -> BackendServer.table("records") != null && BackendServer.table("records").size() >= count);
        JSONArray records = BackendServer.table("records");
        // The wait accepts any count at or above the expected one, but this assertion requires an
        // exact match, so an extra record fails the test.
        assertEquals(count, records.size());
        // For count 2 this returns index 1, the newest record.
        return records.getJSONObject(count - 1);
    }

    @Test
    public void loginAndLogoutPostTheAccountsTimeRecords() throws Exception {
        TestSupport.login();
        JSONObject start = awaitRecords(1);
        assertEquals("api/loginRecord", start.getString("path"));
        // Account 101 is the account TestSupport.login signs in with.
        assertEquals("101", start.getString("account_id"));

        SettingActivity setting = TestSupport.start(new Intent(app, SettingActivity.class));
        // Tapping exit in SettingActivity sends the end record, which reaches the backend as
        // api/logout.
        setting.findViewById(R.id.ly_exit).performClick();
        assertEquals("api/logout", awaitRecords(2).getString("path"));
    }

    @Test
    public void alarmTicksFollowWhetherThisAppHasATask() throws Exception {
        TestSupport.login();
        awaitRecords(1);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // With no tasks listed, the alarm tick treats the app as left and posts api/logout.
        shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        assertEquals("api/logout", awaitRecords(2).getString("path"));

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task whose top and base activity are this app's SettingActivity makes the next tick
        // post api/loginRecord again.
        task.topActivity = task.baseActivity = new ComponentName(app, SettingActivity.class);
        shadowOf(am).setTasks(Collections.singletonList(task));
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        assertEquals("api/loginRecord", awaitRecords(3).getString("path"));
    }

    @Test
    public void recordReceiversAreNotExportedAndDestroyCancelsTheAlarm() {
        int recordReceivers = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // Masking flags with RECEIVER_NOT_EXPORTED checks that bit alone, whatever other flags
            // are set.
            if (w.intentFilter.hasAction("com.melvozo.stu_start_time_record") || w.intentFilter.hasAction("com.melvozo.stu_end_time_record")) {
                assertEquals(Context.RECEIVER_NOT_EXPORTED, w.flags & Context.RECEIVER_NOT_EXPORTED);
                recordReceivers++;
            }
        }
        // The count must be exactly two, so registering either action twice also fails here.
        assertEquals(2, recordReceivers);

        Robolectric.buildService(TimeRecordService.class).create().destroy();
        // Null means no alarm at all is left scheduled once destroy has run.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }
}
