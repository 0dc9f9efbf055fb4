/*
 * Lets the user pick an avatar from the gallery or the camera, asks a crop activity for a 300 by
 * 300 square and uploads the result. A tap on the image opens an action sheet. The gallery choice
 * starts a picker with request 8, while the camera choice asks for camera permission and, once it
 * is granted, starts a capture with request 9. Both results go to startPhotoZoom, whose crop
 * returns with request 11. saveCorpBitmap then decodes, shows and saves the cropped file and calls
 * upload. A successful upload writes the returned photo address to the stored user records and the
 * chat user cache, then closes the screen.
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
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.util.JsonUtils;
import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.common.ActionSheetDialog;
import com.melvozo.teacher.common.util.sys.ConUtils;
import com.melvozo.teacher.widget.HintDialog;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.ArtTeacher;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.ui.model.RecruitStaff;
import com.melvozo.teacher.main.teacher.model.User;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class SetPhotoActivity extends BaseBarActivity {
    @BindView(R.id.image1) RoundedImageView image1;//头像
    private Bitmap tmpBitmap;
    /**
     * Output location of the current crop, set by startPhotoZoom and read by saveCorpBitmap once
     * the crop returns.
     */
    private Uri uritempFile = null;
    /**
     * Name of the file in external storage that the camera writes to; it is also the name passed
     * to ConUtils.saveBitmap for the cropped image.
     */
    private String tempFilename = "qxb_photo";
    /**
     * Path returned by ConUtils.saveBitmap; upload reads the file to send from here.
     */
    private String filePath;
    private HintDialog hintDialog = null;
    private final static int REQUEST_CAMERA = 1001;
    /**
     * Time in milliseconds at which the latest upload started.
     */
    public Long l_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_photo);
        setTitle("设置头像");

        ActionBar actionBar = getSupportActionBar();
        // The up button is turned off, so the action bar offers no way back to a parent screen.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        // Created once here and reused for every denied camera permission.
        hintDialog = new HintDialog(getActivity());
    }

    @OnClick(R.id.image1) public void onViewClicked() {
        showActionSheet();
    }

    /**
     * 底部弹出actionSheet选择器
     */
    public void showActionSheet() {
        // 更改主题为ios风格的ActionSheet主题
        setTheme(R.style.ActionSheetStyleIOS);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.setCancelText("取消");
        actionSheetDialog.addItems("本地照片", "拍照");
        actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {

            // The storage check applies to both choices, since the camera file and the crop output
            // are both kept in external storage.
            @Override public void onItemClick(int which) {
                // 判断SD卡是否存在
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.show(getString(R.string.external_storage_less));
                    return;
                }
                switch (which) {
                    case 0:// "本地照片"
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // Request code 8 sends the picked image to the gallery case in
                        // onActivityResult.
                        startActivityForResult(intent, 8);
                        break;
                    case 1://  "拍照"
                        // The capture itself starts only from onRequestPermissionsResult, after
                        // the user answers this request.
                        ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
                        break;
                }
            }
        });
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.show();
    }

    // 回调：根据返回码显示图片
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop brings no new image, so nothing is cropped or uploaded.
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8://本地照片
                // A picked image is cropped only when the picker returned data.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }

                break;
            case 9://拍照
                // The camera result is cropped from the fixed file the capture intent wrote to.
                if (tempFilename != null) {
                    // This path must match the EXTRA_OUTPUT set in onRequestPermissionsResult;
                    // both are built from external storage and tempFilename.
                    startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), tempFilename)));
                } else {
                    ToastUtils.show(getActivity(), R.string.have_not_find_photo);
                }
                break;
            case 11://本地裁剪
                // A finished crop goes on to save and upload; it then falls into default, which
                // does nothing.
                saveCorpBitmap();
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Each returned permission is checked in turn. With only CAMERA requested, a grant
            // starts one capture and a denial shows the notice dialog. An empty result, as when
            // the request is interrupted, starts nothing.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i])
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), tempFilename)));
                    // Request code 9 sends the result to the camera case, which crops the file
                    // written here.
                    startActivityForResult(intent, 9);
                } else {
                    hintDialog.setMessage(getString(R.string.notifyMsg)).show();
                }
            }
        }
    }

    /**
     * 保存裁剪的头像
     */
    private void saveCorpBitmap() {
        Bitmap bitmap = null;
        try {
            // Reads the crop output from uritempFile, set in startPhotoZoom; a missing file prints a
            // stack trace and nothing is uploaded.
            InputStream in = getActivity().getContentResolver().openInputStream(uritempFile);
            // decodeStream returns null when the file is not a decodable image, and that null is
            // passed on unchanged to the image view and saveBitmap.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (image1 != null) {
                image1.setImageBitmap(bitmap);
            }

            filePath = ConUtils.saveBitmap(getActivity(), bitmap, tempFilename);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // This is reached only when the whole block finished without an IOException, so filePath
        // holds the path that saveBitmap returned for this crop.
        upload();
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the crop comes back only as the EXTRA_OUTPUT file, not inside the
        // result intent.
        intent.putExtra("return-data", false);
        // Every crop writes to the same small.jpg in external storage, overwriting the previous
        // one.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        // 裁剪后的输出图片
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        // 存储图片的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 11);//进入裁剪界面
    }

    /**
     * 更新头像
     */
    public void upload() {
        showWaitingDialog();
        l_time = System.currentTimeMillis();
        File file = new File(filePath);
        try {
            // The stream is opened only to log the file size from available(); a missing file is
            // printed and the upload is still attempted.
            FileInputStream fileInputStream = new FileInputStream(file);
            //获取文件大小
            int fileSize = fileInputStream.available();
            AppLoggerUtils.d("data 文件大小" + fileSize);
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            ApiClient.uploadPhoto(file, new HttpCallback(getActivity()) {
                @Override public void onSuccess(String json) {
                    dissWaitingDialog();
                    ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                    // CODE 1 marks success; any other code shows the server's message and leaves
                    // the screen open.
                    if (apiModel.getCODE() == 1) {
                        // The first stored UserInfo row is updated as the current user.
                        com.melvozo.teacher.main.common.model.UserInfo qxbUser = AppInitializer.query(com.melvozo.teacher.main.common.model.UserInfo.class).get(0);
                        // The response's data field, turned into a string, becomes the new photo
                        // address for every save below.
                        String photoPath = apiModel.getData().toString();

                        qxbUser.setPhotoRealPath(photoPath);
                        AppInitializer.save(qxbUser);//保存到数据库
                        //当前用户信息
                        RongIM.getInstance()
                            .refreshUserInfoCache(
                                new UserInfo(UserSession.getUserId(), qxbUser.getName(), Uri.parse(photoPath)));
                        UserSession.refresh(getActivity());//刷新用户
                        // Each of the four user types keeps its own record with a differently
                        // named setter; any other type leaves these records unchanged.
                        switch (UserSession.getUserType()) {//刷新用户头像
                            case "college":
                                User u = UserSession.getUserInfo(User.class);
                                u.setPicRealPath(photoPath); //保存头像链接
                                AppInitializer.save(u);
                                break;
                            case "org":
                                Org org = UserSession.getUserInfo(Org.class);
                                org.setPhotoRealPath(photoPath); //保存头像链接
                                AppInitializer.save(org);
                                break;
                            case "art_teacher":
                                ArtTeacher artTeacher = UserSession.getUserInfo(ArtTeacher.class);
                                artTeacher.setPicRealPath(photoPath);//保存头像链接
                                AppInitializer.save(artTeacher);
                                break;
                            case "recruitstaff":
                                RecruitStaff recruitStaff = UserSession.getUserInfo(RecruitStaff.class);
                                recruitStaff.setPhotoRealPath(photoPath);//保存头像链接
                                AppInitializer.save(recruitStaff);
                                break;
                        }
                        // The screen closes only after all the saves above.
                        SetPhotoActivity.this.finish();
                    } else {
                        ToastUtils.show(apiModel.getMsg());
                    }
                }

                @Override public void onFailure(String errorMsg) {
                    dissWaitingDialog();
                    ToastUtils.show("上传失败！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
