/*
 * Checks LiteOrmUtil's User and Account storage. Users are found by phone, and saveUser keeps one
 * row per account id. getCurUser and getCurAccount resolve through the cur_account_id preference,
 * and getQueryByWhereLength pages through matching rows.
 */
package com.melvozo.teacher.common.util.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.teacher.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiteOrmUtilTest {

    private static User user(int accountId, String phone, String name) {
        User u = new User();
        u.setAccount_id(accountId);
        u.setPhone(phone);
        u.setName(name);
        u.setAuto_login(true);
        return u;
    }

    /** The query BaseActivity.getUserByTelphone makes. */
    private static List<User> byPhone(String phone) {
        return LiteOrmUtil.getQueryByWhere(User.class, "phone", new String[]{phone});
    }

    @Test
    public void savedUserIsFoundByPhone() {
        LiteOrmUtil.saveUser(user(7, "13800000001", "张老师"));

        List<User> found = byPhone("13800000001");
        assertEquals(1, found.size());
        assertEquals("张老师", found.get(0).getName());
        assertEquals(7, found.get(0).getAccount_id());
        assertTrue(found.get(0).isAuto_login());
        // A phone with no saved user gives an empty list rather than null.
        assertTrue(byPhone("13800000002").isEmpty());
    }

    @Test
    public void saveUserKeepsOneRowPerAccountAndCurUserFollowsThePreference() {
        LiteOrmUtil.saveUser(user(7, "13800000001", "旧名"));
        // Account id 7 saved twice leaves one row holding the newer name, so adding account 8
        // gives two rows in all.
        LiteOrmUtil.saveUser(user(7, "13800000001", "新名"));
        LiteOrmUtil.saveUser(user(8, "13800000001", "另一个账户"));

        assertEquals(2, LiteOrmUtil.getQueryAll(User.class).size());
        // With no cur_account_id stored, getCurUser gives null instead of picking a row.
        assertNull(LiteOrmUtil.getCurUser());
        Preferences.setParam("cur_account_id", "7");
        assertEquals("新名", LiteOrmUtil.getCurUser().getName());
    }

    @Test
    public void curAccountIsTheSavedAccountOfCurAccountId() {
        Account a = new Account();
        a.setId(3);
        a.setService_id("college");
        LiteOrmUtil.saveAccount(a);
        Preferences.setParam("cur_account_id", "3");

        assertEquals("college", LiteOrmUtil.getCurAccount().getService_id());
    }

    @Test
    public void queryByWhereLengthPagesFromStart() {
        for (int i = 0; i < 5; i++) {
            // Five users share phone 139, with account ids 0 to 4 and names u0 to u4, saved in
            // that order.
            LiteOrmUtil.save(user(i, "139", "u" + i));
        }
        // Start 2 and length 2 select the third and fourth matches, u2 and u3, so the start is
        // zero-based.
        List<User> page = LiteOrmUtil.getQueryByWhereLength(User.class, "phone", new String[]{"139"}, 2, 2);
        assertEquals(2, page.size());
        assertEquals("u2", page.get(0).getName());
        assertEquals("u3", page.get(1).getName());
    }
}
