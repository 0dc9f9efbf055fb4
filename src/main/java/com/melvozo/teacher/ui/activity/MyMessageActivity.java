/*
 * Shows entry rows for system and push notices, each with a marker view for pending notices, and
 * opens NoticeViewActivity for the row tapped. shouSysNoticeMsg sets the system marker from a
 * preference keyed by the stored user's id, and shows the push row only for the "college" user
 * type. getTuiSongNoticeMsg asks the server for push notices and shows the push marker when the
 * total is above zero. onCreate and onResume both run these two checks, so the markers are
 * refreshed on each return to the screen.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.util.ActivityNavigator;
import com.extend.util.JsonUtils;
import com.melvozo.teacher.R;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.common.util.sys.Preferences;

import java.util.List;

public class MyMessageActivity extends BaseBarActivity {


    @BindView(R.id.system_msn)
    LinearLayout system_msn;
    @BindView(R.id.system_show)
    TextView system_show;
    @BindView(R.id.tuisong_msn)
    LinearLayout tuisong_msn;
    @BindView(R.id.tuisong_show)
    TextView tuisong_show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        setTitle("我的消息");
        shouSysNoticeMsg();
        getTuiSongNoticeMsg();
    }

    /**
     * Reads the first stored UserInfo, so at least one must exist; an empty result throws on
     * get(0).
     */
    private void shouSysNoticeMsg(){
        //查询当前用户
        List users = AppInitializer.query(UserInfo.class);
        UserInfo user = (UserInfo) users.get(0);
        String title = (String) Preferences.getParam(user.getId()+"","");
        // A missing preference comes back as the "" default, so both cases hide the marker.
        boolean isNull = "".equals(title) || title ==null;
        //系统通知条数控制
        if(isNull){
            // INVISIBLE keeps the marker's space in the layout, while the push row below uses GONE
            // to remove it entirely.
            system_show.setVisibility(View.INVISIBLE);
        }else{
            system_show.setVisibility(View.VISIBLE);
        }
        //教育机构显示推送通知
        String userType = UserSession.getUserType();
        if("college".equals(userType)){
            tuisong_msn.setVisibility(View.VISIBLE);
        }else{
            tuisong_msn.setVisibility(View.GONE);
        }


    }

    private void getTuiSongNoticeMsg(){
        ApiClient.getPushNotices(new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                final ApiModel apiModel = JsonUtils.fromJson(result,ApiModel.class);
                if(apiModel.getCODE() == 1){
                    // The marker is updated through the main looper, and it returns early if
                    // tuisong_show is already null.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if(tuisong_show == null){
                                return;
                            }
                            tuisong_show.setVisibility(apiModel.getTotal()>0?View.VISIBLE:View.INVISIBLE);
                        }
                    });
                }else{
                    // A CODE other than 1 shows the server message and leaves the marker as it
                    // was.
                    ToastUtils.show(getActivity(),apiModel.getMsg());
                }
            }

            // A failed request changes nothing, so the marker keeps its previous state.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void getSysNoticeMsg(){
        ApiClient.getSysNotices(new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                final ApiModel apiModel = JsonUtils.fromJson(result,ApiModel.class);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(apiModel.getCODE() != 1){
                            ToastUtils.show(getActivity(),apiModel.getMsg());
                        }
                    }
                });

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * NoticeViewActivity receives "type" as a string: "1" for system notices and "2" for push
     * notices.
     */
    @OnClick({R.id.system_msn, R.id.tuisong_msn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_msn:
                ActivityNavigator.start(getActivity(),NoticeViewActivity.class,"type","1");
                break;
            case R.id.tuisong_msn:
                ActivityNavigator.start(getActivity(),NoticeViewActivity.class,"type","2");
                break;
        }
    }

    /**
     * Running both checks again on resume updates the markers after the user returns from
     * NoticeViewActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shouSysNoticeMsg();
        getTuiSongNoticeMsg();
    }
}
