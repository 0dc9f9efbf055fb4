/*
 * Shows the signed-in user's profile page. initView reads the first stored UserInfo and the
 * Account. It copies the profile that matches the account's service id into a UserModel, then
 * showView fills in the avatar, name and department. onResume reloads the stored avatar and
 * requests three counts from ApiClient; the success handler hops to the main looper before writing
 * them into text views. All clicks go through one onClick that opens other activities, and the
 * avatar passes mModel to SettingsActivity. The view fields are filled and cleared by
 * MineFragment_ViewBinding.
 */
package com.melvozo.teacher.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.extend.async.DataRunnable;
import com.extend.util.ActivityNavigator;
import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.common.HttpCallback;
import com.extend.util.JsonUtils;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.ui.activity.MyAccountActivity;
import com.melvozo.teacher.ui.activity.MyLiveActivity;
import com.melvozo.teacher.ui.activity.MyMessageActivity;
import com.melvozo.teacher.ui.activity.MyOverseasOrderActivity;
import com.melvozo.teacher.ui.activity.MySettingsActivity;
import com.melvozo.teacher.ui.activity.SettingsActivity;
import com.melvozo.teacher.ui.basics.BaseFragment;
import com.melvozo.teacher.ui.model.AbroadadViser;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.ui.model.ArtTeacher;
import com.melvozo.teacher.ui.model.AttentionNum;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.ui.model.RecruitStaff;
import com.melvozo.teacher.main.teacher.model.User;
import com.melvozo.teacher.ui.model.UserModel;

import java.util.List;

public class MineFragment extends BaseFragment {

    @BindView(R.id.user_header_img)
    RoundedImageView user_header_img;
    @BindView(R.id.user_nikename)
    TextView user_nikename;
    @BindView(R.id.tea_group)
    TextView tea_group;
    @BindView(R.id.ly_num)
    LinearLayout ly_num;
    @BindView(R.id.ly_vip)
    LinearLayout ly_vip;
    @BindView(R.id.ly_zhsz)
    LinearLayout ly_zhsz;
    @BindView(R.id.ly_myzb)
    LinearLayout ly_myzb;
    @BindView(R.id.ll_num)
    TextView ll_num;
    @BindView(R.id.gt_num)
    TextView gt_num;
    @BindView(R.id.tjzl_num)
    TextView tjzl_num;
    @BindView(R.id.ly_lxdd)
    LinearLayout ly_lxdd;

    /**
     * Built in initView and handed to SettingsActivity when the avatar is tapped.
     */
    private UserModel mModel = null;
    /**
     * The first stored UserInfo, used only as the avatar source; it is re-read on every onResume.
     */
    private UserInfo qxbUser = null;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_fragment_mine;
    }

    @Override
    protected void initView() {
        mModel = new UserModel();
        // Takes element 0 of the raw list, so at least one stored UserInfo must exist.
        List list = AppInitializer.query(UserInfo.class);
        qxbUser = (UserInfo) list.get(0);
        Account account = UserSession.getAccount();
        boolean isOrgImg = false;
        // && binds tighter than ||. So service "org" with subject "abroadstaff" shows ly_lxdd,
        // "abroadadviser" shows it with any subject, and "org" with any other subject hides it.
        if ("org".equals(account.getService_id()) && "abroadstaff".equals(account.getSubject_type()) || "abroadadviser".equals(account.getService_id())) {
            isOrgImg = true;
        }
        ly_lxdd.setVisibility(isOrgImg ? View.VISIBLE : View.GONE);
        // Each case tags mModel from "1" to "5". Any other service id runs none of these setters.
        switch (account.getService_id()) {
            case "art_teacher":
                // The profile classes differ in getter names (getTelphone against getPhone,
                // getPicRealPath against getPhotoRealPath). This case and abroadadviser set no
                // department or school name.
                ArtTeacher artTeacher = UserSession.getUserInfo(ArtTeacher.class);
                mModel.setPic(artTeacher.getPicRealPath());
                mModel.setUser_name(artTeacher.getName());
                mModel.setPhone(artTeacher.getTelphone());
                mModel.setTag("3");
                break;
            case "org":
                Org org = UserSession.getUserInfo(Org.class);
                mModel.setPic(org.getPhotoRealPath());
                mModel.setDepartment(org.getDepartment());
                mModel.setUser_name(org.getName());
                mModel.setPhone(org.getPhone());
                mModel.setSchool_name(org.getGroup_name());
                mModel.setTag("2");
                break;
            case "college":
                User user = UserSession.getUserInfo(User.class);
                mModel.setPic(user.getPicRealPath());
                mModel.setDepartment(user.getDepartment());
                mModel.setUser_name(user.getName());
                mModel.setPhone(user.getPhone());
                mModel.setSchool_name(user.getSchool_name());
                mModel.setTag("1");
                break;
            case "recruitstaff":
                RecruitStaff recruitStaff = UserSession.getUserInfo(RecruitStaff.class);
                mModel.setPic(recruitStaff.getPhotoRealPath());
                mModel.setDepartment(recruitStaff.getDepartment());
                mModel.setUser_name(recruitStaff.getName());
                mModel.setPhone(recruitStaff.getPhone());
                mModel.setSchool_name(recruitStaff.getGroup_name());
                mModel.setTag("4");
                break;
            case "abroadadviser":
                AbroadadViser abroadadViser = UserSession.getUserInfo(AbroadadViser.class);
                mModel.setPic(abroadadViser.getPicRealPath());
                mModel.setUser_name(abroadadViser.getName());
                mModel.setPhone(abroadadViser.getTelphone());
                mModel.setTag("5");
                break;
        }
        showView();
    }

    private void showView() {
        // The avatar comes from qxbUser, not mModel.getPic(). An empty path leaves the image view
        // untouched.
        if (!TextUtils.isEmpty(qxbUser.getPhotoRealPath())) {
            Glide.with(getActivity()).load(qxbUser.getPhotoRealPath()).dontAnimate().into(user_header_img);
        }
        if (!TextUtils.isEmpty(mModel.getUser_name())) {
            user_nikename.setText(mModel.getUser_name());
        }
        if (!TextUtils.isEmpty(mModel.getDepartment())) {
            tea_group.setText(mModel.getDepartment());
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            tea_group.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取关注人数
     */
    private void getAttentionNum() {
        ApiClient.getAttentionNum(new HttpCallback(this) {
            @Override
            public void onSuccess(String content) {
                // Posting to the main looper makes the text views update on the UI thread,
                // whatever thread delivers onSuccess.
                new Handler(Looper.getMainLooper()).post(new DataRunnable<String>(content) {
                    @Override
                    public void run(final String content) {
                        AttentionNum attentionNum = JsonUtils.fromJson(content, AttentionNum.class);
                        // Skips the update if parsing fails, the fragment is detached, or the
                        // views were already unbound.
                        if (attentionNum == null || isDetached() || tjzl_num == null || gt_num == null || ll_num == null) {
                            return;
                        }
                        // exchange_count goes to tjzl_num, chat_count to gt_num, and look_count to
                        // ll_num.
                        tjzl_num.setText(String.valueOf(attentionNum.getExchange_count()));
                        gt_num.setText(String.valueOf(attentionNum.getChat_count()));
                        ll_num.setText(String.valueOf(attentionNum.getLook_count()));
                    }
                });
            }

            // Failures are ignored, so the counts keep whatever text they last had.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }


    /**
     * One handler serves six ids; ly_xx and ly_sting have no field and are bound only for clicks.
     */
    @OnClick({R.id.user_header_img, R.id.ly_zhsz, R.id.ly_lxdd, R.id.ly_xx, R.id.ly_sting, R.id.ly_myzb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_header_img:
                // mModel is passed under the extra key "model".
                ActivityNavigator.startActivity(getActivity(), SettingsActivity.class, "model", mModel);
                break;
            case R.id.ly_zhsz:
                ActivityNavigator.startActivity(getActivity(), MyAccountActivity.class);
                break;
            case R.id.ly_lxdd:
                //留学订单
                ActivityNavigator.startActivity(getActivity(), MyOverseasOrderActivity.class);
                break;
            case R.id.ly_xx:
                ActivityNavigator.startActivity(getActivity(), MyMessageActivity.class);
                break;
            case R.id.ly_sting:
                ActivityNavigator.startActivity(getActivity(), MySettingsActivity.class);
                break;
            case R.id.ly_myzb:
                //我的直播
                ActivityNavigator.startActivity(getActivity(), MyLiveActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 reloads the avatar; any other code is ignored.
        if (resultCode == 10) {
            List list = AppInitializer.query(UserInfo.class);
            UserInfo user = (UserInfo) list.get(0);
            Glide.with(getActivity()).load(user.getPhotoRealPath()).dontAnimate().into(user_header_img);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts are fetched again every time the fragment resumes.
        getAttentionNum();
        // The avatar is reloaded on each resume so changes made elsewhere show up. Unlike
        // showView, there is no empty-path check here.
        List list = AppInitializer.query(UserInfo.class);
        qxbUser = (UserInfo) list.get(0);
        Glide.with(getActivity()).load(qxbUser.getPhotoRealPath()).dontAnimate().into(user_header_img);
    }
}
