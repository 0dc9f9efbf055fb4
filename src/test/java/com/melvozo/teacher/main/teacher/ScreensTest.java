/*
 * Robolectric tests of the teacher screens that open after login; @Before logs in through
 * TestSupport before every test. open starts an activity from an explicit intent carrying the
 * given extras, text reads a TextView found under a root view, and footer reads the footer text
 * from a list's last adapter row. Each test drives a screen with clicks, typed text and activity
 * results, then checks the intents it started, toasts, result codes, WebView loads and the data
 * stored through LiteOrmUtil or Preferences. Some tests edit TestSupport.backendData before
 * opening a screen, to change what the backend replies with.
 */
package com.melvozo.teacher.main.teacher;

import static com.melvozo.teacher.TestSupport.await;
import static com.melvozo.teacher.TestSupport.click;
import static com.melvozo.teacher.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.config.Constant;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.main.teacher.activity.AboutUSActivity;
import com.melvozo.teacher.main.teacher.activity.AboutWeActivity;
import com.melvozo.teacher.main.teacher.activity.AnswerCountListActivity;
import com.melvozo.teacher.main.teacher.activity.AreaActivity;
import com.melvozo.teacher.main.teacher.activity.FeedbackActivity;
import com.melvozo.teacher.main.teacher.activity.MyWebActivity;
import com.melvozo.teacher.main.teacher.activity.NoticeListActivity;
import com.melvozo.teacher.main.teacher.activity.SetYugufenActivity;
import com.melvozo.teacher.main.teacher.activity.SettingActivity;
import com.melvozo.teacher.main.teacher.model.City;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void login() throws Exception {
        TestSupport.login();
    }

    static <T extends Activity> T open(Class<T> type, Intent extras) throws Exception {
        // The extras are copied onto a new explicit intent for the type, so callers pass a bare
        // Intent that only holds extras.
        return TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String footer(ListView lv) {
        // The last row is built fresh with no convert view and read for widgets_footer_text, so
        // this only works for adapters that put their footer at the end.
        return text(lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv), R.id.widgets_footer_text);
    }

    @Test
    public void schoolNoticeListEndsAtItsTotalAndDetailLoadsWithAuthorization() throws Exception {
        NoticeListActivity list = open(NoticeListActivity.class, new Intent().putExtra("type", 2));
        ListView lv = list.findViewById(R.id.listview);
        assertTrue(await(() -> lv.getAdapter().getCount() == 3));
        // The end-of-list text shows that paging stopped once the backend's total was reached.
        assertEquals("已经到底了", footer(lv));

        // Clicking the row's parent layout starts the detail screen, which carries the list's type
        // 2 along.
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.rl_parent_xxtz));
        Intent open = nextStarted();
        assertEquals(2, open.getIntExtra("type", 0));
        WebView web = TestSupport.start(open).findViewById(R.id.notice_webview);
        // The detail URL is the school notice endpoint followed by ?id= and the notice id; for
        // notice 7 it would be Api.detail_notice_sch + "?id=7".
        assertEquals(Api.detail_notice_sch + "?id=" + open.getIntExtra("notice_id", 0), shadowOf(web).getLastLoadedUrl());
        // The page has to be requested with an Authorization header, not as an anonymous load.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Authorization"));
    }

    @Test
    public void areaListSortsByPinyinFiltersAndReturnsTheCity() throws Exception {
        AreaActivity area = open(AreaActivity.class, new Intent());
        StickyListHeadersListView lv = area.findViewById(R.id.stickListHeadersListView);
        // Five entries are expected: the no-limit entry, then the four provinces.
        assertTrue(await(() -> lv.getAdapter().getCount() == 5));
        String[] names = new String[5];
        for (int i = 0; i < 5; i++) names[i] = ((City) lv.getAdapter().getItem(i)).getArea_name();
        // The no-limit entry stays first even though its pinyin (bu) would sort after 北京 (bei);
        // the provinces follow in pinyin order.
        assertEquals("不限区域,北京,广东,上海,四川", String.join(",", names));

        ((TextView) area.findViewById(R.id.clearEditText)).setText("sh");
        // Filtering by "sh" keeps 上海 (shang) but drops 四川 (si), so a single entry is left.
        assertEquals(1, lv.getAdapter().getCount());
        // The click goes to the wrapped inner ListView, where the item click listener sits.
        lv.getWrappedList().performItemClick(lv.getWrappedList().getAdapter().getView(0, null, lv), 0, 0);
        // The chosen City comes back as the parcelable "city" extra, and the screen finishes after
        // setting it.
        City city = shadowOf(area).getResultIntent().getParcelableExtra("city");
        assertEquals("310000", city.getArea_code());
        assertTrue(area.isFinishing());
    }

    @Test
    public void scoreRangeAbove750IsRefused() throws Exception {
        SetYugufenActivity set = open(SetYugufenActivity.class, new Intent());
        ((TextView) set.findViewById(R.id.min_score)).setText("500");
        ((TextView) set.findViewById(R.id.max_score)).setText("751");
        // 751 is above the 750 ceiling, so submitting shows the please_input_rightfenshu toast and
        // the screen stays open.
        click(set.findViewById(R.id.submit));
        assertFalse(set.isFinishing());
        assertEquals(set.getString(R.string.please_input_rightfenshu), ShadowToast.getTextOfLatestToast());
        ((TextView) set.findViewById(R.id.max_score)).setText("499"); // below the minimum
        click(set.findViewById(R.id.submit));
        // A maximum below the minimum is refused in the same way.
        assertFalse(set.isFinishing());

        ((TextView) set.findViewById(R.id.max_score)).setText("750");
        // 750 itself is accepted, which shows the upper bound is inclusive.
        click(set.findViewById(R.id.submit));
        // On acceptance the screen finishes with result code -2 and returns both scores as string
        // extras.
        assertEquals(-2, shadowOf(set).getResultCode());
        assertEquals("750", shadowOf(set).getResultIntent().getStringExtra("max_score"));
    }

    @Test
    public void settingShowsProfileUploadsTheCroppedAvatarAndLogsOut() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity setting = open(SettingActivity.class, new Intent());
        assertEquals("李老师", text(setting.getWindow().getDecorView(), R.id.name));
        assertEquals("北方大学", text(setting.getWindow().getDecorView(), R.id.school_name));

        shadowOf(setting).callOnActivityResult(9, Activity.RESULT_CANCELED, null); // the camera (request 9) took no photo: no crop
        assertNull(nextStarted());
        // Item 0 starts an ACTION_PICK; the URI it returns is then handed to the crop action.
        setting.onItemClick(0);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns its Bitmap under "data"; the screen saves and uploads it, then sets
        // result code 10. The test waits for that code because the upload finishes asynchronously.
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        assertTrue(await(() -> shadowOf(setting).getResultCode() == 10));
        // The stored photo path points into the app's files directory.
        assertTrue(LiteOrmUtil.getCurUserInfo().getPhotoRealPath().contains("files/"));

        click(setting.findViewById(R.id.ly_exit));
        // The exit broadcast is the second one sent in this test, after the one sent while logging
        // in.
        assertEquals("com.melvozo.stu_end_time_record",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1).getAction());
        // Logging out clears auto_login on the stored user before LoginActivity starts.
        assertFalse(LiteOrmUtil.getCurUser().isAuto_login());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingWithoutACurrentUserAsksForLoginAndStillLogsOut() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // An empty cur_account_id leaves the screen with no current user.
        Preferences.setParam("cur_account_id", "");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        // Item 1 needs a logged-in user, so only the you_are_not_login toast appears; exit still
        // goes to LoginActivity.
        setting.onItemClick(1);
        assertEquals(setting.getString(R.string.you_are_not_login), ShadowToast.getTextOfLatestToast());
        click(setting.findViewById(R.id.ly_exit));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void areaReplyWithoutDataLeavesTheNoLimitEntry() throws Exception {
        // With "provinces" removed from the backend data, the area reply carries no data.
        TestSupport.backendData().remove("provinces");
        AreaActivity area = open(AreaActivity.class, new Intent());
        // The progress bar turning GONE marks the reply as handled; a count of 1 on its own would
        // not show that the reply had arrived.
        assertTrue(await(() -> area.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        assertEquals(1, ((StickyListHeadersListView) area.findViewById(R.id.stickListHeadersListView)).getAdapter().getCount());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTheRest() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        // An empty feedback is refused with a toast, and the screen stays open.
        click(feedback.findViewById(R.id.submit));
        assertEquals("不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.feedback)).setText("希望增加筛选");
        click(feedback.findViewById(R.id.submit));
        // Sending is asynchronous, so the test waits for the screen to finish before it reads the
        // success toast.
        assertTrue(await(feedback::isFinishing));
        assertEquals(feedback.getString(R.string.please_input_feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutScreensShowTheirPageTheConfigTextOrThePushedMessage() throws Exception {
        AboutUSActivity us = open(AboutUSActivity.class, new Intent());
        assertTrue(shadowOf((WebView) us.findViewById(R.id.about_us_webview)).getLastLoadedUrl().endsWith("about.html"));

        AboutWeActivity we = open(AboutWeActivity.class, new Intent());
        // The about text is fetched from the config and also kept in App.sysConfig_gywm.
        assertTrue(await(() -> text(we.getWindow().getDecorView(), R.id.about_we_tv).equals("为老师与学生搭建沟通的桥梁。")));
        assertEquals("为老师与学生搭建沟通的桥梁。", App.sysConfig_gywm.getValue());

        AboutWeActivity pushed = open(AboutWeActivity.class,
                new Intent().putExtra("msg_type", 2).putExtra("title", "放假通知").putExtra("msg_content", "国庆放假七天"));
        assertEquals("放假通知", text(pushed.getWindow().getDecorView(), R.id.headbar_title));
        assertEquals("国庆放假七天", text(pushed.getWindow().getDecorView(), R.id.about_we_tv));
    }

    @Test
    public void myWebLoadsTheUrlWithItsTitle() throws Exception {
        MyWebActivity web = open(MyWebActivity.class,
                new Intent().putExtra("type", 8).putExtra("title", "招生简章").putExtra("url", Constant.URL + "files/a.html"));
        assertEquals("招生简章", text(web.getWindow().getDecorView(), R.id.headbar_title));
        // The WebView has no id of its own here; it is the first child of video_webview_ll.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.video_webview_ll)).getChildAt(0);
        assertEquals(Constant.URL + "files/a.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void myWebKeepsItsPageWhenPausedOrStoppedAndSavesNoPassword() throws Exception {
        ActivityController<MyWebActivity> c = Robolectric.buildActivity(MyWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyWebActivity.class).putExtra("type", 8).putExtra("url", Constant.URL + "files/a.html")).setup();
        WebView view = (WebView) ((android.view.ViewGroup) c.get().findViewById(R.id.video_webview_ll)).getChildAt(0);
        assertFalse(view.getSettings().getSavePassword());
        view.loadUrl(Constant.URL + "files/b.html"); // a link the user followed
        // A full pause, stop, restart and resume cycle must not reload the page, must resume the
        // WebView, and must leave the followed link as the last URL.
        c.pause().stop().restart().resume();
        assertEquals(0, shadowOf(view).getReloadInvocations());
        assertTrue(shadowOf(view).wasOnResumeCalled());
        assertEquals(Constant.URL + "files/b.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void chatCountsOpenTheRecordsAndAVoiceRecordPlays() throws Exception {
        AnswerCountListActivity counts = open(AnswerCountListActivity.class, new Intent().putExtra("title", "答疑统计"));
        ListView lv = counts.findViewById(R.id.listview);
        assertTrue(await(() -> lv.getAdapter().getCount() == 3));
        View first = lv.getAdapter().getView(0, null, lv);
        // The row texts are built from the backend's count data for the first student.
        assertEquals("已回答 张三 共3个问题", text(first, R.id.tv_msg_time));
        assertEquals("性别：男   科目：理科", text(first, R.id.tv_desc));
        assertEquals("备注：已登记 北方大学", text(first, R.id.tv_desc3));

        click(first.findViewById(R.id.ll_latyuot));
        Intent open = nextStarted();
        // The row click passes the student's phone to the records screen as stuphone.
        assertEquals("13900000001", open.getStringExtra("stuphone"));
        Activity records = TestSupport.start(open);
        ListView rows = records.findViewById(R.id.listview);
        assertTrue(await(() -> rows.getAdapter().getCount() == 4));
        View text = rows.getAdapter().getView(0, null, rows), voice = rows.getAdapter().getView(2, null, rows);
        assertEquals("老师好，请问分数线多少？", text(text, R.id.question_tv));
        // A voice record shows placeholder text and a visible voice icon instead of its content.
        assertEquals("[点击播放语音]", text(voice, R.id.question_tv));
        View icon = voice.findViewById(R.id.voice_iv);
        assertTrue(icon.getVisibility() == View.VISIBLE && icon.getBackground() != null);

        Uri uri = Uri.parse(Constant.URL + "files/voice.amr");
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it; this gives the voice file 2300 ms of length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(2300, 0));
        click(voice.findViewById(R.id.rootLayout));
        // The row's text switches while the voice plays.
        assertTrue(await(() -> text(voice, R.id.question_tv).equals("[正在播放语音]")));
    }

    @Test
    public void withoutACurrentUserACountRowOpensOnlyTheLogin() throws Exception {
        AnswerCountListActivity counts = open(AnswerCountListActivity.class, new Intent().putExtra("title", "答疑统计"));
        ListView lv = counts.findViewById(R.id.listview);
        assertTrue(await(() -> lv.getAdapter().getCount() == 3));
        // Deleting every User after the list has loaded leaves the row click with no current user.
        LiteOrmUtil.deleteAll(com.melvozo.teacher.main.teacher.model.User.class);
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_latyuot));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Only the login screen starts; no records screen follows it.
        assertEquals(null, nextStarted());
    }

    @Test
    public void recordRowsShowOnlyTheirOwnPictureAndAPlayedVoiceReleasesItsPlayer() throws Exception {
        com.alibaba.fastjson.JSONArray chats = TestSupport.backendData().getJSONArray("chats");
        // Cloning record 0 and changing id and msgtype adds an image record with a picture path
        // and an image-text record with plain content.
        chats.add(((com.alibaba.fastjson.JSONObject) chats.getJSONObject(0).clone()).fluentPut("id", 5).fluentPut("msgtype", "RC:ImgMsg").fluentPut("contentRealPath", Constant.URL + "files/a.jpg"));
        chats.add(((com.alibaba.fastjson.JSONObject) chats.getJSONObject(0).clone()).fluentPut("id", 6).fluentPut("msgtype", "RC:ImgTextMsg").fluentPut("content", "图文"));
        Activity records = open(com.melvozo.teacher.main.teacher.activity.AnswerListActivity.class, new Intent().putExtra("stuphone", "13900000001"));
        ListView rows = records.findViewById(R.id.listview);
        assertTrue(await(() -> rows.getAdapter().getCount() == 6)); // five records and the footer
        int image = -1, imageText = -1, voice = -1;
        // Positions are found by message type because the adapter decides the order.
        for (int i = 0; i < 5; i++) {
            String type = ((com.melvozo.teacher.main.teacher.model.ChatRecord) rows.getAdapter().getItem(i)).getMsgtype();
            if (type.equals("RC:ImgMsg")) image = i;
            if (type.equals("RC:ImgTextMsg")) imageText = i;
            if (type.equals("RC:VcMsg")) voice = i;
        }
        View row = rows.getAdapter().getView(image, null, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_iv).getVisibility());
        // The image row is reused as the convert view for the image-text record, so the next
        // checks show that a recycled row does not keep the previous record's picture.
        rows.getAdapter().getView(imageText, row, rows);
        assertEquals("图文", text(row, R.id.question_tv));
        assertEquals(View.GONE, row.findViewById(R.id.img_iv).getVisibility());

        java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // The create listener collects the shadow of every MediaPlayer, so the player the click
        // creates can be checked at the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(Constant.URL + "files/voice.amr")), new ShadowMediaPlayer.MediaInfo(2300, 0));
        View played = rows.getAdapter().getView(voice, null, rows);
        click(played.findViewById(R.id.rootLayout));
        assertTrue(await(() -> text(played, R.id.question_tv).equals("[正在播放语音]")));
        // Advancing the clock by 3 s runs past the 2300 ms voice, so playback completes; the text
        // turns to replay, and the player must have been released, reaching END.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(await(() -> text(played, R.id.question_tv).equals("[重新播放语音]")));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
