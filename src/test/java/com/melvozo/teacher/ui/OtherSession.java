package com.melvozo.teacher.ui;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.server.BackendServer;

/** Starts the backend stand-in and stores what the other version's login keeps for a seed account. */
public class OtherSession {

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
