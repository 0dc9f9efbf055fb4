package com.melvozo.teacher.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.extend.listener.ItemClickListener;
import com.extend.storage.SharedUtils;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.melvozo.teacher.R;
import com.melvozo.teacher.app.AppInitializer;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.UserInfo;

/**
 * Lets a user with several accounts pick the one to log in as. Each row shows an account's subject
 * name.
 */
public class ChooseUserActivity extends BaseBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private QuickAdapter<Account> adapter = null;
    private UserInfo qxbUser = null;
    public static final int REQUEST_CHOOSE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_user);
        super.onCreate(savedInstanceState);
        qxbUser = getIntent().getParcelableExtra("userInfo");
        // Without a "userInfo" extra the screen closes at once. The return skips building the list.
        if (qxbUser == null) {
            finish();
            return;
        }

        setTitle("请选择登录角色");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new QuickAdapter<Account>(R.layout.item_choose_user) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                holder.setText(R.id.text1, adapter.getItem(position).getSubject_name());
                holder.setOnClickListener(R.id.text1, new ItemClickListener(position) {
                    @Override
                    public void onClick(View v, int pos) {
                        // Choosing an account stores its id in shared preferences under
                        // "sp_account_id" and in AppInitializer. Started for a result (the
                        // program's login), the chosen account goes back to the caller, which logs
                        // in with it; else (the other version's login) ApiClient stores it too,
                        // fetches its subject entity and opens MainActivity.
                        Account account = adapter.getItem(pos);
                        String id = String.valueOf(account.getId());
                        SharedUtils.getInstance(getActivity()).put("sp_account_id", id);
                        AppInitializer.setCurrentAccount(account);
                        if (getCallingActivity() != null) {
                            setResult(RESULT_OK, new Intent().putExtra("account", account));
                            finish();
                        } else {
                            ApiClient.saveAccountId(getActivity(), id);
                        }
                    }
                });
            }
        });
        adapter.addAll(qxbUser.getAccountList());
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, ChooseUserActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_CHOOSE);
    }

}
