/*
 * Runs the teacher home screen: a bottom bar of four tabs that swaps fragments inside one content
 * frame, plus the chat and app-update work started at launch. onCreate binds the views, shows the
 * message tab, registers for EventBus events, and may start a chat connection for an auto-login
 * user. It then asks the server for version info and sends any launch bundle on to a detail
 * screen. The chat path runs connect, getChatToken, RongIMConnect, then afterRongSuccessEvent,
 * which installs the RongIM listeners and drives the unread badge shared through App.msgcountTV.
 * The update path shows either an optional or a forced dialog, or downloads in the background. A
 * download ends either in DownloadApkService or in a worker thread that signals mHandler to offer
 * installation.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.App;
import com.melvozo.teacher.DemoContext;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.config.Constant;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.dialog.DialogDownloadApp;
import com.melvozo.teacher.common.ui.dialog.DialogTwoBtn;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.DeviceUtil;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.activity.BlankActivity;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.common.service.DownloadApkService;
import com.melvozo.teacher.main.common.service.ICallbackResult;
import com.melvozo.teacher.main.teacher.even.MsgCountEven;
import com.melvozo.teacher.main.teacher.even.MsgEven;
import com.melvozo.teacher.main.teacher.even.RongConnectEven;
import com.melvozo.teacher.main.teacher.fragment.CommonProblemFragment;
import com.melvozo.teacher.main.teacher.fragment.MineFragment;
import com.melvozo.teacher.main.teacher.fragment.MsgFragment;
import com.melvozo.teacher.main.teacher.fragment.StudentFragment;
import com.melvozo.teacher.main.teacher.listener.ICallback;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.AppVersionInfo;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.main.teacher.model.User;
import com.melvozo.teacher.ui.activity.ImageActivity;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The directory and file path written by the background download runnable and read back by
	 * installApk.
	 */
	private static final String savePath = Constant.APK_SAVEPATH;
	private static final String saveFileName = Constant.APK_SAVEFILENAME;
	/**
	 * Message code the download thread sends to mHandler once the APK has been written.
	 */
	private final int SUCCESS_DOWN_LOAD = 12;
	/**
	 * The bound view fields are filled by ButterKnife.bind in onCreate and stay null before that
	 * call.
	 */
	@Bind(R.id.content)
	FrameLayout content;
	@Bind(R.id.main_frame_tab_msg_image)
	ImageView mainFrameTabMsgImage;
	@Bind(R.id.tv_msg)
	TextView tvMsg;
	@Bind(R.id.main_frame_tab_msg_count)
	TextView mainFrameTabMsgCount;
	@Bind(R.id.main_frame_tab_msg)
	RelativeLayout mainFrameTabMsg;

	@Bind(R.id.main_frame_tab_student_image)
	ImageView mainFrameTabStudentImage;

	@Bind(R.id.main_frame_tab_com_problem_image)
	ImageView mainFrameTabComProblemImage;

	@Bind(R.id.tv_student)
	TextView tvStudent;

	@Bind(R.id.tv_com_problem)
	TextView tvCommonProblemView;

	@Bind(R.id.main_frame_tab_student)
	RelativeLayout mainFrameTabStudent;

	@Bind(R.id.main_frame_tab_mine_image)
	ImageView mainFrameTabMineImage;
	@Bind(R.id.tv_mine)
	TextView tvMine;
	@Bind(R.id.main_frame_tab_mine_new)
	ImageView mainFrameTabMineNew;
	@Bind(R.id.main_frame_tab_mine)
	RelativeLayout mainFrameTabMine;

	@Bind(R.id.main_frame_tabs)
	LinearLayout mainFrameTabs;

	@Bind(R.id.main_frame_common_problem)
	RelativeLayout problemLayout;

	/**
	 * Self reference used by the anonymous listeners and dialogs, which cannot use this for the
	 * activity.
	 */
	private HomeActivity context;

	/**
	 * Current user as read in onCreate; it only decides auto-connect, and connect and getChatToken
	 * each read a fresh copy.
	 */
	IAdmin iAdmin;

	/**
	 * Tab fragments are created on the first selection of their tab and afterwards only hidden or
	 * shown, so each exists at most once per activity.
	 */
	private MsgFragment msgFragment;
	private StudentFragment studentFragment;
	private CommonProblemFragment commonProblemFragment = null;
	private MineFragment mineFragment;
	public static RongIMClient mRongIMClient;

	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks the views up in
		// it.
		setContentView(R.layout.frame_all_2);
		context = this;
		ButterKnife.bind(this);
		this.fragmentManager = getFragmentManager();
		// Publishes the badge view app-wide so that mCountListener can update it.
		App.msgcountTV = mainFrameTabMsgCount;
		// Selecting tab 0 here creates msgFragment, which afterRongSuccessEvent later calls
		// refreshData on without a null check.
		setTabSelection(0);
		// Required for the onEventMainThread handlers below; onDestroy undoes it.
		EventBus.getDefault().register(this);

		String telphone = (String) Preferences.getParam("sp_pre_login_user_telphone", "");
		iAdmin = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college"));
		AppLoggerUtils.e("=========" + FastOk.string(iAdmin));
		// Auto-connect happens only when a current user exists, a login phone number is stored,
		// and the user has auto_login set.
		if (iAdmin != null && !TextUtils.isEmpty(telphone) && iAdmin.isAuto_login()) {
			// A 0 ms delay still defers connect until the main looper runs again, after onCreate
			// has returned.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					connect();
				}
			}, 0);

		}
		getVersion();

		// Routes a launch bundle by msg_type: 2 opens AboutWeActivity with title and content, 3 or
		// 5 opens NoticeDetailActivity with type and notice_id, 4 opens MyWebActivity with title,
		// type and url, and 1 passes the whole bundle to BlankActivity. getInt returns 0 for a
		// missing key, and 0 or any other value opens nothing.
		Bundle bundle = getIntent().getBundleExtra("launchBundle");

		if (bundle != null) {
			if (bundle.getInt("msg_type") == 2) {
				Intent extras = new Intent();
				extras.putExtra("msg_type", bundle.getInt("msg_type"));
				extras.putExtra("title", bundle.getString("title"));
				extras.putExtra("msg_content", bundle.getString("msg_content"));
				AboutWeActivity.start(context, extras);

			} else if (bundle.getInt("msg_type") == 3 || bundle.getInt("msg_type") == 5) {
				Intent extras = new Intent();
				extras.putExtra("type", bundle.getInt("type"));
				extras.putExtra("notice_id", bundle.getInt("notice_id"));
				NoticeDetailActivity.start(context, extras);
			} else if (bundle.getInt("msg_type") == 4) {
				Intent extras = new Intent();
				extras.putExtra("title", bundle.getString("title"));
				extras.putExtra("type", bundle.getInt("type"));
				extras.putExtra("url", bundle.getString("url"));
				MyWebActivity.start(context, extras);
			} else if (bundle.getInt("msg_type") == 1) {
				startActivity(new Intent(context, BlankActivity.class).putExtra("launchBundle", bundle));
			}
		}

		// The common-problem tab is shown only when the stored user type is exactly "college";
		// otherwise it is removed from the bar.
		String type = (String) Preferences.getParam("cur_user_type", "college");
		problemLayout.setVisibility(type.equals("college") ? View.VISIBLE : View.GONE);
	}

	@OnClick({R.id.main_frame_tab_msg, R.id.main_frame_tab_student, R.id.main_frame_tab_mine, R.id.main_frame_common_problem})
	@Override
	public void onClick(View v) {
		// Maps each bar view to its tab index: message 0, common problem 1, student 2, mine 3.
		switch (v.getId()) {
			case R.id.main_frame_tab_msg:
				this.setTabSelection(0);
				break;
			case R.id.main_frame_tab_student:
				this.setTabSelection(2);
				break;
			case R.id.main_frame_tab_mine:
				this.setTabSelection(3);
				break;
			case R.id.main_frame_common_problem:
				this.setTabSelection(1);
				break;
			default:
				break;
		}
	}

	/**
	 * Un-highlights every tab, hides every existing fragment, then adds or shows the chosen one,
	 * all in one committed transaction. For example, picking index 2 for the first time hides
	 * msgFragment, creates and adds studentFragment, and selects the student icon and label.
	 */
	private void setTabSelection(int index) {
		clearSelection();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
			case 0:
				if (msgFragment == null) {
					msgFragment = MsgFragment.newInstance(1);
					transaction.add(R.id.content, msgFragment);
				}
				mainFrameTabMsgImage.setSelected(true);
				tvMsg.setSelected(true);
				if (msgFragment == null) {
					msgFragment = MsgFragment.newInstance(1);
					transaction.add(R.id.content, msgFragment);
				} else {
					transaction.show(msgFragment);
				}

				break;

			case 2:

				mainFrameTabStudentImage.setSelected(true);
				tvStudent.setSelected(true);

				if (studentFragment == null) {
					// The newInstance argument is the tab index plus one here and for the other
					// tabs (2 → 3, 3 → 4, 1 → 2, 0 → 1).
					studentFragment = StudentFragment.newInstance(3);
					transaction.add(R.id.content, studentFragment);
				} else {
					transaction.show(studentFragment);
				}
				break;

			case 3:
				mainFrameTabMineImage.setSelected(true);
				tvMine.setSelected(true);
				if (mineFragment == null) {
					mineFragment = MineFragment.newInstance(4);
					transaction.add(R.id.content, mineFragment);
				} else {
					transaction.show(mineFragment);
				}
				break;
			case 1:
				mainFrameTabComProblemImage.setSelected(true);
				tvCommonProblemView.setSelected(true);
				if (commonProblemFragment == null) {
					commonProblemFragment = CommonProblemFragment.newInstance(2);
					transaction.add(R.id.content, commonProblemFragment);
				} else {
					transaction.show(commonProblemFragment);
				}
				break;
		}
		// The switch has no default, so an unknown index still commits the hide-all and leaves the
		// frame empty.
		transaction.commit();
	}

	/**
	 * Hides only fragments already created, because hide needs a fragment that has been added.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (msgFragment != null) {
			transaction.hide(msgFragment);
		}
		if (studentFragment != null) {
			transaction.hide(studentFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}

		if (commonProblemFragment != null) {
			transaction.hide(commonProblemFragment);
		}
	}

	/**
	 * Resets all four icon and label pairs, so after setTabSelection only the chosen pair is
	 * selected.
	 */
	private void clearSelection() {
		mainFrameTabMsgImage.setSelected(false);
		mainFrameTabStudentImage.setSelected(false);
		mainFrameTabMineImage.setSelected(false);
		mainFrameTabComProblemImage.setSelected(false);

		tvMsg.setSelected(false);
		tvStudent.setSelected(false);
		tvMine.setSelected(false);
		tvCommonProblemView.setSelected(false);
	}

	/**
	 * Created with the activity, so the Runnables it posts run on the main thread.
	 */
	public final Handler handler = new Handler();

	/**
	 * Does nothing without a current user; otherwise it fetches a chat token and connects only
	 * after the token has been saved.
	 */
	public void connect() {
		IAdmin iAdmin = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college"));

		if (iAdmin != null) {
			getChatToken(new ICallback() {
				@Override
				public void callback() {
					RongIMConnect();
				}
			});
		}

	}

	private void RongIMConnect() {
		// The connection is made only when the current process name equals the package name, so
		// any other process of the app skips it.
		if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
			AppLoggerUtils.e("     ＝＝＝＝＝＝＝＝＝＝＝ ");
			// Reads the token from the stored user, which is the value getChatToken has just
			// saved.
			RongIM.connect(UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college")).getTonken(), new RongIMClient.ConnectCallback() {

				@Override
				public void onTokenIncorrect() {
					AppLoggerUtils.e("--onTokenIncorrect");
					Log.i("eee", "3");

				}

				@Override
				public void onSuccess(String userid) {
					AppLoggerUtils.e("=======contect--onSuccess====>>>>" + userid);
					afterRongSuccessEvent();
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					AppLoggerUtils.e("--onError  " + errorCode);
				}
			});
		}
	}

	/**
	 * Runs after a successful connect: it stores the client, installs the click listener,
	 * registers the sender hooks, sets the current user, starts the unread listener, refreshes the
	 * message tab and sets the input extensions. It needs a stored user info and account from
	 * LiteOrmUtil.
	 */
	public void afterRongSuccessEvent() {
		DemoContext.mRongIMClient = RongIM.getInstance().getRongIMClient();
		RongIM.setConversationBehaviorListener(cbl);

		DemoContext.getInstance().registerSendMessageListener();
		com.melvozo.teacher.main.common.model.UserInfo user = LiteOrmUtil.getCurUserInfo();
		Account account = LiteOrmUtil.getCurAccount();

		// The chat user id is the account id as a string, and the portrait comes from the stored
		// photo path.
		UserInfo userInfo = new UserInfo(account.getId() + "", user.getName(), Uri.parse(user.getPhotoRealPath()));
		// Sent messages do not carry the sender's user info; profiles come from the provider
		// registered next.
		RongIM.getInstance().setMessageAttachedUserInfo(false);
		RongIM.getInstance().setCurrentUserInfo(userInfo);

		DemoContext.getInstance().registerUserInfoProvider();
		getMsgCountIM();
		msgFragment.refreshData();
		initRongUi();
	}

	/**
	 * 融云发送图片和照相
	 */
	private void initRongUi() {
		// Image and camera buttons replace the input extensions for private conversations.
		InputProvider.ExtendProvider[] provider = {
				new ImageInputProvider(RongContext.getInstance()),
				new CameraInputProvider(RongContext.getInstance()),
		};

		RongIM.getInstance();
		RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);

	}

	/**
	 * 融云点击头像监听
	 */
	RongIM.ConversationBehaviorListener cbl = new RongIM.ConversationBehaviorListener() {

		@Override
		public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
			return false;
		}

		@Override
		public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
			return false;
		}

		// Tapping an image message opens ImageActivity with that message; returning false leaves
		// the tap unconsumed, as every handler in this listener does.
		@Override
		public boolean onMessageClick(Context context, View view, Message message) {
			if (message.getContent() instanceof ImageMessage) {

				Intent intent = new Intent(context, ImageActivity.class);
				intent.putExtra("message", message);
				context.startActivity(intent);

			}
			return false;
		}

		@Override
		public boolean onMessageLinkClick(Context context, String s) {
			return false;
		}

		@Override
		public boolean onMessageLongClick(Context context, View view, Message message) {
			return false;
		}
	};

	/**
	 * 获取未读消息数
	 */
	public void getMsgCountIM() {
		// Only private conversations are counted for the badge.
		Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};

		// The listener is registered 500 ms later; MsgCountEven calls this method again.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				RongIM.getInstance().setOnReceiveUnreadCountChangedListener(mCountListener, conversationTypes);
			}
		}, 500L);

	}

	/**
	 * 消息监听
	 */
	public RongIM.OnReceiveUnreadCountChangedListener mCountListener = new RongIM.OnReceiveUnreadCountChangedListener() {
		// Posts MsgEven, then sets the badge: 0 hides it, 1 to 99 shows the number (count 5 shows
		// "5"), and 100 or more makes it visible with its text unchanged.
		@Override
		public void onMessageIncreased(int count) {
			EventBus.getDefault().post(new MsgEven());
			AppLoggerUtils.e(count + "==" + App.msgShow);
			if (count == 0) {
				App.msgcountTV.setVisibility(View.GONE);
			} else if ((count > 0 && count < 100)) {
				App.msgcountTV.setVisibility(View.VISIBLE);
				App.msgcountTV.setText(count + "");
			} else {
				App.msgcountTV.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Unregisters before the superclass teardown, so no events reach a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers these on the main thread; a RongConnectEven repeats the whole token and
	 * connect sequence.
	 */
	public void onEventMainThread(RongConnectEven rongConnectEven) {
		AppLoggerUtils.e("融云服务器连接事件");
		connect();
	}

	public void onEventMainThread(MsgCountEven msgCountEven) {
		AppLoggerUtils.e("获取消息未读数");
		getMsgCountIM();
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing HomeActivity in the task;
	 * extras are merged only when given.
	 */
	public static void start(Context context, Intent extras) {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 means none yet.
	 */
	long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back needs two presses within 2000 ms to exit. For example, a press at 10000 ms shows
		// the toast and a press at 11500 ms (1500 apart) calls App.over, while a second press at
		// 12500 ms only shows the toast again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), getString(R.string.press_an_exit_procedure), Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				App.over();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Static, so it needs no activity; it posts the current account id and reads account.getId()
	 * inside the user check, so a stored account is needed whenever a user exists.
	 */
	public static void getChatToken(final ICallback iCallback) {
		final IAdmin iAdmin = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college"));
		Account account = LiteOrmUtil.getCurAccount();
		if (iAdmin != null) {
			Map<String, String> params = new HashMap<>();
			params.put("account_id", account.getId() + "");
			params.put("service", "teaapp");
			HttpManager.postAsyn(Api.chat_token, new HttpManager.StringCallback() {
				@Override
				public void onFailure(Request request, IOException e) {
					AppLoggerUtils.e(request.toString());
				}

				@Override
				public void onResponse(String response) {
					Log.i("eee", "5");
					ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
					// A response without data does nothing, and the callback is not called.
					if (apiModel.getData() != null) {
						// The token is saved through the matching LiteOrmUtil method so
						// RongIMConnect can read it back; a user that is neither User nor Org
						// throws.
						iAdmin.setTonken(apiModel.getData().toString());
						if (iAdmin instanceof User)
							LiteOrmUtil.saveUser((User) iAdmin);
						else if (iAdmin instanceof Org)
							LiteOrmUtil.saveOrg((Org) iAdmin);
						else throw new RuntimeException("this account type not existed");
						if (iCallback != null)
							iCallback.callback();
					}
				}
			}, params);
		}
	}

	private AppVersionInfo appVerInfo;
	Intent intentDownload;

	/**
	 * Sends the client type and the installed versionCode; a failed request is ignored, so no
	 * dialog appears.
	 */
	private void getVersion() {
		Map<String, String> params = new HashMap<>();
		params.put("client_type", "2");
		params.put("version_code", "" + DeviceUtil.getPackageInfo(context).versionCode);
		HttpManager.postAsyn(Api.update_version, new HttpManager.StringCallback() {
			@Override
			public void onFailure(Request request, IOException e) {

			}

			@Override
			public void onResponse(String response) {
				AppLoggerUtils.e(response.toString());
				ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
				// Acts only when CODE is nonzero and data is present; background download wins
				// over a forced update, which wins over the optional dialog.
				if (apiModel.getCODE() != 0)
					if (apiModel.getData() != null) {
						AppVersionInfo appVersion = FastOk.get(apiModel.getData().toString(), AppVersionInfo.class);
						if (appVersion.getIs_back_download() == 1) {
							backDownload(appVersion);
						} else if (appVersion.getIs_force_update() == 1) {
							showForceUpdateDialog(appVersion);
						} else {
							showUpdateDialog(appVersion);
						}
					}
			}
		}, params);

	}

	/**
	 * Optional update: the dialog can be dismissed by touching outside, and "later" just closes
	 * it.
	 */
	public void showUpdateDialog(final AppVersionInfo appVersion) {
		final DialogTwoBtn dialog = new DialogTwoBtn(context, R.style.MyDialogStyleTop2);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		String[] tip = appVersion.getTips().split("#");
		String tipDesc = "版本号：" + appVersion.getVersion_name() + "\n";
		for (int i = 0; i < tip.length; i++) {
			tipDesc = tipDesc + (i + 1) + "、" + tip[i] + "\n";
		}
		dialog.tv_msg_title.setText(R.string.update_version);
		dialog.message.setText(tipDesc);
		dialog.message.setGravity(Gravity.LEFT);
		TextView rightBtn = (TextView) dialog.findViewById(R.id.right_btn);
		rightBtn.setText(R.string.exp_now);
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				intentDownload = new Intent(context.getApplicationContext(), DownloadApkService.class);
				//此时是非强制更新 ，需要下载
				Preferences.setParam("sp_apk_url", appVersion.getUpdate_url());
				// Binding through the application context with BIND_AUTO_CREATE creates the
				// service if needed; callback unbinds with the same context, and
				// onServiceConnected starts the download.
				context.getApplicationContext().bindService(intentDownload, conn, Context.BIND_AUTO_CREATE);


			}
		});
		TextView leftBtn = (TextView) dialog.findViewById(R.id.left_btn);
		leftBtn.setText(R.string.exp_after);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Forced update: outside touches are ignored, back finishes the activity through keylistener,
	 * and the only choices are download or exit.
	 */
	public void showForceUpdateDialog(final AppVersionInfo appVersion) {
		final DialogTwoBtn dialog = new DialogTwoBtn(context, R.style.MyDialogStyleTop2);
		dialog.setCanceledOnTouchOutside(false);
		setFinishOnTouchOutside(false);
		dialog.setOnKeyListener(keylistener);
		dialog.show();
		String[] tip = appVersion.getTips().split("#");
		String tipDesc = "版本号：" + appVersion.getVersion_name() + "\n";
		for (int i = 0; i < tip.length; i++) {
			tipDesc = tipDesc + (i + 1) + "、" + tip[i] + "\n";
		}
		dialog.tv_msg_title.setText(R.string.update_version);
		dialog.message.setText(tipDesc);
		dialog.message.setGravity(Gravity.LEFT);
		TextView rightBtn = (TextView) dialog.findViewById(R.id.right_btn);
		rightBtn.setText(R.string.update_now);
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showForceDownloadDialog(appVersion);
			}
		});
		TextView leftBtn = (TextView) dialog.findViewById(R.id.left_btn);
		leftBtn.setText(R.string.exit_app);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});

	}

	/**
	 * Stores the version and URL in fields the download runnable and mHandler read, then starts a
	 * new worker thread on every call.
	 */
	public void backDownload(AppVersionInfo appVersion) {
		appVerInfo = appVersion;
		apkUrl = appVersion.getUpdate_url();
		downLoadThread = new Thread(mdownApkRunnableGO);
		downLoadThread.start();
	}

	/**
	 * Shown after a background download; install does not dismiss the dialog, and the second
	 * button exits the app when the update is forced or simply closes the dialog when it is not.
	 */
	public void showBackUpdateInstallAppDialog(AppVersionInfo appVersion) {
		final DialogTwoBtn dialog = new DialogTwoBtn(context, R.style.MyDialogStyleTop2);
		dialog.setCanceledOnTouchOutside(false);
		setFinishOnTouchOutside(false);
		dialog.setOnKeyListener(keylistener);
		dialog.show();
		String[] tip = appVersion.getTips().split("#");
		String tipDesc = "版本号：" + appVersion.getVersion_name() + "\n";
		for (int i = 0; i < tip.length; i++) {
			tipDesc = tipDesc + (i + 1) + "、" + tip[i] + "\n";
		}
		AppLoggerUtils.e(tipDesc);
		dialog.tv_msg_title.setText(R.string.update_version);
		dialog.message.setText(tipDesc);
		dialog.message.setGravity(Gravity.LEFT);
		TextView rightBtn = (TextView) dialog.findViewById(R.id.right_btn);
		rightBtn.setText(R.string.install_now);
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				installApk();
			}
		});
		TextView leftBtn = (TextView) dialog.findViewById(R.id.left_btn);
		if (appVersion.getIs_force_update() == 1) {
			leftBtn.setText(R.string.exit_app);
			leftBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
		} else {
			leftBtn.setText(R.string.exp_after);
			leftBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

	}

	/**
	 * The download dialog receives the URL itself, and back finishes the activity through
	 * noKeylistener.
	 */
	public void showForceDownloadDialog(final AppVersionInfo appVersion) {
		DialogDownloadApp dialog = new DialogDownloadApp(context, R.style.MyDialogStyleTop2, appVersion.getUpdate_url());
		dialog.setCanceledOnTouchOutside(false);
		setFinishOnTouchOutside(false);
		dialog.setOnKeyListener(noKeylistener);
		dialog.show();
	}

	private Thread downLoadThread;
	private int progress;
	private String apkUrl;
	/**
	 * 下载后执行的程序；通过activity向主Ui线程传递消息
	 */
	private Runnable mdownApkRunnableGO = new Runnable() {
		@Override
		public void run() {
			// Runs on the worker thread, so it may block on the network; the connect timeout is 2
			// s, and getContentLength returns -1 when the length is unknown.
			try {
				AppLoggerUtils.e(apkUrl);
				URL url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);// 表示从服务器获取数据
				conn.setUseCaches(true);
				conn.setConnectTimeout(2000);
				conn.setRequestMethod("GET");
				long totalLenth = conn.getContentLength();

				InputStream in = null;
				FileOutputStream fileOut = null;
				try {

					File file = new File(savePath);

					if (!file.exists()) {
						// mkdir creates only the last directory level, so the parent of savePath
						// must already exist.
						file.mkdir();
					}
					// 取得文件
					File fileApk = new File(saveFileName);
					if (!fileApk.exists()) {
						fileApk.createNewFile();
					}
					// An existing file shorter than the reported length is recreated; opening the
					// FileOutputStream below without append also truncates it.
					if (((fileApk != null) && (fileApk.length() < totalLenth))) {

						fileApk.delete();
						fileApk.createNewFile();
					}

					// Only a 200 response writes the file and signals completion; any other code
					// ends silently.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						//一下时把网络上的文件转换成流
						in = conn.getInputStream();
						fileOut = new FileOutputStream(fileApk);

						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = in.read(buffer)) != -1) {
							// Progress is the file size on disk divided by the total, as a
							// percentage, and is only logged.
							progress = (int) (((float) fileApk.length() / totalLenth) * 100);
							AppLoggerUtils.e(progress + "");
							fileOut.write(buffer, 0, len);
						}

						AppLoggerUtils.e("安装");

						// Handing off to mHandler moves the install dialog onto the main thread,
						// because this code runs on the worker thread.
						mHandler.sendEmptyMessage(SUCCESS_DOWN_LOAD);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (in != null) {
						in.close();
					}
					if (conn != null) {
						conn.disconnect();
					}
					if (fileOut != null) {
						fileOut.flush();
						fileOut.close();
					}
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Created with the activity, so handleMessage runs on the main thread; SUCCESS_DOWN_LOAD shows
	 * the install dialog for the appVerInfo stored by backDownload.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case SUCCESS_DOWN_LOAD:
					// 安装；
					showBackUpdateInstallAppDialog(appVerInfo);
					break;
			}
		}
	};

	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the first back event (repeat count 0) finishes the whole activity and is
			// consumed; other keys reach the dialog's default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				finish();
				return true;
			} else {
				return false;
			}
		}
	};

	DialogInterface.OnKeyListener noKeylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				finish();
				return true;
			} else {
				return false;
			}
		}
	};

	private void installApk() {
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		if (!isSignedLikeThisApp(apkfile)) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * Installs are accepted only for the same package name with exactly the same set of signing
	 * certificates; any missing info or lookup failure counts as a mismatch. For example, an
	 * archive signed with {A} matches an installed app with {A} but not one with {A, B}.
	 */
	private boolean isSignedLikeThisApp(File apkfile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || installed == null || installed.signatures == null) {
				return false;
			}
			if (!getPackageName().equals(archive.packageName)) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private ICallbackResult callback = new ICallbackResult() {
		@Override
		public void OnBackResult(Object result) {
			// A "finish" result from the service unbinds the binding made in showUpdateDialog,
			// using the same application context.
			if ("finish".equals(result)) {
				if (intentDownload != null && conn != null) {
					context.getApplicationContext().unbindService(conn);
				}
			}
		}
	};
	/**
	 * Set and cleared by conn to follow the service binding state.
	 */
	private boolean isBinded = false;
	private DownloadApkService.DownloadBinder binder;
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBinded = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The callback is added before start, so it is already in place when the download
			// begins.
			binder = (DownloadApkService.DownloadBinder) service;
			AppLoggerUtils.e("服务启动!!!");
			isBinded = true;
			binder.addCallback(callback);
			binder.start();
		}
	};

}
