/*
 * Shows the signed-in user's profile (avatar, phone, name, school) and lets the user replace the
 * avatar or log out. An avatar change is a chain of activity results. A gallery pick (request 8),
 * or a camera shot (request 9) taken once camera permission is granted, goes to the system crop
 * activity (request 11). The cropped file is then decoded, shown, saved and uploaded. A successful
 * upload writes the returned path into the stored user rows and the RongIM cache, then sets result
 * code 10. Logout clears the role's stored record and finishes every activity behind the login
 * screen.
 */
package com.melvozo.teacher.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.extend.app.AppManager;
import com.extend.util.JsonUtils;
import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.common.ActionSheetDialog;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.util.sys.ConUtils;
import com.melvozo.teacher.widget.ConfirmDialog;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.ArtTeacher;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.ui.model.RecruitStaff;
import com.melvozo.teacher.main.teacher.model.User;
import com.melvozo.teacher.ui.model.UserModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Implements the permission callback so the camera request made from the action sheet returns to
 * onRequestPermissionsResult, which is the only place the camera is started.
 */
public class SettingsActivity extends BaseBarActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    // 裁剪后图片的输出地址
    private Uri uritempFile = null;
    /**
     * 请求相机
     */
    private static final int REQUEST_CAMERA = 1001;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.college_name)
    TextView college_name;
    @BindView(R.id.next_btn)
    TextView next_btn;
    private Bitmap tmpBitmap;
    /**
     * Overwritten in onCreate by the "model" intent extra; initView reads the phone, name and
     * school shown on screen from it.
     */
    private UserModel model = new UserModel();
    /**
     * First stored UserInfo row; supplies the avatar URL and the phone number that names the
     * camera file.
     */
    private com.melvozo.teacher.main.common.model.UserInfo user = null;
    /**
     * Path of the cropped avatar as returned by ConUtils.saveBitmap; upload reads the file from
     * here, so it must be set first.
     */
    private String filePath;
    @BindView(R.id.user_header_img)
    RoundedImageView userHeaderImg;
    @BindView(R.id.tag_collage_name)
    TextView tag_collage_name;
    @BindView(R.id.tag_phone)
    TextView tag_phone;
    @BindView(R.id.tag_name)
    TextView tag_name;
    /**
     * Built once in onCreate and shown each time the camera permission is refused; its confirm
     * button opens this app's system settings page.
     */
    private ConfirmDialog confirmDialog = null;
    /**
     * Start time in milliseconds of the latest upload, set when upload begins.
     */
    public Long l_time;
    //相片存储地址
    private String tempFilename;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings);
        super.onCreate(savedInstanceState);
        setTitle("个人信息");
        // The first stored UserInfo row is taken, so at least one row must already exist.
        List<com.melvozo.teacher.main.common.model.UserInfo> userList = AppInitializer.query(com.melvozo.teacher.main.common.model.UserInfo.class);
        user = userList.get(0);
        // Profile text comes from the caller's extra, not the stored user, so callers must pass
        // "model" for initView to read.
        model = getIntent().getParcelableExtra("model");
        if (user != null) {
            // Names the camera output after the phone, e.g. phone 12345 gives 12345_avator.png in
            // the external storage root; the permission callback and onActivityResult rebuild the
            // same path from this name.
            tempFilename = user.getPhone() + "_avator.png";
            initView();
        }
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setConfirmText("去设置");
        confirmDialog.setCancelText("取消");
        confirmDialog.setMessage(getString(R.string.notifyMsg));
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppSettings();
            }
        });
    }

    /**
     * Glide loads the avatar from the stored photo path with animation off; each text falls back
     * to "未填" when the model field is null or empty, since TextUtils.isEmpty covers both.
     */
    private void initView() {
        Glide.with(this)
                .load(user.getPhotoRealPath())
                .dontAnimate()
                .into(userHeaderImg);
        user_phone.setText(TextUtils.isEmpty(model.getPhone()) ? "未填" : model.getPhone());
        user_name.setText(TextUtils.isEmpty(model.getUser_name()) ? "未填" : model.getUser_name());
        college_name.setText(TextUtils.isEmpty(model.getSchool_name()) ? "未填" : model.getSchool_name());
    }

    @OnClick({R.id.ly_avator, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_avator:
                setTheme(R.style.ActionSheetStyleIOS);
                showActionSheet();
                break;
            case R.id.next_btn:
                // 登出操作
                exitLogin();
                break;
        }
    }

    /**
     * Only the college, org and art_teacher roles delete a stored record here; any other role goes
     * straight to the RongIM logout.
     */
    private void exitLogin() {
        String userType = UserSession.getUserType();
        switch (userType) {
            case "college":
                AppInitializer.deleteAll(User.class);
                break;
            case "org":
                AppInitializer.deleteAll(Org.class);
                break;
            case "art_teacher":
                AppInitializer.deleteAll(ArtTeacher.class);
                break;
        }
        //登出融云服务器
        RongIM.getInstance().logout();
        // The login screen is started before all activities are finished, so the user lands on it.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        //退出所有界面 退到登录界面
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * 操作Sheet
     */
    public void showActionSheet() {
        final ActionSheetDialog actionSheet = new ActionSheetDialog(this);
        actionSheet.setCancelText("取消");
        actionSheet.addItems("本地照片", "拍照");
        actionSheet.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The crop output and camera file both live on external storage, so neither option
                // proceeds unless it is mounted.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.show(getString(R.string.external_storage_less));
                    return;
                }
                // Positions follow the order of addItems: 0 is the gallery ("本地照片"), 1 the camera
                // ("拍照").
                switch (position) {
                    case 0:
                        // 去本地
                        // 调用android的图库
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // Request code 8 sends the picked image on to cropping in
                        // onActivityResult.
                        startActivityForResult(intent, 8);
                        break;
                    case 1:
                        // The camera is never opened here; when permission is already granted, the
                        // callback still runs with a granted result and launches it.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA);
                        break;
                }
            }
        });
        actionSheet.setCanceledOnTouchOutside(true);
        actionSheet.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each returned permission is checked, and only CAMERA is requested here. An empty result
        // array, as from an interrupted request, does nothing, while a refusal shows the settings
        // dialog.
        if (requestCode == REQUEST_CAMERA) {
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i])
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // The capture writes the full photo to the same external file that case 9 in
                    // onActivityResult reads back.
                    File outImage = new File(Environment.getExternalStorageDirectory(), tempFilename);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");// 调用android自带的照相机
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outImage));
                    startActivityForResult(intent, 9);
                } else {
                    confirmDialog.show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop brings no new image, so nothing is cropped or uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Each successful step feeds the next: 8 and 9 start the crop, and 11 (crop finished)
        // saves and uploads.
        switch (requestCode) {
            case 8:
                // The returned data URI is the picked image; with no intent there is nothing to
                // crop.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 9:
                // With EXTRA_OUTPUT set the camera returns the photo in the file, so it is rebuilt
                // from tempFilename, which is only set when onCreate found a user.
                if (tempFilename != null) {
                    startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), tempFilename)));
                } else {
                    ToastUtils.show(getActivity(), R.string.have_not_find_photo);
                }
                break;
            case 11:
                saveCorpBitmap();
                break;
        }
    }

    /**
     * Reads the crop output from uritempFile, which startPhotoZoom sets, then shows it, saves it
     * under tempFilename and uploads; an IOException is logged and the upload skipped.
     */
    private void saveCorpBitmap() {
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uritempFile);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (userHeaderImg != null) {
                userHeaderImg.setImageBitmap(bitmap);
            }
            filePath = ConUtils.saveBitmap(getActivity(), bitmap, tempFilename);
            upload();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks a crop activity for a 1:1, 300×300 JPEG written to a file rather than returned in the
     * intent (return-data false), so no bitmap travels in the result.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        // Every crop writes the same small.jpg, and saveCorpBitmap reads it back through this
        // field.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 11);
    }

    private void showImage() {
        userHeaderImg.setImageBitmap(tmpBitmap);
    }

    /**
     * Opens the waiting dialog, logs the saved file's size, then posts the file with
     * ApiClient.upload; both callbacks close the dialog.
     */
    public void upload() {
        showWaitingDialog();
        l_time = System.currentTimeMillis();
        final File img = new File(filePath);
        FileInputStream fis = null;
        // This read only logs the size; if it fails, the error is logged and the upload still goes
        // ahead.
        try {
            fis = new FileInputStream(img);
            AppLoggerUtils.d("data 文件大小" + fis.available());
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            ApiClient.upload(img, new HttpCallback(getActivity()) {
                @Override
                public void onSuccess(String json) {
                    SettingsActivity.this.dissWaitingDialog();
                    final ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                    // UI and database updates are posted to the main looper, so they run on the UI
                    // thread whichever thread delivered the response.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            // CODE 1 marks success; any other code only shows the server's
                            // message.
                            if (apiModel.getCODE() == 1) {
                                ToastUtils.show("上传成功");
                                com.melvozo.teacher.main.common.model.UserInfo user = null;
                                List<com.melvozo.teacher.main.common.model.UserInfo> userList = AppInitializer.query(com.melvozo.teacher.main.common.model.UserInfo.class);
                                user = userList.get(0);
                                // The response data is the new photo path, stored in UserInfo, the
                                // role record and the chat profile.
                                String realPath = apiModel.getData().toString();
                                user.setPhotoRealPath(realPath);
                                AppInitializer.save(user);
                                String userType = UserSession.getUserType();
                                // College and art_teacher use setPicRealPath, org and recruitstaff
                                // setPhotoRealPath; other roles update only UserInfo.
                                switch (userType) {
                                    case "college":
                                        User college = UserSession.getUserInfo(User.class);
                                        college.setPicRealPath(realPath);
                                        AppInitializer.save(college);
                                        break;
                                    case "org":
                                        Org org = UserSession.getUserInfo(Org.class);
                                        org.setPhotoRealPath(realPath);
                                        AppInitializer.save(org);
                                        break;
                                    case "art_teacher":
                                        ArtTeacher artTeacher = UserSession.getUserInfo(ArtTeacher.class);
                                        artTeacher.setPicRealPath(realPath);
                                        AppInitializer.save(artTeacher);
                                        break;
                                    case "recruitstaff":
                                        RecruitStaff recruitStaff = UserSession.getUserInfo(RecruitStaff.class);
                                        recruitStaff.setPhotoRealPath(realPath);
                                        AppInitializer.save(recruitStaff);
                                        break;
                                }
                                // Refreshes RongIM's cached profile for this user id so chat views
                                // pick up the new avatar.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(UserSession.getUserId(), user.getName(), Uri.parse(realPath)));
                                Intent intent = SettingsActivity.this.getIntent();
                                // Result code 10 tells the opener the avatar changed; this
                                // activity stays open.
                                SettingsActivity.this.setResult(10, intent);
                            } else {
                                ToastUtils.show(apiModel.getMsg());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String s) {
                    SettingsActivity.this.dissWaitingDialog();
                    ToastUtils.show("上传失败！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens this package's app-details system page, where the refused camera permission can be
     * granted.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
