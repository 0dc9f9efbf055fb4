/*
 * Drives login from the launcher activity against the local BackendServer, then reads what
 * LoginActivity starts, stores and broadcasts. A single-account teacher must get a stored current
 * account, a broadcast carrying the account id, and a push alias and tags, and the launch bundle
 * must reach HomeActivity. A teacher with several accounts picks one in ChooseUserActivity, and
 * that one logs in. Each bad input must be refused with its own toast.
 */
package com.melvozo.teacher.main.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.ui.activity.ChooseUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void oneAccountStoresTheTeacherAndOpensHomeWithTheLaunchBundle() throws Exception {
        TestSupport.startBackend();
        Bundle bundle = new Bundle();
        // A msg_type extra inside launchBundle, checked at the end to reach HomeActivity
        // unchanged.
        bundle.putInt("msg_type", 3);
        Activity login = TestSupport.launch(new Intent().putExtra("launchBundle", bundle));

        TestSupport.submit(login, R.id.et_phone, "13800000001", R.id.et_password, "123456", R.id.submit);

        Intent home = TestSupport.nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getBundleExtra("launchBundle").getInt("msg_type"));
        // The backend's only account for this phone is 101, of type college; both end up in
        // preferences and in the stored user.
        assertEquals("college", Preferences.getParam("cur_user_type", ""));
        assertEquals("101", Preferences.getParam("cur_account_id", ""));
        assertEquals(101, UserManager.getCurUser("college").getAccount_id());
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.melvozo.stu_start_time_record", record.getAction());
        assertEquals("101", record.getStringExtra("account_id"));
        // The alias may be set after HomeActivity starts, so it is polled; the tags are read only
        // once it has appeared.
        assertTrue(TestSupport.await(() -> "dxls_11".equals(JPushInterface.getAlias())));
        assertEquals(new HashSet<>(Arrays.asList("dxls", "school_1")), JPushInterface.getTags());
    }

    @Test
    public void severalAccountsAreListedAndTheChosenOneLogsIn() throws Exception {
        TestSupport.startBackend();
        Activity login = TestSupport.launch(null);
        TestSupport.submit(login, R.id.et_phone, "13800000002", R.id.et_password, "123456", R.id.submit);

        Intent choose = TestSupport.nextStarted(login); // taken off both queues, so the next start read is HomeActivity's
        // The same start also sits on the for-result queue; reading it gives the request code that
        // the chooser's result must come back with.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ChooseUserActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(ChooseUserActivity.REQUEST_CHOOSE, started.requestCode);
        assertEquals(2, ((UserInfo) choose.getParcelableExtra("userInfo")).getAccountList().size());
        ChooseUserActivity chooser = Robolectric.buildActivity(ChooseUserActivity.class, choose).setup().get();
        shadowOf(chooser).setCallingActivity(login.getComponentName());
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("南方学院", "远航留学"), TestSupport.texts(list));
        // Clicking the second row picks that account and finishes the chooser, and receiveResult
        // then hands its result intent to login.
        list.getChildAt(1).findViewById(R.id.text1).performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(login).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        Intent home = TestSupport.nextStarted(login);
        assertEquals("org", Preferences.getParam("cur_user_type", ""));
        // The chosen account is 202 with type org, and the HomeActivity for it hides the
        // common-problem frame.
        assertEquals(202, UserManager.getCurUser("org").getAccount_id());
        assertEquals(View.GONE, TestSupport.start(home).findViewById(R.id.main_frame_common_problem).getVisibility());
    }

    @Test
    public void badInputWrongPasswordAndNoAccountAreRefused() throws Exception {
        JSONObject data = TestSupport.startBackend();
        Activity login = TestSupport.launch(null);
        // Each row is phone, password and expected toast: an empty phone, a ten-digit phone, a
        // four-digit password, a wrong password, and a phone whose user has no accounts.
        String[][] cases = {
                {"", "123456", "手机号不能为空"},
                {"1380000000", "123456", "请输入正确的手机号"},
                {"13800000001", "1234", "密码不能少于5位"},
                {"13800000001", "654321", "用户名或密码错误"},
                {"13800000003", "123456", "你还没开设账户！"},
        };
        // The third phone's user copies the first backend user with a new phone, a new login name
        // and an empty account list, so its password is accepted and it reaches the no-account
        // toast.
        JSONObject noAccount = (JSONObject) data.getJSONArray("users").getJSONObject(0).clone();
        noAccount.put("phone", "13800000003");
        noAccount.put("login_name", "13800000003");
        noAccount.put("accountList", new JSONArray());
        data.getJSONArray("users").add(noAccount);

        for (String[] c : cases) {
            // Toasts are cleared before each case so the await matches this case's message, not
            // the one before.
            ShadowToast.reset();
            TestSupport.submit(login, R.id.et_phone, c[0], R.id.et_password, c[1], R.id.submit);
            assertTrue(c[2], TestSupport.await(() -> c[2].equals(ShadowToast.getTextOfLatestToast())));
        }
        // No case may start any activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
