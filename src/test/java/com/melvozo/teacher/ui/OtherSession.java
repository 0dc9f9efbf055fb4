package com.melvozo.teacher.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.server.BackendServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in and stores what the other version's login keeps for a seed account; waits for posted and HTTP work. */
public class OtherSession {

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

    /** Starts the activity the Intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The seed user, the account with accountId as the current one, and its entity as entityType. */
    public static void signIn(String phone, int accountId, Class<?> entityType) throws Exception {
        BackendServer.start();
        for (Object o : BackendServer.table("users")) {
            if (!phone.equals(((JSONObject) o).getString("phone"))) continue;
            UserInfo user = ((JSONObject) o).toJavaObject(UserInfo.class);
            AppInitializer.save(user);
            for (Account account : user.getAccountList()) {
                if (account.getId() == accountId) AppInitializer.setCurrentAccount(account);
            }
        }
        for (Object o : BackendServer.table("entities")) {
            if (((JSONObject) o).getIntValue("account_id") == accountId) AppInitializer.save(((JSONObject) o).toJavaObject(entityType));
        }
    }
}
