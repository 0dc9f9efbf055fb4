/*
 * Manages the list of quick reply texts held in ReplyStore. The add button refuses a new entry
 * once ten are listed. The add action and each row's edit action reuse one ReplyDialog with
 * different confirm listeners. Every add, edit or delete writes to ReplyStore, and getReplyData
 * then reloads the whole list from it. Tapping a row's text returns that reply to the caller with
 * result code 1003 and closes the screen.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.extend.listener.ModelClickListener;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.extend.view.recycler.decoration.SimpleDec;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ReplyStore;
import com.melvozo.teacher.util.ReplyDialog;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.model.ReplyInfo;

import java.util.List;

public class QuickReplyActivity extends BaseBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private QuickAdapter<ReplyInfo> adapter = null;
    private ReplyDialog replyDialog = null;

    /**
     * Toolbar right-hand view, used as the add button.
     */
    private TextView rightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply);
        setTitle("快捷回复");


        {
            rightView = getToolbarRight();
            rightView.setText("新增");
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The limit counts the rows currently shown, which match ReplyStore after
                    // every getReplyData.
                    if (adapter.getItemCount() >= 10) {
                        ToastUtils.show("最多可设置10条快捷消息");
                        return;
                    }

                    // Content is reset to empty and the insert listener is attached because the
                    // same dialog may still hold the text and listener of an earlier edit.
                    replyDialog.setTitle("新增");
                    replyDialog.setContent("");
                    replyDialog.setConfirmListener(insertClickListener);
                    replyDialog.show();
                }
            });
        }

        {
            recyclerView.addItemDecoration(new SimpleDec(getActivity(), R.color.rc_divider_color, R.dimen.dp_0_5, R.dimen.dp_12, R.dimen.dp_12));
            recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter = new QuickAdapter<ReplyInfo>(R.layout.item_reply) {
                @Override
                protected void convert(ViewHolder helper, int position) {
                    final ReplyInfo info = adapter.getItem(position);

                    helper.setText(R.id.text1, info.getContent());
                    // Rows are numbered from 1 in list order.
                    helper.setText(R.id.num, String.valueOf(position + 1));

                    helper.setOnClickListener(R.id.text1, new ModelClickListener<ReplyInfo>(info) {
                        @Override
                        public void onClick(View view, ReplyInfo model) {
                            Intent intent = new Intent();
                            intent.putExtra("ReplyInfo", model);
                            // The chosen ReplyInfo is sent back under "ReplyInfo" with result code
                            // 1003 for the caller to read.
                            setResult(1003, intent);
                            finish();
                        }
                    });
                    helper.setOnClickListener(R.id.text2, new ModelClickListener<ReplyInfo>(info) {
                        @Override
                        public void onClick(View view, ReplyInfo model) {
                            updateReply(model);
                        }
                    });
                    helper.setOnClickListener(R.id.text3, new ModelClickListener<ReplyInfo>(info) {
                        @Override
                        public void onClick(View view, ReplyInfo model) {
                            // The entry is deleted from the store first, then the list is rebuilt
                            // so the numbering stays continuous.
                            ReplyStore.delete(model);
                            getReplyData();
                            ToastUtils.show("已删除!");

                        }
                    });
                }
            });

        }

        // The dialog is created after the listeners above are set. They fire only on taps, so it
        // exists before any of them can run.
        replyDialog = new ReplyDialog(getActivity());
        getReplyData();
    }


    View.OnClickListener insertClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view passed in is cast to EditText, so ReplyDialog must pass its input field
            // here.
            String content = ((EditText) v).getText().toString();

            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("内容不能为空");
                return;
            }

            // The current time is stored with the text, creating one new entry per confirm.
            ReplyInfo info = new ReplyInfo(content, System.currentTimeMillis());
            ReplyStore.add(info);
            getReplyData();
        }
    };


    private void getReplyData() {
        showWaitingDialog();

        // The adapter is emptied and refilled from ReplyStore, so it mirrors the store. A null or
        // empty result leaves the list empty.
        if (adapter.getItemCount() > 0)
            adapter.clear();

        List<ReplyInfo> data = ReplyStore.getAll();
        if (data != null && data.size() > 0) {
            adapter.addAll(data);
        }

        dissWaitingDialog();
    }

    /**
     * 更新
     */
    private void updateReply(ReplyInfo model) {
        replyDialog.setTitle("修改快捷回复");
        replyDialog.setContent(model.getContent());
        replyDialog.setConfirmListener(new ModelClickListener<ReplyInfo>(model) {
            @Override
            public void onClick(View v, ReplyInfo model) {
                String content = ((EditText) v).getText().toString();

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("内容不能为空");
                    return;
                }

                // Unchanged text leaves the store untouched and shows no toast.
                if (content.equals(model.getContent()))
                    return;


                // An edit is a delete followed by an add. The reply gets a new timestamp, and its
                // position follows whatever order ReplyStore.getAll returns.
                ReplyStore.delete(model);
                ReplyInfo newInfo = new ReplyInfo(content, System.currentTimeMillis());
                ReplyStore.add(newInfo);
                getReplyData();
                ToastUtils.show("修改成功");
            }
        });
        replyDialog.show();

    }

}
