/*
 * Login screen that restores the last account from preferences, formats phone input as groups of
 * 3, 4 and 4 digits, checks account and password, and sends the MD5 digest of the password to the
 * login API. On success it stores the returned user and picks an account: none gives a notice, one
 * becomes current at once, and several open a chooser. The keyboard callbacks hide the logo while
 * typing. Two back presses within two seconds exit the app.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.async.DataRunnable;
import com.extend.storage.SharedUtils;
import com.extend.util.ActivityNavigator;
import com.extend.app.AppManager;
import com.melvozo.teacher.R;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.common.HttpCallback;
import com.extend.util.JsonUtils;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseActivity;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.ui.view.ResizeLinearLayout;
import com.melvozo.teacher.common.util.sys.MD5Util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit1)
    ClearEditText edit1;
    @BindView(R.id.edit2)
    ClearEditText edit2;
    @BindView(R.id.root_view)
    ResizeLinearLayout root_view;
    @BindView(R.id.rl_logo)
    RelativeLayout rl_logo;
    @BindView(R.id.rl_whole_login)
    RelativeLayout rl_whole_login;
    /**
     * Time of the last back press that showed the exit notice; it is static so it outlives a
     * recreated activity, and it starts at zero, so the first press only warns.
     */
    static long exitTime;
    /**
     * Preferences store named "com" that holds the last account under sp_account; it is written
     * after a successful login and read back in onCreate.
     */
    private SharedUtils sharedUtils = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_login);
        setKeyboardStateListener();

        // The watcher is added before the saved account is set, so the setText calls below also
        // pass through it: a restored "13812345678" becomes "138 1234 5678" (13 characters), and
        // the watcher moves focus to the password field.
        edit1.addTextChangedListener(new ETPhoneTextWatcher());

        sharedUtils = SharedUtils.getInstance(getActivity(), "com");
        String account = (String) sharedUtils.get("sp_account", "");
        if (rightPhone(account)) {
            // Splits the digits at 0–3, 3–7 and 7–11, the same layout the watcher produces for
            // typed input.
            account = account.substring(0, 3) + " " + account.substring(3, 7) + " " + account.substring(7, account.length());
            edit1.setText(account);
            edit2.requestFocus();
        } else if (!TextUtils.isEmpty(account)) {
            edit1.setText(account);
            edit2.requestFocus();
        }
    }

    @Override
    public void onKeyBoardHide() {
        super.onKeyBoardHide();
        // The null check keeps this callback from failing once the binding's unbind has cleared
        // rl_logo.
        if (rl_logo != null)
            rl_logo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyBoardShow() {
        super.onKeyBoardShow();
        if (rl_logo != null)
            rl_logo.setVisibility(View.GONE);
    }

    @OnClick({R.id.text1, R.id.text2})
    public void onViewClicked(View view) {
        // Disables the tapped view for 500 ms so a quick second tap cannot start a second login or
        // open the reset screen twice; the runnable receives the view it was built with.
        view.setEnabled(false);
        view.postDelayed(new DataRunnable<View>(view) {
            @Override
            public void run(View view) {
                view.setEnabled(true);
            }
        }, 500);
        switch (view.getId()) {
            case R.id.text1: {
                // Spaces from the formatted display are stripped, so "138 1234 5678" is checked
                // and sent as 11 digits.
                final String account = edit1.getText().toString().replaceAll(" ", "");
                String pwd = edit2.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(account)) {
                    ToastUtils.show(getString(R.string.phone_must_not_be_empty));
                    return;
                }
                if (account.length() != 11) {
                    ToastUtils.show(getString(R.string.phone_must_be_right));
                    return;
                }
                // Length is counted after spaces are removed, so "ab c1" fails with four
                // characters.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 5) {
                    ToastUtils.show(getString(R.string.pwd_must_be_length5));
                    return;
                }

                showWaitingDialog();
                // Only the MD5 digest is sent, and the same digest is kept on the saved user as
                // its login password.
                final String finalPwd = MD5Util.MD5(pwd);
                ApiClient.login(account, finalPwd, new HttpCallback(getActivity()) {
                    @Override
                    public void onSuccess(String rjson) {
                        LoginActivity.this.dissWaitingDialog();
                        UserInfo qxbUser = JsonUtils.fromJson(rjson, UserInfo.class);
                        // A response that does not parse into a user ends here, with only the
                        // waiting dialog closed.
                        if (qxbUser != null) {
                            sharedUtils.put("sp_account", account);
                            qxbUser.setLogin_pwd(finalPwd);
                            // Deletes any stored user with the same phone before saving, so
                            // repeated logins keep one record per phone.
                            AppInitializer.delete(UserInfo.class, "phone", new String[]{qxbUser.getPhone()});
                            AppInitializer.save(qxbUser);
                            List<Account> accountList = qxbUser.getAccountList();
                            switch (accountList.size()) {
                                case 0:
                                    ToastUtils.show("你还没开设账户！");
                                    break;
                                case 1: {
                                    Account acc = accountList.get(0);
                                    String accId = String.valueOf(acc.getId());
                                    // The account id goes to the default SharedUtils store, not to
                                    // the "com" store used for sp_account.
                                    SharedUtils.getInstance(LoginActivity.this.getActivity()).put("sp_account_id", accId);
                                    AppInitializer.save(acc);
                                    ApiClient.setCurrentAccount(LoginActivity.this.getActivity(), accId);
                                    break;
                                }
                                default:
                                    // Started plainly: for a result, the chooser would hand the account back here, where nothing takes it.
                                    ActivityNavigator.startActivity(LoginActivity.this.getActivity(), ChooseUserActivity.class, "userInfo", qxbUser);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        LoginActivity.this.dissWaitingDialog();
                        ToastUtils.show(LoginActivity.this.getString(R.string.net_error_or_service_exception));
                    }
                });
            }
            break;
            case R.id.text2:
                ActivityNavigator.start(getActivity(), ForgetPasswordActivity.class);
                break;
        }
    }

    /**
     * Reformats the phone field in place; mChangedText remembers the last text it wrote, so the
     * call caused by its own setText is ignored.
     */
    final class ETPhoneTextWatcher implements TextWatcher {
        private String mChangedText;

        /**
         * Moves focus to the password field once the formatted phone number is complete,
         * otherwise reformats the input as "XXX XXXX XXXX".
         */
        @Override
        public void afterTextChanged(Editable s) {
            // A length of 13 means a full formatted number (11 digits plus two spaces), so the
            // watcher only moves focus; this is also the path taken when its own setText completes
            // a number.
            if (s.length() == 13) {
                edit2.requestFocus();
                return;
            }
            if (s == null || s.length() == 0)
                return;
            StringBuilder sb = new StringBuilder();
            String strTemp = s.toString().replaceAll(" ", "");
            // Digit counts from 4 to 7 stay unformatted, and from 8 up the text is regrouped.
            // Typing "13812345" gives "138 1234 5"; setText then re-enters this method with text
            // equal to mChangedText, which ends the loop.
            if (strTemp.length() > 3 && !s.toString().equals(mChangedText)) {
                if (strTemp.length() < 8)
                    return;
                sb.append(strTemp.substring(0, 3));
                sb.append(" " + strTemp.substring(3, 7));
                sb.append(" " + strTemp.substring(7, strTemp.length()));
                mChangedText = sb.toString();
                edit1.setText(mChangedText);
                // Keeps further typing at the end after the whole text was replaced.
                edit1.setSelection(mChangedText.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

    /**
     * Returns true only for 11 digits that start with 1 followed by a digit from 3 to 9:
     * "13812345678" passes, while "12812345678" and the formatted "138 1234 5678" do not.
     */
    private boolean rightPhone(String edittextValue) {
        if (null == edittextValue || edittextValue.length() < 1) {
            return false;
        }
        /**
         * 判断规则为:
         * 1 p匹配13 14 15 16 17 18 19开头的手机号
         * 2 p匹配后面的数字是否为8位数
         */
        String regex = "^((13[0-9])|(14[0-9])|(15[[0-9]])|(16[[0-9]])|(17[[0-9]])|(18[[0-9]])|(19[[0-9]]))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(edittextValue);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same null, empty and pattern checks as rightPhone, so it gives the same result for every
     * input.
     */
    private boolean rightPhone1(String edittextValue) {
        if (null == edittextValue || edittextValue.length() < 1) {
            return false;
        }
        /**
         * 判断规则为:
         * 1 p匹配13 14 15 16 17 18 19开头的手机号
         * 2 p匹配后面的数字是否为8位数
         */
        String regex = "^((13[0-9])|(14[0-9])|(15[[0-9]])|(16[[0-9]])|(17[[0-9]])|(18[[0-9]])|(19[[0-9]]))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(edittextValue);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first press, or any press more than 2000 ms after the last warning, only warns
            // and records the time; a press within 2000 ms exits through AppManager. Returning
            // true keeps the back key from finishing this screen.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
