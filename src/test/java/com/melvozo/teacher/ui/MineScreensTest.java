/*
 * Robolectric tests for the account area. They cover the mine fragment, the profile screen with
 * its avatar upload, the account's orders and red packet, messages, app settings with the version
 * check and feedback, and result screens built from intent extras. The static helpers are shared
 * with LiveScreensTest. start builds an activity through to resume with a caller's intent. row
 * waits until a list holds an exact number of rows and returns one laid-out row. crop writes a
 * small JPEG and answers the pending crop request. Each test signs in first, then compares screen
 * state with rows BackendServer.table returns, found by id through seed.
 */
package com.melvozo.teacher.ui;

import static com.melvozo.teacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.config.Constant;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.helper.HollandType;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.main.common.service.DownloadApkService;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.main.teacher.model.User;
import com.melvozo.teacher.server.BackendServer;
import com.melvozo.teacher.ui.activity.FeedbackActivity;
import com.melvozo.teacher.ui.activity.HollandResultActivity;
import com.melvozo.teacher.ui.activity.JPushMsgActivity;
import com.melvozo.teacher.ui.activity.MyAccountActivity;
import com.melvozo.teacher.ui.activity.MyMessageActivity;
import com.melvozo.teacher.ui.activity.MySettingsActivity;
import com.melvozo.teacher.ui.activity.PersonalityResultActivity;
import com.melvozo.teacher.ui.activity.SetPhotoActivity;
import com.melvozo.teacher.ui.activity.SettingsActivity;
import com.melvozo.teacher.ui.event.PushMessage;
import com.melvozo.teacher.ui.fragment.MineFragment;
import com.melvozo.teacher.ui.model.EvaluationResult;
import com.melvozo.teacher.ui.model.UserModel;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass points the given intent at the activity, so callers can pass a bare Intent with
        // only extras. setup runs create, start and resume, so views exist on return.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    static RecyclerView list(Activity activity) {
        // Lists sit inside a PullLoadMoreRecyclerView with id recyclerView; the inner RecyclerView
        // is the one that holds the adapter.
        return ((PullLoadMoreRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** The row at pos, once the list holds count rows. */
    static View row(Activity activity, int count, int pos) {
        RecyclerView rv = list(activity);
        // The wait is for an exact count, so every call also checks the list's size. For example,
        // row(notices, 1, 0) after a delete proves that one of the two rows is gone.
        assertTrue(await(() -> rv.getAdapter().getItemCount() == count));
        // Scrolling first lets positions beyond the visible area get a view holder.
        rv.scrollToPosition(pos);
        assertTrue(await(() -> rv.findViewHolderForAdapterPosition(pos) != null));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static JSONObject seed(String table, int id) {
        // Linear scan of the table; the first row whose id matches is returned, and null if no row
        // has that id.
        for (Object o : BackendServer.table(table)) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    static Dialog dialog() {
        // The outcome of the wait is ignored. If no dialog shows, the latest dialog is returned
        // anyway, and the caller's next step is what fails.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the crop the screen asked for with a stored image. */
    static void crop(Activity activity) throws Exception {
        // External storage is marked mounted, so the file below can be written under its
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A 4x4 JPEG named small.jpg is written before the crop is answered, so the file exists
        // when the screen handles the result.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "small.jpg"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The most recent request for a result must be the crop; anything else fails here before a
        // result is sent.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is answered with RESULT_OK and no data intent.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    static MineFragment mine() {
        // A bare FragmentActivity hosts the fragment. commitNow attaches it at once, so getView is
        // not null when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    static String opened(MineFragment mine, int id) {
        // Clicks a view in the fragment and returns the short class name of the next started
        // activity, relative to the package, e.g. ".ui.activity.SettingsActivity".
        TestSupport.click(mine.getView().findViewById(id));
        return TestSupport.nextStarted().getComponent().getShortClassName();
    }

    @Test
    public void mineShowsTheAccountsProfileAndCountsAndOpensItsScreens() throws Exception {
        OtherSession.signIn("13800000002", 202, Org.class);
        MineFragment mine = mine();
        View view = mine.getView();
        assertEquals("王老师", ((TextView) view.findViewById(R.id.user_nikename)).getText().toString());
        assertEquals("顾问部", ((TextView) view.findViewById(R.id.tea_group)).getText().toString());
        // The count is filled in after a backend reply, so it is awaited rather than read at once.
        assertTrue(await(() -> "2".equals(((TextView) view.findViewById(R.id.ll_num)).getText().toString())));
        assertEquals(".ui.activity.SettingsActivity", opened(mine, R.id.user_header_img));
        assertEquals(".ui.activity.MyAccountActivity", opened(mine, R.id.ly_zhsz));
        assertEquals(".ui.activity.MyMessageActivity", opened(mine, R.id.ly_xx));
        assertEquals(".ui.activity.MySettingsActivity", opened(mine, R.id.ly_sting));
        assertEquals(".ui.activity.MyLiveActivity", opened(mine, R.id.ly_myzb));
        assertEquals(".ui.activity.MyOverseasOrderActivity", opened(mine, R.id.ly_lxdd));

        // Signing in with the other account and building a fresh fragment must show a different
        // group and hide ly_lxdd.
        OtherSession.signIn("13800000001", 101, User.class);
        View college = mine().getView();
        assertEquals("招生办", ((TextView) college.findViewById(R.id.tea_group)).getText().toString());
        assertEquals(View.GONE, college.findViewById(R.id.ly_lxdd).getVisibility());
    }

    @Test
    public void settingsShowsTheProfileUploadsThePickedAvatarAndLogsOut() throws Exception {
        OtherSession.signIn("13800000002", 202, Org.class);
        UserModel model = new UserModel();
        model.setUser_name("王老师");
        model.setSchool_name("远航留学");
        SettingsActivity settings = start(SettingsActivity.class, new Intent().putExtra("model", model));
        assertEquals("王老师", ((TextView) settings.findViewById(R.id.user_name)).getText().toString());
        // The model carries no phone, so the screen shows the "未填" placeholder in its place.
        assertEquals("未填", ((TextView) settings.findViewById(R.id.user_phone)).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        settings.findViewById(R.id.ly_avator).performClick();
        ((ViewGroup) dialog().findViewById(R.id.widgets_sheet_items)).getChildAt(0).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a file URI makes the screen ask for a crop of it, which crop then answers.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.jpg")));
        crop(settings);

        // The upload is awaited on the backend row, whose photoRealPath gains "_avator.png". The
        // screen sets result code 10 after that.
        assertTrue(await(() -> seed("users", 2).getString("photoRealPath").contains("_avator.png")));
        assertTrue(await(() -> shadowOf(settings).getResultCode() == 10));
        // The new path must also reach both locally stored records, the UserInfo and the Org.
        assertEquals(seed("users", 2).getString("photoRealPath"), AppInitializer.query(UserInfo.class).get(0).getPhotoRealPath());
        assertEquals(seed("users", 2).getString("photoRealPath"), AppInitializer.query(Org.class).get(0).getPhotoRealPath());

        // next_btn logs out: it starts LoginActivity and finishes the settings screen.
        settings.findViewById(R.id.next_btn).performClick();
        assertEquals("com.melvozo.teacher.ui.activity.LoginActivity", shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void setPhotoUploadsTheCroppedAvatarAndCloses() throws Exception {
        OtherSession.signIn("13800000001", 101, User.class);
        SetPhotoActivity activity = start(SetPhotoActivity.class, new Intent());
        // startPhotoZoom is called directly, which skips the picker and goes straight to the crop
        // request.
        activity.startPhotoZoom(Uri.parse("file:///picked.jpg"));
        crop(activity);
        assertTrue(await(activity::isFinishing));
        // After the crop the screen uploads, finishes, and the backend path ends with "qxb_photo".
        // The local User record then carries the same value as its picRealPath.
        assertTrue(seed("users", 1).getString("photoRealPath").endsWith("qxb_photo"));
        assertEquals(seed("users", 1).getString("photoRealPath"), AppInitializer.query(User.class).get(0).getPicRealPath());
    }

    @Test
    public void aCancelledCameraOrCropUploadsNothing() throws Exception {
        OtherSession.signIn("13800000001", 101, User.class);
        SettingsActivity settings = start(SettingsActivity.class, new Intent().putExtra("model", new UserModel()));
        // One successful upload first records a path that the cancelled flows below must leave
        // unchanged.
        settings.startPhotoZoom(Uri.parse("file:///picked.jpg"));
        crop(settings);
        assertTrue(await(() -> shadowOf(settings).getResultCode() == 10));
        String uploaded = seed("users", 1).getString("photoRealPath");
        SetPhotoActivity photo = start(SetPhotoActivity.class, new Intent());
        // The same cancel checks run on both screens that handle avatars.
        for (Activity a : new Activity[]{settings, photo}) {
            shadowOf(a).callOnActivityResult(9, Activity.RESULT_CANCELED, null); // the camera, closed without a photo
            assertNull(shadowOf(a).getNextStartedActivityForResult()); // no crop of a missing or old capture
            if (a == photo) photo.startPhotoZoom(Uri.parse("file:///picked.jpg")); else settings.startPhotoZoom(Uri.parse("file:///picked.jpg"));
            // The crop is answered with RESULT_CANCELED, so no upload may start.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            // A hidden latest dialog shows that no waiting dialog was opened for an upload.
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no upload of the earlier crop
        }
        assertEquals(uploaded, seed("users", 1).getString("photoRealPath"));
        // A cancelled crop must not close the photo screen either.
        assertFalse(photo.isFinishing());
    }

    @Test
    public void aRefusedAvatarUploadClosesTheWaitingDialog() throws Exception {
        OtherSession.signIn("13800000001", 101, User.class);
        // With the users table empty, each screen's upload fails. Each must then show the failure
        // toast and close its waiting dialog.
        BackendServer.table("users").clear(); // the backend no longer knows the teacher and refuses the upload
        SetPhotoActivity photo = start(SetPhotoActivity.class, new Intent());
        photo.startPhotoZoom(Uri.parse("file:///picked.jpg"));
        crop(photo);
        assertTrue(await(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cleared so the second screen's wait cannot be satisfied by the first screen's toast.
        ShadowToast.reset();
        SettingsActivity settings = start(SettingsActivity.class, new Intent().putExtra("model", new UserModel()));
        settings.startPhotoZoom(Uri.parse("file:///picked.jpg"));
        crop(settings);
        assertTrue(await(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void twoAccountScreensAreClosedInTurn() throws Exception {
        OtherSession.signIn("13800000002", 202, Org.class);
        ActivityController<MyAccountActivity> first = Robolectric.buildActivity(MyAccountActivity.class).setup();
        ActivityController<MyAccountActivity> second = Robolectric.buildActivity(MyAccountActivity.class).setup();
        for (MyAccountActivity a : new MyAccountActivity[]{first.get(), second.get()}) {
            // Both screens must finish loading and show their empty layout before either is
            // destroyed.
            assertTrue(await(() -> a.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE));
        }
        // Destroyed in the order they were created; the test passes only if neither teardown
        // throws.
        first.destroy();
        second.destroy();
    }

    @Test
    public void accountListsTheMonthsOrdersAndOpensARedPacketAtTheBackend() throws Exception {
        OtherSession.signIn("13800000002", 202, Org.class);
        // A copy of seeded order 1, given id 9 and the current time, falls in the current month.
        // The list opens on the current month and so holds this one row.
        JSONObject order = (JSONObject) seed("orders", 1).clone();
        order.put("id", 9);
        order.put("create_time", System.currentTimeMillis());
        BackendServer.table("orders").add(order);

        MyAccountActivity account = start(MyAccountActivity.class, new Intent());
        View row = row(account, 1, 0);
        assertTrue(await(() -> "18000.0元".equals(((TextView) account.findViewById(R.id.text1)).getText().toString())));
        assertEquals("0.0元", ((TextView) account.findViewById(R.id.text2)).getText().toString());
        // The row's linear1 stays hidden until its red packet has been opened.
        assertEquals(View.GONE, row.findViewById(R.id.linear1).getVisibility());

        row.findViewById(R.id.image1).performClick();
        Dialog packet = dialog();
        packet.findViewById(R.id.widgets_packet_open).performClick();
        // Opening must mark the order is_open at the backend and hide the open button once the
        // reply arrives.
        assertTrue(await(() -> seed("orders", 9).getIntValue("is_open") == 1
                && packet.findViewById(R.id.widgets_packet_open).getVisibility() == View.GONE)); // the app has the reply too
        packet.dismiss();
        // After the packet closes, the row is awaited again, now with linear1 showing.
        assertTrue(await(() -> row(account, 1, 0).findViewById(R.id.linear1).getVisibility() == View.VISIBLE));

        Calendar calendar = Calendar.getInstance();
        // The previous month is computed before the pick. The month list's position 1 is expected
        // to be that month.
        calendar.add(Calendar.MONTH, -1);
        account.findViewById(R.id.linear1).performClick();
        RecyclerView months = dialog().findViewById(R.id.widgets_list);
        await(() -> months.findViewHolderForAdapterPosition(1) != null);
        months.findViewHolderForAdapterPosition(1).itemView.performClick();
        // No orders fall in the previous month, so the list empties.
        assertTrue(await(() -> list(account).getAdapter().getItemCount() == 0));
        // Calendar months are zero-based, hence the +1. In March the header must read "2月明细", and
        // in January the month goes back to 12.
        assertEquals((calendar.get(Calendar.MONTH) + 1) + "月明细", ((TextView) account.findViewById(R.id.item1)).getText().toString().trim());
    }

    @Test
    public void messagesShowThePushDotAndListOpenAndDeleteNotices() throws Exception {
        OtherSession.signIn("13800000001", 101, User.class);
        MyMessageActivity messages = start(MyMessageActivity.class, new Intent());
        // The push dot shows while the system dot stays invisible.
        assertTrue(await(() -> messages.findViewById(R.id.tuisong_show).getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, messages.findViewById(R.id.system_show).getVisibility());

        messages.findViewById(R.id.tuisong_msn).performClick();
        Activity notices = TestSupport.start(shadowOf(messages).getNextStartedActivity());
        // Opening the first of two notices starts a web page with type "2".
        row(notices, 2, 0).findViewById(R.id.relative2).performClick();
        Intent web = shadowOf(notices).getNextStartedActivity();
        assertEquals("2", web.getStringExtra("type"));
        Activity page = start(com.melvozo.teacher.ui.activity.WebViewActivity.class, web);
        android.webkit.WebView view = page.findViewById(R.id.webView);
        // The page loads the notice detail URL with the intent's summary_id as its id parameter.
        assertEquals(Api.detail_notice_sch + "?id=" + web.getStringExtra("summary_id"), shadowOf(view).getLastLoadedUrl());

        // Deleting a notice removes it from the list and from the backend, leaving one notice of
        // type 2.
        row(notices, 2, 0).findViewById(R.id.tv_delete).performClick();
        row(notices, 1, 0);
        assertEquals(1, BackendServer.table("notices").stream().filter(n -> ((JSONObject) n).getIntValue("type") == 2).count());
    }

    @Test
    public void mySettingsChecksTheVersionDownloadsAndOpensAboutAndFeedback() throws Exception {
        OtherSession.signIn("13800000001", 101, User.class);
        MySettingsActivity settings = start(MySettingsActivity.class, new Intent());
        // Opening the screen runs the version check, and the update dialog shows without any tap.
        Dialog update = dialog();
        assertTrue(((TextView) update.findViewById(R.id.message)).getText().toString().startsWith("版本号：1.1\n1、修复已知问题"));
        // Registers a set-up DownloadApkService binder, so the screen's bindService connects to
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(settings, DownloadApkService.class), Robolectric.setupService(DownloadApkService.class).onBind(null));
        TestSupport.click(update.findViewById(R.id.right_btn));
        // Accepting the update binds the download service once and saves the APK URL under
        // SP_APK_URL.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        assertEquals(Constant.URL + "files/teacher.apk", Preferences.getParam(Constant.SP_APK_URL, ""));

        settings.findViewById(R.id.ly_gywm).performClick();
        Activity about = TestSupport.start(shadowOf(settings).getNextStartedActivity());
        // The about page loads Api.about_us.
        assertEquals(Api.about_us, shadowOf((android.webkit.WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());

        settings.findViewById(R.id.ly_help).performClick();
        FeedbackActivity feedback = TestSupport.start(shadowOf(settings).getNextStartedActivity());
        feedback.findViewById(R.id.submit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // An empty submit is refused with a toast, and nothing is sent.
        assertEquals("反馈信息为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.submit).performClick();
        assertTrue(await(() -> "感谢您对我们工作的支持！".equals(ShadowToast.getTextOfLatestToast())));
        // A successful submit shows the thanks toast and clears the field.
        assertEquals("", ((EditText) feedback.findViewById(R.id.feedback)).getText().toString());
    }

    @Test
    public void resultScreensShowTheirExtras() {
        PushMessage push = new PushMessage();
        push.setMsg_title("招生简章");
        push.setMsg_content("简章已发布");
        JPushMsgActivity msg = start(JPushMsgActivity.class, new Intent().putExtra("PushMessage", push));
        // The push message's content, not its title, fills text1.
        assertEquals("简章已发布", ((TextView) msg.findViewById(R.id.text1)).getText().toString());

        EvaluationResult result = new EvaluationResult();
        result.setUser_name("张三");
        result.setResult("RIA");
        result.setHolland_score("{\"R\":30,\"I\":25,\"A\":20}");
        result.setDescription("喜欢动手");
        HollandResultActivity holland = start(HollandResultActivity.class, new Intent().putExtra("EvaluationResult", result));
        Spanned code = (Spanned) ((TextView) holland.findViewById(R.id.text1)).getText();
        // In the result code "RIA", the span over index 1 covers 'I' and must use HollandType.I's
        // colour.
        assertEquals(HollandType.I.getColor(), code.getSpans(1, 2, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals("喜欢动手", ((TextView) holland.findViewById(R.id.text2)).getText().toString());
        // Drawing the radar chart onto a 200x200 bitmap runs its drawing code with the scores
        // above; the test fails if it throws.
        holland.findViewById(R.id.radarChartView).draw(new android.graphics.Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));

        result.setResult("ISTJ");
        result.setName("内向 实感 思考 判断");
        // Four space-separated names in the result yield four items, and the last item's text2
        // shows the fourth name.
        PersonalityResultActivity personality = start(PersonalityResultActivity.class, new Intent().putExtra("EvaluationResult", result));
        ViewGroup items = personality.findViewById(R.id.linear1);
        assertEquals(4, items.getChildCount());
        assertEquals("判断", ((TextView) items.getChildAt(3).findViewById(R.id.text2)).getText().toString());
        assertFalse(personality.isFinishing());
    }
}
