/*
 * Tests the version check that runs when the home screen starts. Before each start the test edits
 * the backend's version object to choose the outcome. An optional update shows a two-button dialog
 * and downloads the package through a bound DownloadApkService. A forced update offers exit or
 * update and then shows a download dialog; with background download the file is fetched first and
 * an install dialog appears. A low version_code shows no dialog. dialogAfterHomeStarts clears
 * Robolectric's dialog record so only a dialog from that start is returned.
 */
package com.melvozo.teacher.main.teacher.activity;

import static com.melvozo.teacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.config.Constant;
import com.melvozo.teacher.common.ui.dialog.DialogDownloadApp;
import com.melvozo.teacher.common.ui.dialog.DialogTwoBtn;
import com.melvozo.teacher.main.common.service.DownloadApkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Reads the shown text of a TextView inside the dialog; the id must name a TextView or the
     * cast fails.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static Dialog dialogAfterHomeStarts(Intent home) throws Exception {
        // Clearing the record first makes getLatestDialog return null when this start shows
        // nothing, which the last check in theReplyChoosesForcedBackgroundOrNoUpdate relies on.
        ShadowDialog.reset();
        TestSupport.start(home);
        // The wait's result is ignored, so a start that shows no dialog returns null instead of
        // failing here.
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateDownloadsThePackageThroughTheService() throws Exception {
        Intent home = TestSupport.login();
        // The update URL points at a file on the test backend, so the download stays local.
        TestSupport.backendData().getJSONObject("version").put("update_url", Constant.URL + "files/teacher.apk");
        // The service is created directly and its binder registered with the shadow application,
        // so the app's bindService for DownloadApkService connects to this instance.
        DownloadApkService service = Robolectric.buildService(DownloadApkService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadApkService.class), service.onBind(null));

        Dialog d = dialogAfterHomeStarts(home);
        assertTrue(d instanceof DialogTwoBtn);
        // The message is the version line followed by each numbered note, each ending in a
        // newline.
        assertEquals("版本号：1.1\n1、修复已知问题\n2、提升稳定性\n", text(d, R.id.message));
        assertEquals("以后再说", text(d, R.id.left_btn));
        assertEquals("立即体验", text(d, R.id.right_btn));
        d.findViewById(R.id.right_btn).performClick();

        // A non-empty list of unbound connections shows the app unbound from the service after the
        // download.
        assertTrue(await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty()));
        // The saved file must hold exactly the bytes the backend serves for teacher.apk.
        assertEquals("APK", new String(Files.readAllBytes(new File(Constant.APK_SAVEFILENAME).toPath()), "UTF-8"));
    }

    @Test
    public void theReplyChoosesForcedBackgroundOrNoUpdate() throws Exception {
        Intent home = TestSupport.login();
        JSONObject version = TestSupport.backendData().getJSONObject("version");
        version.put("update_url", Constant.URL + "files/teacher.apk");

        // The edits are cumulative across the three starts: forced update stays set when
        // background download is added, and both stay when version_code is lowered.
        version.put("is_force_update", 1);
        Dialog forced = dialogAfterHomeStarts(home);
        assertEquals("退出应用", text(forced, R.id.left_btn));
        assertEquals("立即更新", text(forced, R.id.right_btn));
        forced.findViewById(R.id.right_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogDownloadApp);

        // With is_back_download also set, the package is fetched before the dialog, so it offers
        // install and the saved file is non-empty.
        version.put("is_back_download", 1);
        Dialog install = dialogAfterHomeStarts(home);
        assertNotNull(install);
        assertEquals("立即安装", text(install, R.id.right_btn));
        assertTrue(new File(Constant.APK_SAVEFILENAME).length() > 0);

        // Lowering version_code to 1 makes the next start show no dialog, so the helper returns
        // null.
        version.put("version_code", 1);
        assertEquals(null, dialogAfterHomeStarts(home));
    }
}
