/*
 * Shows the current account's avatar, name, phone, institution name and account type, and lets the
 * user log out or replace the avatar. Replacing the avatar runs as a chain of activity results:
 * onItemClick starts a gallery pick or a camera capture, onActivityResult sends the image to the
 * crop activity, and the cropped bitmap is saved under tempFilename and then posted by upload. The
 * fields tempFilename, filePath, tmpBitmap, userInfo and iAdmin carry state between these steps.
 * tempFilename is set only when a current admin exists, and onItemClick will not start without it.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ActionSheetDialog;
import com.melvozo.teacher.common.ui.imageview.CircleImageView;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.ConUtils;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.main.teacher.even.MsgEven;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.main.teacher.model.User;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SettingActivity extends BaseActivity implements View.OnClickListener, ActionSheetDialog.OnItemClickListener {

    /**
     * Set to this activity in onCreate and used as the Context for toasts and intents, including
     * inside the upload callbacks.
     */
    SettingActivity context;
    @Bind(R.id.headbar_title)
    TextView headbar_title;
    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;
    @Bind(R.id.user_header_img)
    CircleImageView userHeaderImg;
    @Bind(R.id.user_head_border)
    ImageView userHeadBorder;
    @Bind(R.id.ly_avator)
    LinearLayout lyAvator;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.school_name)
    TextView school_name;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.ly_exit)
    LinearLayout lyExit;

    /**
     * Filled in initView: the profile comes from the local store and the admin is chosen by the
     * stored account type.
     */
    private UserInfo userInfo;
    private IAdmin iAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        // Binding has to follow setContentView so that the views exist, and initView has to follow
        // binding because it writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A stored value other than "college" or "org" leaves tv_type at its layout text.
        String type = (String) Preferences.getParam("cur_user_type", "college");
        switch (type) {
            case "college":
                tv_type.setText("院校");
                break;
            case "org":
                tv_type.setText("机构");
                break;
            default:
                break;
        }
        headbar_title.setText(R.string.txt_zhsz);
        // When no admin is returned, tempFilename stays null and the profile views stay unfilled.
        iAdmin = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college"));
        userInfo = LiteOrmUtil.getCurUserInfo();
        if (iAdmin != null) {
            // For a phone value of "123" this gives "123_avator.png". The same name is used for
            // the camera output, the saved crop and the deletion after a successful upload.
            tempFilename = iAdmin.getPhone() + "_avator.png";
            showUserData();
        }
    }

    /**
     * The photo, name and phone come from the stored UserInfo, and the institution name comes from
     * the admin. Both must be non-null when this runs.
     */
    public void showUserData() {
        ImageLoader.loadImage(userInfo.getPhotoRealPath(), userHeaderImg);
        name.setText(userInfo.getName());
        phone.setText(userInfo.getPhone());
        school_name.setText(iAdmin.getS_g_name());
    }


    @Override
    @OnClick({R.id.headbar_left_btn_container, R.id.ly_exit, R.id.ly_avator})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.headbar_left_btn_container:
                onFinish();
                break;
            case R.id.ly_exit:
                // Logout sends the end-timing broadcast and then stores auto_login=false on the
                // admin through the save method that matches its concrete type. Any other non-null
                // admin type throws, and a null admin skips both steps.
                endTimeRecord();

                if (iAdmin != null) {
                    iAdmin.setAuto_login(false);
                }
                if (iAdmin instanceof User) {
                    LiteOrmUtil.saveUser((User) iAdmin);
                } else if (iAdmin instanceof Org) {
                    LiteOrmUtil.saveOrg((Org) iAdmin);
                } else if (iAdmin != null) {
                    throw new RuntimeException("this account type not existed");
                }
                EventBus.getDefault().post(new MsgEven(-1));

                Preferences.setParam("area", "");
                Preferences.setParam("area_code", "");
                // Logs out of RongIM and opens LoginActivity before App.over() is called.
                RongIM.getInstance().logout();
                intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                startActivity(intent);
                App.over();
                break;
            case R.id.ly_avator:
                // The action sheet theme is applied before the dialog is created.
                setTheme(R.style.ActionSheetStyleIOS7);
                showActionSheet();
                break;
        }
    }


    //发广播结束计时
    private void endTimeRecord() {
        Account account = LiteOrmUtil.getCurAccount();
        if (account == null) {
            return;
        }
        // The account id travels as a string extra. Nothing is sent when no current account is
        // stored.
        Intent intent = new Intent("com.melvozo.stu_end_time_record");
        intent.putExtra("account_id", "" + account.getId());
        sendBroadcast(intent);
    }

    public void showActionSheet() {
        ActionSheetDialog menuView = new ActionSheetDialog(this);
        menuView.setCancelText("取消");
        // The order of these items fixes the positions onItemClick receives: 0 for the gallery and
        // 1 for the camera.
        menuView.addItems("本地照片", "拍照");
        menuView.setOnItemClickListener(this);
        menuView.setCanceledOnTouchOutside(true);
        menuView.show();
    }


    private Bitmap tmpBitmap;

    /* 请求识别码 */
    // 相册选图标记
    private static final int PHOTO_REQUEST_GALLERY = 8;

    // 照相
    private static final int PHOTO_REQUEST_CAMERA = 9;

    // 结果
    private static final int PHOTO_REQUEST_CUT = 11;

    private String tempFilename;//头像文件名称

    @Override
    public void onItemClick(int itemPosition) {
        // Both choices are refused, with a toast, when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            QToast.toast(context, R.string.external_storage_less);
            return;
        }
        // tempFilename is null when there is no current user; both choices write to that file.
        if (tempFilename == null) {
            QToast.toast(context, R.string.you_are_not_login);
            return;
        }


        switch (itemPosition) {
            case 0:// 相册
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, PHOTO_REQUEST_GALLERY);

                break;
            case 1:// 拍照
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                // Because EXTRA_OUTPUT is set, the camera writes its image to tempFilename in the
                // external storage root. The camera branch of onActivityResult reads that file
                // back instead of the returned intent.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), tempFilename)));
                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAMERA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:
                // A cancelled pick, or one with no data, ends the flow without any message.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // 得到图片的 Uri
                        Uri uri = data.getData();
                        startPhotoZoom(uri);
                    }
                }
                break;
            case PHOTO_REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (tempFilename != null) {
                    startPhotoZoom(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), tempFilename)));
                } else {
                    QToast.toast(context,R.string.have_not_find_photo);
                }
                break;

            case PHOTO_REQUEST_CUT:// 返回的结果
                // Only non-null data is checked here; saveCorpBitmap then also needs the "data"
                // extra.
                if (data != null) {
                    saveCorpBitmap(data);
                }
                break;

            default:
                break;
        }
    }

    private String filePath;

    private void saveCorpBitmap(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Because return-data is true, the crop activity returns the cropped bitmap in the
            // "data" extra.
            tmpBitmap = extras.getParcelable("data");
            // filePath is the file that upload reads and sends.
            filePath = ConUtils.saveBitmap(context, tmpBitmap, tempFilename);
            AppLoggerUtils.e(filePath);
            upload();
        }
    }

    public void startPhotoZoom(Uri uri) {
        // Asks for a square crop with a 300 by 300 output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 进行修剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    private void showImage() {
        userHeaderImg.setImageBitmap(tmpBitmap);
    }

    /**
     * 上传头像
     */
    public void upload() {

        showWaitingDialog();
        // Records the start time in l_time just before the upload begins.
        l_time = System.currentTimeMillis();
        File file = new File(filePath);
        FileInputStream fis;
        try {
            // The file is opened only to log its size and is closed right away. A failure here is
            // only printed, and the upload still goes ahead.
            fis = new FileInputStream(file);
            int data = fis.available();
            fis.close();
            AppLoggerUtils.e("data 文件大小" + data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Posts the file under the form field "user_avator" with the user's id as a parameter.
            // Each callback dismisses the waiting dialog first.
            HttpManager.postAsyn2(Api.upload_user_avator, new HttpManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            dissWaitingDialog();
                            QToast.toast(context, "上传失败");
                            AppLoggerUtils.e("上传失败" + request.toString());

                        }

                        @Override
                        public void onResponse(String response) {
                            dissWaitingDialog();
                            AppLoggerUtils.e("" + response.toString());
                            ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                            // A CODE of 0 is treated as failure. Any other code counts as success,
                            // and data is taken as the new photo path.
                            if (apiModel.getCODE() == 0) {
                                QToast.toast(context, "上传失败");
                            } else {
                                // On success the cropped bitmap is shown, the temp file is
                                // deleted, and the new path is stored. RongIM's cache is refreshed
                                // using the phone as the user id, and result 10 is set for the
                                // caller.
                                showImage();
                                ConUtils.deleteTempFile(tempFilename);
                                userInfo.setPhotoRealPath(apiModel.getData().toString());
                                LiteOrmUtil.save(userInfo);
                                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(
                                        userInfo.getPhone(), userInfo.getLogin_name(), Uri.parse(userInfo.getPhotoRealPath())
                                ));
                                Intent intent = getIntent();
                                setResult(10, intent);
                            }


                        }
                    },
                    file, "user_avator", new HttpManager.Param("id", String.valueOf(userInfo.getId())));
        } catch (IOException e) {
            // postAsyn2 can throw an IOException, so the waiting dialog is dismissed here as well.
            e.printStackTrace();
            dissWaitingDialog();
            QToast.toast(context, "上传失败");
        }
    }
}
