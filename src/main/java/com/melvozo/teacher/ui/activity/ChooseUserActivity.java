package com.melvozo.teacher.ui.activity;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_user);
        super.onCreate(savedInstanceState);
        qxbUser = getIntent().getParcelableExtra("QxbUser");
        // Without a "QxbUser" extra the screen closes at once. The return skips building the list.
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
                        // "sp_account_id", in AppInitializer and in ApiClient. All three are set
                        // together, and the screen stays open.
                        Account account = adapter.getItem(pos);
                        String id = String.valueOf(account.getId());
                        SharedUtils.getInstance(getActivity()).put("sp_account_id", id);
                        AppInitializer.setCurrentAccount(account);
                        ApiClient.saveAccountId(getActivity(), id);
                    }
                });
            }
        });
        adapter.addAll(qxbUser.getAccountList());
    }

}
