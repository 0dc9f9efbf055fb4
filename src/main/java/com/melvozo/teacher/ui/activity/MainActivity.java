/*
 * Main tab screen in which a bottom bar switches among three fragments: student, messages and
 * mine. Each fragment is added on its first selection, using its title as the tag, and is then
 * only hidden and shown. onCreate also checks for updates, registers a delayed unread-count
 * observer for private chats, connects to RongIM with the current user's chat token and subscribes
 * to the event bus for push messages. onDestroy undoes the bus registration and removes the
 * observer; two back presses within two seconds exit.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.extend.app.AppManager;
import com.melvozo.teacher.DemoContext;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.PushNotifier;
import com.melvozo.teacher.common.UpdateChecker;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.listener.ICallback;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseActivity;
import com.melvozo.teacher.ui.basics.BaseFragment;
import com.melvozo.teacher.ui.event.PushMessage;
import com.melvozo.teacher.ui.event.RongMsg;
import com.melvozo.teacher.ui.fragment.MineFragment;
import com.melvozo.teacher.ui.fragment.MsgFragment;
import com.melvozo.teacher.ui.fragment.StudentFragment;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback, BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.frame1)
    FrameLayout frame1;
    @BindView(R.id.bottomNavigation)
    BottomNavigationBar bottomNavigation;
    private FragmentManager fragmentManager;
    /**
     * Tab order is index 0 student, 1 messages and 2 mine, matching the order of the bar items, so
     * a bar position indexes straight into this list.
     */
    private List<BaseFragment> fragmentItems = null;
    /**
     * The fragment last shown; onActivityResult forwards results to it.
     */
    private Fragment currentItem = null;
    /**
     * Main-looper handler, so the delayed observer registration runs on the UI thread and
     * onDestroy can cancel it if it has not run yet.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that onDestroy removes the same observer instance that was registered.
     */
    private IUnReadMessageObserver unReadObserver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        fragmentItems = new ArrayList<BaseFragment>(3);
        MsgFragment msgFragment = new MsgFragment();
        msgFragment.setTitle("消息");
        StudentFragment studentFragment = new StudentFragment();
        studentFragment.setTitle("学生");
        MineFragment mineFragment = new MineFragment();
        mineFragment.setTitle("我的");

        fragmentItems.clear();
        fragmentItems.add(studentFragment);
        fragmentItems.add(msgFragment);
        fragmentItems.add(mineFragment);
        bottomNavigation
                .addItem(new BottomNavigationItem(R.mipmap.tab_student, studentFragment.getTitle())
                                .setActiveColorResource(R.color.colorTheme)
                )
                .addItem(new BottomNavigationItem(R.mipmap.tab_msg, msgFragment.getTitle())
                                .setActiveColorResource(R.color.colorTheme)
                )
                .addItem(new BottomNavigationItem(R.mipmap.tab_mine, mineFragment.getTitle())
                                .setActiveColorResource(R.color.colorTheme)
                );
        bottomNavigation.setMode(1);
        bottomNavigation.setBackgroundStyle(1);
        bottomNavigation.setTabSelectedListener(this);
        int index = 0;
        Intent intent = getIntent();
        // The starting tab comes from the "position" extra and is 0 when the extra is absent;
        // fragmentItems.get throws for a value outside 0 to 2.
        if (intent != null)
            index = getIntent().getIntExtra("position", 0);
        bottomNavigation.setFirstSelectedPosition(index).initialise();
        // Called directly so the starting fragment is added and shown during onCreate.
        onTabSelected(index);
        new UpdateChecker(getActivity()).check();
        getRongMsgCount();
        connectRong();
        EventBus.getDefault().register(this);
        // Posted once right away and again from connectRong after a successful connection, so
        // RongMsg subscribers get a signal both before and after RongIM is connected.
        EventBus.getDefault().post(new RongMsg());
    }

    /**
     * 获得会话列表中的消息未读数
     */
    private void getRongMsgCount() {
        // Registration waits 500 ms on the main handler; the observer itself only logs the count.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver = new IUnReadMessageObserver() {
                    @Override
                    public void onCountChanged(int count) {
                        Log.i("qxb", "onCountChanged:" + count);
                    }
                }, Conversation.ConversationType.PRIVATE);
            }
        }, 500);
    }

    /**
     * 以账户的聊天 token 连接融云（同主程序的 HomeActivity），连上后注册用户信息提供者并刷新会话列表
     */
    private void connectRong() {
        HomeActivity.getChatToken(new ICallback() {
            @Override
            public void callback() {
                // The connect runs only inside getChatToken's callback and uses the token of the
                // current user whose type is stored under cur_user_type, with "college" as the
                // default.
                RongIM.connect(UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "college")).getTonken(), new RongIMClient.ConnectCallback() {
                    // Token and connection errors are ignored: no user info provider is registered
                    // and no second RongMsg is posted.
                    @Override
                    public void onTokenIncorrect() {
                    }

                    @Override
                    public void onSuccess(String userId) {
                        DemoContext.getInstance().registerUserInfoProvider();
                        EventBus.getDefault().post(new RongMsg());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        });
    }

    @Override
    public void onTabSelected(int position) {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The title doubles as the fragment tag, so findFragmentByTag returns a fragment added on
        // an earlier selection, or null on the first one.
        BaseFragment item = fragmentItems.get(position);
        Fragment fragment = fragmentManager.findFragmentByTag(getTag(item));
        // Menu and user-visible hints move from the old fragment to the one found; a fragment
        // being added for the first time gets no hint change here.
        if (fragment != currentItem) {
            if (currentItem != null) {
                currentItem.setMenuVisibility(false);
                currentItem.setUserVisibleHint(false);
            }
            if (null != fragment) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
        }
        // The first selection adds the fragment to frame1 and later ones only show it; hiding the
        // previous fragment happens in onTabUnselected.
        if (fragment == null) {
            ft.add(frame1.getId(), item, getTag(item));
            fragment = item;
        } else {
            ft.show(fragment);
        }
        currentItem = fragment;
        ft.commit();
    }

    @Override
    public void onTabUnselected(int position) {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        BaseFragment item = fragmentItems.get(position);
        Fragment fragment = fragmentManager.findFragmentByTag(getTag(item));
        // Fragments are only hidden here, never removed, so each one keeps its state across tab
        // switches.
        if (fragment != null) {
            ft.hide(fragment);
        }
        ft.commit();
    }

    @Override
    public void onTabReselected(int position) {
    }

    private String getTag(BaseFragment fragment) {
        return fragment.getTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the visible fragment instead of the activity's own handling; super runs
        // only while no tab has been shown.
        if (currentItem != null) {
            currentItem.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Separate from LoginActivity's exitTime but used by the same two-press rule: a press more
     * than 2000 ms after the last warning only warns, and one within 2000 ms exits through
     * AppManager.
     */
    static long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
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

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // 移除未读数观察者（及尚未执行的注册），单例不再持有已销毁的页面
        handler.removeCallbacksAndMessages(null);
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
        super.onDestroy();
    }

    /**
     * Called by RongIM's event bus on the main thread for each PushMessage. If this activity is
     * finishing, a new MainActivity is started first; the notice is then shown over whichever
     * activity AppManager reports as current.
     */
    public void onEventMainThread(PushMessage msg) {
        if (this.isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        PushNotifier.getInstance().push(AppManager.getInstance().getCurrentActivity(), msg);
    }
}
