/*
 * Robolectric tests for the order list screen, whose four-tab pager shows orders read from
 * BackendServer's orders table, and for the order detail screen it opens. Before each test, signIn
 * makes account 202 the current account and stores its entity as an Org. The tab helper switches
 * the pager and waits for an exact row count, and the row helper waits for a bound row, so every
 * check runs only after the asynchronous loads. The first test covers paging, chat, completing and
 * deleting; the second follows the detail screen's delete through its result code back to a
 * reloaded list.
 */
package com.melvozo.teacher.ui;

import static com.melvozo.teacher.ui.MineScreensTest.dialog;
import static com.melvozo.teacher.ui.MineScreensTest.seed;
import static com.melvozo.teacher.ui.MineScreensTest.start;
import static com.melvozo.teacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.R;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.server.BackendServer;
import com.melvozo.teacher.ui.activity.ChatPrivateActivity;
import com.melvozo.teacher.ui.activity.MyOrderDetailActivity;
import com.melvozo.teacher.ui.activity.MyOverseasOrderActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Before
    public void signIn() throws Exception {
        // OtherSession.signIn starts BackendServer, saves the seed user whose phone matches, makes
        // account 202 current and saves that account's entity as an Org.
        OtherSession.signIn("13800000002", 202, Org.class);
    }

    /** The list of the order tab at pos, once it holds count rows. */
    static RecyclerView tab(MyOverseasOrderActivity orders, int pos, int count) {
        ViewPager pager = orders.findViewById(R.id.viewpager);
        pager.setCurrentItem(pos);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pos);
        // assertTrue fails the test if await gives up before the page's view exists, and only then
        // can the list be read.
        assertTrue(await(() -> page.getView() != null));
        RecyclerView rv = ((PullLoadMoreRecyclerView) page.getView().findViewById(R.id.recyclerView)).getRecyclerView();
        // The count must match exactly, so calling tab again on the same page with a larger count,
        // as 10 then 12 below, waits for the next page to load.
        assertTrue(await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count));
        return rv;
    }

    static View row(RecyclerView rv, int pos, int id) {
        // findViewHolderForAdapterPosition is null until the row is laid out, so the helper
        // scrolls to it and polls before reading a child view.
        rv.scrollToPosition(pos);
        assertTrue(await(() -> rv.findViewHolderForAdapterPosition(pos) != null));
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void orderTabsListPageAndCompleteOrDeleteAtTheBackend() {
        // Ids 10 to 18 add nine copies of seed order 2, each with its own id. With the table's
        // existing rows, tab 0 reaches 12 rows below.
        for (int id = 10; id < 19; id++) {
            JSONObject order = (JSONObject) seed("orders", 2).clone();
            order.put("id", id);
            BackendServer.table("orders").add(order);
        }
        MyOverseasOrderActivity orders = start(MyOverseasOrderActivity.class, new Intent());
        assertEquals(4, ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabCount());
        RecyclerView all = tab(orders, 0, 10);
        // Scrolling far past the end triggers load-more. tab(orders, 0, 12) then waits for the 10
        // rows of the first page plus the 2 left over.
        all.scrollBy(0, 100000);
        tab(orders, 0, 12);

        // Tab 2 holds one order, whose row shows text10 and hides text11.
        RecyclerView pending = tab(orders, 2, 1);
        assertEquals(View.VISIBLE, row(pending, 0, R.id.text10).getVisibility());
        assertEquals(View.GONE, row(pending, 0, R.id.text11).getVisibility());
        row(pending, 0, R.id.text8).performClick();
        Intent chat = shadowOf(orders).getNextStartedActivity();
        assertEquals(ChatPrivateActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent's ChatPrivateAttr carries the order's counterpart id 1001.
        assertEquals("1001", ((ChatPrivateAttr) chat.getParcelableExtra("ChatPrivateAttr")).getValue());

        row(pending, 0, R.id.text10).performClick();
        // dialog() gives the latest dialog, and right_btn confirms it.
        dialog().findViewById(R.id.right_btn).performClick();
        assertTrue(await(() -> pending.getAdapter().getItemCount() == 0));
        // Confirming empties the pending tab and sets seed order 1's correlate_status to 5 at the
        // backend.
        assertEquals("5", seed("orders", 1).getString("correlate_status"));

        RecyclerView rated = tab(orders, 0, 12);
        // On tab 0, row 2 shows text11; confirming it removes one row (12 to 11), drops seed order
        // 3 from the table and shows a toast.
        assertEquals(View.VISIBLE, row(rated, 2, R.id.text11).getVisibility());
        row(rated, 2, R.id.text11).performClick();
        dialog().findViewById(R.id.right_btn).performClick();
        assertTrue(await(() -> rated.getAdapter().getItemCount() == 11));
        assertNull(seed("orders", 3));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsTheRatingAndItsDeleteReloadsTheList() {
        MyOverseasOrderActivity orders = start(MyOverseasOrderActivity.class, new Intent());
        // Row 2's text9 opens the detail screen for a result with request code 1001; Robolectric
        // only records the intent, so the test starts the detail itself.
        row(tab(orders, 0, 3), 2, R.id.text9).performClick();
        IntentForResult opened = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(1001, opened.requestCode);

        MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, opened.intent);
        // linear3 turns visible once the detail has loaded, with the rating text in text8, text6
        // visible and text9 gone.
        assertTrue(await(() -> detail.findViewById(R.id.linear3).getVisibility() == View.VISIBLE));
        assertEquals("顾问很专业", ((TextView) detail.findViewById(R.id.text8)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.text6).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.text9).getVisibility());
        detail.findViewById(R.id.text6).performClick();
        dialog().findViewById(R.id.right_btn).performClick();
        // Confirming the delete finishes the detail with result code 1003 and removes seed order
        // 3.
        assertTrue(await(detail::isFinishing));
        assertEquals(1003, shadowOf(detail).getResultCode());
        assertNull(seed("orders", 3));

        // Handing result 1003 back to the list screen makes it reload, so tab 0 drops from 3 rows
        // to 2.
        shadowOf(orders).receiveResult(opened.intent, 1003, null);
        tab(orders, 0, 2);
    }
}
