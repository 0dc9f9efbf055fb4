/*
 * Lists provinces loaded from AreaUtils, marks the one passed in under the "Province" extra, and
 * returns the tapped province with result code 1003. The screen registers with EventBus in
 * onCreate and unregisters in onDestroy. Between the two, every Notice event rebuilds the list
 * from AreaUtils.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.extend.listener.ItemClickListener;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.melvozo.teacher.R;
import com.melvozo.teacher.helper.AreaUtils;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.event.Notice;
import com.melvozo.teacher.ui.model.Province;

import io.rong.eventbus.EventBus;

public class ChooseProvinceActivity extends BaseBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Assigned inside the setAdapter call. convert and the click handler read the field, so it
     * must be set before any row binds.
     */
    private QuickAdapter<Province> adapter = null;

    /**
     * The preselected province from the caller. When it is null, no row is marked.
     */
    private Province proChoose = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province);
        setTitle("找学生");
        EventBus.getDefault().register(this);
        proChoose = getIntent().getParcelableExtra("Province");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new QuickAdapter<Province>(R.layout.item_province) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                Province province = adapter.getItem(position);
                holder.setText(R.id.text1, province.getArea_name());
                boolean selected = false;
                // Matches by area code, not by object identity. A passed province therefore needs
                // a non-null area code.
                if (proChoose != null && proChoose.getArea_code().equals(province.getArea_code())) selected = true;
                holder.setSelected(R.id.text1, selected);
                holder.setVisible(R.id.image1, selected);
                // The whole row is clickable here, unlike the single text view in
                // ChooseLiveActivity.
                holder.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View v, int pos) {
                        Intent intent = new Intent();
                        intent.putExtra("Province", adapter.getItem(pos));
                        setResult(1003, intent);
                        finish();
                    }
                });
            }
        });

        // Must run after the adapter is created, because it fills that adapter.
        getProvince();
    }

    private void getProvince() {
        // The list loads synchronously, so the dialog is shown and dismissed within this one call.
        showWaitingDialog();
        adapter.addAll(AreaUtils.getProvinces(getActivity()));
        dissWaitingDialog();
    }

    public void onEventMainThread(Notice event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps a reload from appending a second copy of every province.
                adapter.clear();
                adapter.addAll(AreaUtils.getProvinces(getActivity()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
