/*
 * Checks AppInitializer's storage helpers against LiteOrmUtil and UserSession. A login reply
 * parsed by ResultUtils is stored as one UserInfo row per phone, and saving a stored row again
 * updates it in place. setCurrentAccount decides what UserSession and LiteOrmUtil.getCurAccount
 * report, and deleteAll clears only the table it is given. The login helper deletes any row with
 * the same phone before saving.
 */
package com.melvozo.teacher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.util.ResultUtils;
import com.melvozo.teacher.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    /**
     * CODE 1 marks success. data carries user id 5 and two accounts, 11 with service org and 12
     * with service college, which the tests read back.
     */
    private static final String LOGIN_REPLY = "{\"CODE\":1,\"msg\":\"\",\"data\":{\"id\":5,\"phone\":\"13800000001\","
            + "\"name\":\"李老师\",\"login_name\":\"li\",\"accountList\":[{\"id\":11,\"service_id\":\"org\"},"
            + "{\"id\":12,\"service_id\":\"college\"}]}}";

    /** The login of the other version: parse, replace the stored user of that phone, save. */
    private static UserInfo login() {
        UserInfo user = ResultUtils.parse(LOGIN_REPLY, UserInfo.class);
        AppInitializer.delete(UserInfo.class, "phone", new String[]{user.getPhone()});
        AppInitializer.save(user);
        return user;
    }

    @Test
    public void loginUserRoundTripAndPhotoUpdateKeepsOneRow() {
        UserInfo parsed = login();
        assertEquals(2, parsed.getAccountList().size());
        // The second login deletes the first row by phone before saving, which is why exactly one
        // row remains.
        login();

        List<UserInfo> users = AppInitializer.query(UserInfo.class);
        assertEquals(1, users.size());
        UserInfo stored = users.get(0);
        assertEquals("李老师", stored.getName());
        assertEquals("li", stored.getLogin_name());

        stored.setPhotoRealPath("http://127.0.0.1/p.png");
        // Saving the queried row again replaces it rather than adding one, so the count stays 1
        // and the new photo path is kept.
        AppInitializer.save(stored);
        users = AppInitializer.query(UserInfo.class);
        assertEquals(1, users.size());
        assertEquals("http://127.0.0.1/p.png", users.get(0).getPhotoRealPath());
        // The old version reads the same row by the stored login phone.
        assertEquals(5, LiteOrmUtil.getQueryByWhere(UserInfo.class, "phone", new String[]{"13800000001"}).get(0).getId());
    }

    @Test
    public void currentAccountIsWhatTheOldVersionReads() {
        UserInfo user = login();
        // Setting account 11 first and then 12 checks that setCurrentAccount overwrites an earlier
        // choice.
        AppInitializer.setCurrentAccount(user.getAccountList().get(0));
        assertEquals("org", UserSession.getUserType());
        Account chosen = user.getAccountList().get(1);

        AppInitializer.setCurrentAccount(chosen);

        assertEquals("12", UserSession.getAccountId());
        assertEquals(12, LiteOrmUtil.getCurAccount().getId());
        assertEquals("college", LiteOrmUtil.getCurAccount().getService_id());
    }

    @Test
    public void deleteAllEmptiesOnlyThatTable() {
        login();
        Org org = new Org();
        org.setAccount_id(11);
        AppInitializer.save(org);

        AppInitializer.deleteAll(Org.class);

        assertTrue(AppInitializer.query(Org.class).isEmpty());
        assertEquals(1, AppInitializer.query(UserInfo.class).size());
    }
}
