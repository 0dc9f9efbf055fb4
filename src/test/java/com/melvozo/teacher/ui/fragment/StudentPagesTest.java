/*
 * Drives the teacher's student pages end to end under Robolectric against the local backend, and
 * each test starts logged in with a fixed account. The first test hosts StudentFragment in a bare
 * activity and waits for its all-students and sign-up pages to load. It then walks the filter flow
 * by hand: the filter and province-picker screens are built from the intents the code records, and
 * their results are handed back through receiveResult and onActivityResult. After that it checks
 * the reloaded list, a student file and a tab count. The second test checks that ConditionActivity
 * restores a passed StudListAttr, refuses an empty score and resets to its defaults.
 */
package com.melvozo.teacher.ui.fragment;

import static com.melvozo.teacher.ui.activity.OtherLoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.ui.activity.MainScreensTest;
import com.melvozo.teacher.constant.StudentListType;
import com.melvozo.teacher.entity.StudListAttr;
import com.melvozo.teacher.server.BackendServer;
import com.melvozo.teacher.ui.activity.ChooseProvinceActivity;
import com.melvozo.teacher.ui.activity.ConditionActivity;
import com.melvozo.teacher.ui.activity.OtherLoginTest;
import com.melvozo.teacher.ui.activity.StudFileActivity;
import com.melvozo.teacher.ui.fragment.student.StudAllFragment;
import com.melvozo.teacher.ui.fragment.student.StudSignUpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** The other version's student pages (N4), filter screen and student file (N5). */
@RunWith(RobolectricTestRunner.class)
public class StudentPagesTest {

    /**
     * Runs before each test: starts the backend and signs in as 13800000001 through the other
     * login screen, waiting until that screen finishes so the test body begins logged in.
     */
    @Before
    public void logIn() throws Exception {
        BackendServer.start();
        Activity login = OtherLoginTest.login("13800000001", "123456");
        await(login::isFinishing);
    }

    /**
     * Advances the paused main looper by 1200 ms of fake time, running each task posted or delayed
     * within it; the tests call it after clicks and page changes so the work those steps posted
     * has run before the next assert.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }


    /**
     * Finds the page's list through MainScreensTest.list on the fragment's root view, so it only
     * works once that page's view exists.
     */
    static RecyclerView list(Fragment page) {
        return MainScreensTest.list(page.getView());
    }

    @Test
    public void pagesLoadTheFilterReloadsThemAndARowOpensTheFile() throws Exception {
        // A bare AppCompatActivity is enough to host the fragment; commitNow attaches it at once,
        // so its pager and child pages exist after the idle below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StudentFragment students = new StudentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, students).commitNow();
        idle();
        // The first child fragment created is expected to be the all-students page, which the
        // filter later reloads.
        Fragment all = students.getChildFragmentManager().getFragments().get(0);
        assertTrue(all instanceof StudAllFragment);
        await(() -> list(all).getAdapter().getItemCount() == 2); // the teacher's province (北京)

        ViewPager pager = host.findViewById(R.id.viewpager);
        pager.setCurrentItem(3); // 预报名: the row shows the day the student signed up (relate_time)
        idle();
        // The sign-up page is picked by its class from the created children, not by index.
        Fragment signUp = students.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StudSignUpFragment).findFirst().get();
        await(() -> list(signUp).getAdapter().getItemCount() == 1);
        TextView since = list(signUp).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text5);
        assertEquals("2017-06-25  预报名了本校", since.getText().toString());
        pager.setCurrentItem(0);
        idle();

        // linear2 opens the filter, but Robolectric only records started activities, so the filter
        // screen is built by hand from the recorded intent.
        host.findViewById(R.id.linear2).performClick();
        idle();
        Intent condition = TestSupport.nextStarted();
        assertEquals(ConditionActivity.class.getName(), condition.getComponent().getClassName());
        ConditionActivity filter = Robolectric.buildActivity(ConditionActivity.class, condition).setup().get();
        ((TextView) filter.findViewById(R.id.edit1)).setText("500");
        ((TextView) filter.findViewById(R.id.edit2)).setText("750");
        filter.findViewById(R.id.radioButton12).performClick(); // 文科
        idle();
        filter.findViewById(R.id.text2).performClick(); // 更换: the province picker answers this screen
        idle();
        // The province picker is started for a result; it too is built from its intent, a row is
        // clicked, and its result code and intent are handed back to the filter through
        // receiveResult.
        ShadowActivity.IntentForResult choose = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(ChooseProvinceActivity.class.getName(), choose.intent.getComponent().getClassName());
        ChooseProvinceActivity provinces = Robolectric.buildActivity(ChooseProvinceActivity.class, choose.intent).setup().get();
        RecyclerView rows = TestSupport.laidOut(provinces.findViewById(R.id.recyclerView));
        rows.findViewHolderForAdapterPosition(9).itemView.performClick(); // 上海
        shadowOf(filter).receiveResult(choose.intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        assertEquals("上海", ((TextView) filter.findViewById(R.id.text1)).getText().toString());
        filter.findViewById(R.id.text4).performClick();
        // Confirming valid input sets result code 1003, the code the fragment's onActivityResult
        // is given next.
        assertEquals(1003, shadowOf(filter).getResultCode());
        // The result reaches the fragment by a direct call with request code 1001; the header then
        // names province, score range and subject, and the all page reloads to one row.
        students.onActivityResult(1001, 1003, shadowOf(filter).getResultIntent());
        assertEquals("已为您筛选 上海+500-750分+文科的生源如下：", ((TextView) host.findViewById(R.id.text1)).getText().toString());
        await(() -> list(all).getAdapter().getItemCount() == 1);

        list(all).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A click on the remaining row records a start of StudFileActivity carrying that student's
        // account id, 1002.
        Intent file = TestSupport.nextStarted();
        assertEquals(StudFileActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("1002", file.getStringExtra("intent_account_id"));

        pager.setCurrentItem(1);
        TabLayout tabs = host.findViewById(R.id.tabLayout);
        // Selecting page 1 must turn that tab's title into two lines, label and count, once its
        // data arrives, hence the await.
        await(() -> "看过我\n0".equals(String.valueOf(tabs.getTabAt(1).getText())));

        // The file screen is built from the recorded intent; the name is awaited before the other
        // three lines are compared.
        StudFileActivity shown = Robolectric.buildActivity(StudFileActivity.class, file).setup().get();
        await(() -> "李四".equals(((TextView) shown.findViewById(R.id.text1)).getText().toString()));
        assertEquals("女丨文科丨上海丨高考540分丨2017年考生", ((TextView) shown.findViewById(R.id.text2)).getText().toString());
        assertEquals("学生身份：保持联系", ((TextView) shown.findViewById(R.id.text3)).getText().toString());
        assertEquals("最近一次考试成绩：550分", ((TextView) shown.findViewById(R.id.text4)).getText().toString());
    }

    @Test
    public void filterRestoresRefusesEmptyScoresAndResets() throws Exception {
        // The year is taken from today's calendar and set one beyond it, and the type EUROPE and
        // science key 2 are also used, so each restored value differs from what the reset gives
        // back below.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        StudListAttr attr = new StudListAttr();
        attr.setMinScore("500");
        attr.setMaxScore("650");
        attr.setScienceKey("2");
        attr.setProvinceCode("");
        attr.setProvinceName("全国");
        attr.setType(StudentListType.EUROPE);
        attr.setYear(String.valueOf(year + 1));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConditionActivity.class).putExtra("StudListAttr", attr);
        ConditionActivity filter = Robolectric.buildActivity(ConditionActivity.class, start).setup().get();
        assertEquals("500", ((TextView) filter.findViewById(R.id.edit1)).getText().toString());
        // Each of the three restored choices must leave one of these buttons checked; only these
        // ids tie a value to its button.
        for (int id : new int[]{R.id.radioButton13, R.id.radioButton24, R.id.radioButton33}) {
            assertTrue(((CheckedTextView) filter.findViewById(id)).isChecked());
        }

        ((TextView) filter.findViewById(R.id.edit1)).setText("");
        // With the minimum score cleared, confirming only shows a toast and leaves the screen
        // open, so no result is set.
        filter.findViewById(R.id.text4).performClick();
        idle();
        assertEquals("分数段不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        // text3 resets the form; confirming after it must return the defaults checked below, such
        // as the range 0 to 750 and the UNLIMITED type.
        filter.findViewById(R.id.text3).performClick();
        idle();
        filter.findViewById(R.id.text4).performClick();
        idle();
        // The result intent is read from the shadow, which keeps what the screen set as its result
        // when confirm was clicked.
        StudListAttr chosen = shadowOf(filter).getResultIntent().getParcelableExtra("StudListAttr");
        assertEquals("0", chosen.getMinScore());
        assertEquals("750", chosen.getMaxScore());
        assertEquals("0", chosen.getScienceKey());
        assertEquals(StudentListType.UNLIMITED, chosen.getType());
        assertEquals("0", chosen.getYear());
    }
}
