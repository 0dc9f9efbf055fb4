/*
 * Login screen: it checks a phone number and password, sends the MD5 of the password to the login
 * API and then logs into one of the returned accounts. With a single account it calls loginAccount
 * directly; with several it opens ChooseUserActivity, and the choice comes back through
 * onActivityResult. loginAccount sends the org or college entity request by service id. A
 * successful entity response saves the record, marks it current in Preferences, sends the
 * start-record broadcast, posts EventBus events and opens HomeActivity before finishing. The phone
 * field is shown in 3-4-4 groups with spaces, which are stripped again before checking.
 */
package com.melvozo.teacher.main.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.JPushUtil;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.MD5Util;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.main.teacher.activity.ForgetPasswordActivity;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.even.MsgEven;
import com.melvozo.teacher.main.teacher.even.RongConnectEven;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.main.teacher.model.User;
import com.melvozo.teacher.ui.activity.ChooseUserActivity;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: LoginActivity
 * @Description: 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Hold the last submitted values; login() replaces password with its MD5 hash.
     */
    private String phone;
    private String password;
    /**
     * Set in onCreate; hides the BaseActivity field of the same name and serves as the Context
     * inside callbacks.
     */
    LoginActivity context;

    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;
    @Bind(R.id.headbar_title)
    TextView headbar_title;

    @Bind(R.id.et_phone)
    ClearEditText etPhone;

    @Bind(R.id.et_password)
    ClearEditText etPassword;

    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.to_forgetpwd)
    TextView toForgetpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context =this;
        // Binding must follow setContentView so the ids can be found, and precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headbar_left_btn_container.setVisibility(View.GONE);
        headbar_title.setText(R.string.title_login);
        etPhone.addTextChangedListener(new ETPhoneTextWatcher());

        // Last login name, saved after a successful login; an empty string when none was saved.
        String tel = (String) Preferences.getParam("sp_pre_login_user_loginname", "");
        if (rightPhone(tel)) {
                // A valid number is shown grouped, e.g. 13812345678 becomes 138 1234 5678; any
                // other non-empty name is shown as is. In both cases focus moves to the password.
                tel = tel.substring(0, 3) + " " + tel.substring(3, 7) + " " + tel.substring(7, tel.length());
                etPhone.setText(tel);
            etPassword.requestFocus();
        }else if(!TextUtils.isEmpty(tel)){
            etPhone.setText(tel);
            etPassword.requestFocus();
        }
    }

    /**
     * Regroups the phone field while digits are typed. mChangedText holds the text this watcher
     * last wrote, so the afterTextChanged call caused by its own setText sees equal text and stops
     * there.
     */
    final class ETPhoneTextWatcher implements TextWatcher {
        private String mChangedText;

        public void afterTextChanged(Editable editable) {
            if (editable == null || editable.length() == 0)
                return;
            String str = editable.toString().replaceAll(" ", "");
            if (str.length() > 3 && !editable.toString().equals(mChangedText)) {
                // Only 8 or more digits are regrouped; 4 to 7 digits stay as typed. E.g. 13812345
                // becomes 138 1234 5, and typing 6 next gives 138 1234 56.
                if (str.length() >= 8) {
                    mChangedText = str.substring(0, 3) + " " + str.substring(3, 7) + " " + str.substring(7, str.length());
                    etPhone.setText(mChangedText);
                    // Places the cursor after the rewritten text so typing continues at the end.
                    etPhone.setSelection(mChangedText.length());
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @OnClick({R.id.et_phone, R.id.et_password, R.id.submit, R.id.to_forgetpwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Removes the spaces added for display so rightPhone sees bare digits.
                phone = etPhone.getText().toString().replaceAll(" ","");
                password = etPassword.getText().toString().replaceAll(" ","");
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone)) {
                    QToast.toast(context, getString(R.string.phone_must_not_be_empty));
                } else if (!rightPhone(phone)) {
                    QToast.toast(context, getString(R.string.phone_must_be_right));
                } else if (TextUtils.isEmpty(password) || password.length() < 5) {
                    QToast.toast(context, getString(R.string.pwd_must_be_length5));
                } else {
                    login();
                }
                break;
            case R.id.to_forgetpwd:
                ForgetPasswordActivity.start(context, null);
                break;
        }
    }
    public void login() {
        hideInputMethod();
        showWaitingDialog();
        Map<String, String> params = new HashMap<String, String>();

        // Only the hash is sent, and that same hash is what gets stored in UserInfo below.
        password = MD5Util.MD5(password);
        params.put("login_name", phone);
        params.put("login_pwd", password);

        HttpManager.postAsyn(Api.NEW_LOGIN_TEA, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dissWaitingDialog();
                AppLoggerUtils.e(request.toString());
                QToast.toast(LoginActivity.this, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                dissWaitingDialog();
                AppLoggerUtils.i(response);
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                // CODE 0 shows the server message and 1 means success; any other code ends here
                // with the dialog already closed.
                if (apiModel.getCODE() == 0) {
                    QToast.toast(context, apiModel.getMsg());
                } else if (String.valueOf(apiModel.getCODE()).trim().equals("1")) {
                    UserInfo userInfo = FastOk.get(apiModel.getData().toString(), UserInfo.class);
                    AppLoggerUtils.i(apiModel.getData().toString());
                    userInfo.setLogin_pwd(password);
                    // The saved login name is what initView reads to prefill the phone field next
                    // time.
                    Preferences.setParam("sp_pre_login_user_telphone", userInfo.getPhone());
                    Preferences.setParam("sp_pre_login_user_loginname", userInfo.getLogin_name());
                    LiteOrmUtil.saveUserInfo(userInfo);
                    List<Account> userList = userInfo.getAccountList();
                    // The account count picks the path: none shows a toast, one logs in directly,
                    // more opens ChooseUserActivity, whose choice returns in onActivityResult.
                    int listSize = userList.size();

                    switch (listSize) {
                        case 0:
                            QToast.toast(LoginActivity.this, "你还没开设账户！");
                            dissWaitingDialog();
                            break;
                        case 1:
                            loginAccount(userList.get(0));
                            break;
                        default:
                            Intent intent = new Intent();
                            intent.putExtra("userInfo", userInfo);
                            ChooseUserActivity.start(LoginActivity.this, intent);
                            dissWaitingDialog();
                            break;
                    }
                }
            }
        }, params);
    }

    /**
     * 以选定的账户登录
     */
    private void loginAccount(Account account) {
        LiteOrmUtil.saveAccount(account);
        // cur_account_id is written here and again when the entity request succeeds.
        Preferences.setParam("cur_account_id", "" + account.getId());
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", account.getId() + "");
        // A switch on a String throws NullPointerException when service_id is null; values other
        // than org and college send no request.
        switch (account.getService_id()) {
            case "org":
                getOrgSubjectEntity(params);
                break;
            case "college":
                getCollegeSubjectEntity(params);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful choice is handled; the chosen Account arrives as the parcelable extra
        // account, and the waiting dialog is shown again for the entity request.
        if (requestCode == ChooseUserActivity.REQUEST_CHOOSE && resultCode == RESULT_OK) {
            showWaitingDialog();
            loginAccount((Account) data.getParcelableExtra("account"));
        }
    }

    /**
     * 教育机构登陆
     */
    private void getOrgSubjectEntity(final Map<String, String> params) {
        HttpManager.postAsyn(Api.GET_SUBJECT_ENTITY, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dissWaitingDialog();
                AppLoggerUtils.i(request.toString());
                QToast.toast(LoginActivity.this, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                AppLoggerUtils.i(response.toString());
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                if (apiModel.getCODE() == 0) {
                    QToast.toast(context, apiModel.getMsg());
                    dissWaitingDialog();
                } else {
                    // Any non-zero CODE is taken as success in this branch.
                    Org org = FastOk.get(apiModel.getData().toString(), Org.class);
                    org.setAuto_login(true);
                    // The id comes from the request params, which hold account.getId() as text.
                    org.setAccount_id(Integer.parseInt(params.get("account_id")));
                    Preferences.setParam("cur_account_id", params.get("account_id"));
                    // BaseActivity.exitLogin reads cur_user_type to decide which record to log
                    // out.
                    Preferences.setParam("cur_user_type", "org");
                    LiteOrmUtil.saveOrg(org);

                    Intent intent = new Intent();
                    // Start-record broadcast; exitLogin later sends the matching
                    // stu_end_time_record for the same account id.
                    intent.setAction("com.melvozo.stu_start_time_record");
                    intent.putExtra("account_id", params.get("account_id"));
                    sendBroadcast(intent);
                    EventBus.getDefault().post(new RongConnectEven());
                    EventBus.getDefault().post(new MsgEven());
                    Intent homeIntent = new Intent();
                    // A launchBundle given to this screen is passed on to HomeActivity.
                    if (LoginActivity.this.getIntent().getBundleExtra("launchBundle")!=null){
                        homeIntent.putExtra("launchBundle",LoginActivity.this.getIntent().getBundleExtra("launchBundle"));
                    }
                    HomeActivity.start(context, homeIntent);
                    JPushUtil.getJPushTagAndAlias(org,context);

                    // Removes the login screen once the home screen has been started.
                    finish();
                }
            }
        }, params);
    }

    /**
     * 全职老师登陆
     */
    private void getCollegeSubjectEntity(final Map<String, String> params) {
        HttpManager.postAsyn(Api.GET_SUBJECT_ENTITY, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dissWaitingDialog();
                AppLoggerUtils.i(request.toString());
                QToast.toast(LoginActivity.this, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                AppLoggerUtils.i(response.toString());
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                if (apiModel.getCODE() == 0) {
                    QToast.toast(context, apiModel.getMsg());
                    dissWaitingDialog();
                } else {
                    // Same flow as the org branch, except the data is parsed as User and
                    // cur_user_type becomes college.
                    User user = FastOk.get(apiModel.getData().toString(), User.class);
                    user.setAuto_login(true);
                    user.setAccount_id(Integer.parseInt(params.get("account_id")));//将account_id设置进User

                    Preferences.setParam("cur_account_id", params.get("account_id"));
                    Preferences.setParam("cur_user_type", "college");
                    LiteOrmUtil.saveUser(user);
                    Intent intent = new Intent();
                    intent.setAction("com.melvozo.stu_start_time_record");
                    intent.putExtra("account_id", params.get("account_id"));
                    sendBroadcast(intent);

                    EventBus.getDefault().post(new RongConnectEven());
                    EventBus.getDefault().post(new MsgEven());
                    Intent homeIntent = new Intent();
                    if (LoginActivity.this.getIntent().getBundleExtra("launchBundle")!=null){
                        homeIntent.putExtra("launchBundle",LoginActivity.this.getIntent().getBundleExtra("launchBundle"));
                    }
                    HomeActivity.start(context, homeIntent);
                    JPushUtil.getJPushTagAndAlias(user,context);
                    finish();

                }
            }
        }, params);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, LoginActivity.class);
        // If a LoginActivity is already in the task, the activities above it are cleared and it is
        // brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    long exitTime = 0;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Two back presses within 2000 ms exit: a press at 10000 shows the toast and records
            // the time; one at 11500 (gap 1500) calls App.over().
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.press_an_exit_procedure), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                App.over();
            }
            // Back is consumed in both cases, so the default handling never finishes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
