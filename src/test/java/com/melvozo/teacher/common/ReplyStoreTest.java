/*
 * Checks that ReplyStore keeps quick replies per current account, switching accounts through
 * setCurrentAccount with a bare Account id. Replies come back in the order they were added, delete
 * removes exactly the given one, and another account's replies are untouched.
 */
package com.melvozo.teacher.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.ui.model.ReplyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReplyStoreTest {

    private static void login(int accountId) {
        Account a = new Account();
        a.setId(accountId);
        AppInitializer.setCurrentAccount(a);
    }

    @Test
    public void repliesRoundTripPerAccount() {
        login(21);
        ReplyStore.add(new ReplyInfo("稍等，马上回复", 1000L));
        ReplyStore.add(new ReplyInfo("欢迎报考", 2000L));
        login(22);
        ReplyStore.add(new ReplyInfo("另一个账户的回复", 3000L));

        // Back on account 21, only its two replies are listed; the reply added under 22 must not
        // appear.
        login(21);
        List<ReplyInfo> replies = ReplyStore.getAll();
        assertEquals(2, replies.size());
        assertEquals("稍等，马上回复", replies.get(0).getContent());
        assertEquals(2000L, replies.get(1).getCreateTime());

        ReplyStore.delete(replies.get(0));
        replies = ReplyStore.getAll();
        assertEquals(1, replies.size());
        assertEquals("欢迎报考", replies.get(0).getContent());

        ReplyStore.delete(replies.get(0));
        assertTrue(ReplyStore.getAll().isEmpty());
        // Emptying account 21 leaves account 22's single reply in place.
        login(22);
        assertEquals(1, ReplyStore.getAll().size());
    }
}
