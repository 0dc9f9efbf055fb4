/*
 * Shows either a message passed in the launching intent or the "about us" text from the system
 * configuration. With msg_type 2, the title and content come from extras and the phone row is
 * hidden. Otherwise the text is the value cached in App.sysConfig_gywm. When that cache is empty,
 * it is fetched with p_code "mobile_about_us". The cache is app-wide, so later visits skip the
 * request once it is filled.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.model.SysConfig;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们界面
 */
public class AboutWeActivity extends BaseActivity {
    @Bind(R.id.headbar_left_btn_container) View headbar_left_btn_container;
    @Bind(R.id.about_we_tv) TextView about_we_tv;
    @Bind(R.id.headbar_title) TextView headbar_title;
    @Bind(R.id.about_phone_tv) TextView about_phone_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        ButterKnife.bind(this);
        // The default of 0 means any launch without msg_type shows the about text.
        int mode = getIntent().getIntExtra("msg_type", 0);//判断是消息还是关于我们

        if(mode == 2){
            headbar_title.setText(getIntent().getStringExtra("title"));
            about_we_tv.setText(getIntent().getStringExtra("msg_content"));
            // The phone row is hidden only in message mode.
            about_phone_tv.setVisibility(View.GONE);
        }else {
            headbar_title.setText(R.string.txt_gywm);
            if (App.sysConfig_gywm == null) {
                Map<String, String> params = new HashMap<>();
                params.put("p_code", "mobile_about_us");
                // The activity is passed as context so that errors can be shown as toasts.
                getSysConfig(this, params, Api.sysConfig_url);
            } else {
                about_we_tv.setText(App.sysConfig_gywm.getValue());
            }
        }
    }

    //获取系统配置接口
    public void getSysConfig(final Context context, Map<String, String> params,String url) {
        HttpManager.postAsyn(url, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                QToast.toast(context, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                // CODE 0 is treated as failure: the server's message is shown and the cache stays
                // null, so the next visit retries. Any other code parses data as a SysConfig
                // array.
                if (apiModel.getCODE() == 0) {
                    QToast.toast(context, apiModel.getMsg());
                } else {
                    String datas = apiModel.getData().toString();
                    // Only the first array element is cached and shown.
                    App.sysConfig_gywm= JSON.parseArray(datas, SysConfig.class).get(0);
                    about_we_tv.setText(App.sysConfig_gywm.getValue());
                }
            }
        }, params);


    }
    @OnClick({ R.id.headbar_left_btn_container })
    public void modeSwitch(View v) {
        // Only the back container is wired to this method. Other ids fall through to default and
        // do nothing.
        switch (v.getId()) {
            case R.id.headbar_left_btn_container:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * A null extras argument launches with no extras.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, AboutWeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
