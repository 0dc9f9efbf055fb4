/*
 * Lets a teacher write one text and send it as a private chat message to each student passed in
 * the intent. onCreate fills in the recipient hint and the character counter. The toolbar's right
 * button first calls MessageApi.notifyMessage, and only when that succeeds does it show
 * SendCodeDialogFragment. A StartSend event then starts startsend, which queues every student and
 * hands the queue to one worker thread running sendmsg. The worker and the send callbacks share
 * sendcount, failcount, retried and the queue, and they report progress to the dialog each time a
 * student is sent or given up.
 */
package com.melvozo.teacher.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.api.MessageApi;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.dialogFragment.SendCodeDialogFragment;
import com.melvozo.teacher.ui.event.StartSend;
import com.melvozo.teacher.ui.model.Student;
import com.melvozo.teacher.util.ToastUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EditMsgActivity extends BaseBarActivity {


    private EditText editText;
    private List<Student> studentList;
    /**
     * Maximum message length, read from the "Textlength" extra with a default of 200; both the
     * input filter and the counter use it.
     */
    private int textlength;
    /**
     * Created once in onCreate, shown after the notify request succeeds, and given progress
     * updates while sending.
     */
    SendCodeDialogFragment sendCodeDialogFragment;
    /**
     * Students done with, sent or given up. This is a double so that sendcount / size gives a
     * fraction in the progress formula, e.g. 3 / 4 * 100 = 75. Counted on the main thread and read
     * by the worker, hence volatile.
     */
    private volatile double sendcount = 0;
    /** Students given up after their retry failed too. */
    private int failcount = 0;
    /** Students already queued again once. */
    private final Set<Student> retried = new HashSet<Student>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_msg);
        setTitle("群发消息");
        getToolbarRight().setTextColor(Color.parseColor("#00bd9f"));
        getToolbarRight().setText("开始发送");
        // Registering lets onEventMainThread receive each StartSend posted on the default bus.
        EventBus.getDefault().register(this);
        sendCodeDialogFragment = new SendCodeDialogFragment();
        // Read from the "list" extra; the sending path checks it for null and for being empty
        // before doing anything.
        studentList = getIntent().getParcelableArrayListExtra("list");
        textlength = getIntent().getIntExtra("Textlength", 200);
        StringBuffer stringBuffer = new StringBuffer();
        if (studentList != null && studentList.size() > 0) {
            // Only the first two names go into the hint. With students A, B and C the buffer
            // becomes "A,B," and the trailing comma is removed below, leaving "A,B".
            List<Student> list = studentList.size() >= 2 ? studentList.subList(0, 2) : studentList;
            for (Student student : list) {
                stringBuffer.append(student.getStu_name() + ",");
            }
            // Runs only inside the non-empty check, so at least one name and comma are always
            // present to delete.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        editText = (EditText) findViewById(R.id.edit1);
        // LengthFilter caps both typed and pasted text at textlength characters, so the counter
        // never goes past limit/limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textlength)});

        final TextView textView = (TextView) findViewById(R.id.text1);
        textView.setText(String.format("%d/%d", 0, textlength));
        TextView tips = (TextView) findViewById(R.id.tips);
        // Shows the first names followed by the total count: five students show two names and 5.
        tips.setText("群发消息给 " + stringBuffer + " 等" + studentList.size() + "名学生");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows current length over the limit, e.g. 12/200 after twelve
                // characters.
                textView.setText(String.format("%d/%d", s.length(), textlength));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //开始发送
        EditMsgActivity activity = this;
        getToolbarRight().setOnClickListener(v -> {
            // Uses the logged-in account's id. A failure only shows a toast, and no dialog and no
            // sending follow.
            MessageApi.notifyMessage(String.valueOf(UserSession.getAccount().getId()), new HttpCallback(activity) {
                @Override
                public void onSuccess(String s) {
                    sendCodeDialogFragment.show(activity.getSupportFragmentManager(), "");
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.show(msg);
                }
            });
        });
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so sending always starts
     * from there.
     */
    public void onEventMainThread(StartSend startSend) {
        startsend();
    }

    private void startsend() {
        if (studentList != null && studentList.size() > 0) {
            // Capacity equals the list size, so the initial fill never blocks. A retry re-puts a
            // student only after poll has taken it out, so a slot is always free for it.
            ArrayBlockingQueue<Student> arrayBlockingQueue = new ArrayBlockingQueue<Student>(studentList.size());
            for (Student student : studentList) {
                try {
                    arrayBlockingQueue.put(student);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            EditMsgActivity activity = this;
            // One worker thread with a one-slot work queue. Only a single task is submitted, so
            // the discard policy never drops anything here.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(1), new ThreadPoolExecutor.DiscardOldestPolicy());
            threadPoolExecutor.execute(() -> {
                activity.sendmsg(arrayBlockingQueue);
            });
            // The worker thread ends once the send is done.
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Every attempt takes a student from the queue, and onError puts the student back once. A
     * student whose retry fails too is given up, and the loop runs until every student is sent or
     * given up. An empty queue is waited on for 200 ms at a time, so a late callback is seen.
     */
    private void sendmsg(ArrayBlockingQueue<Student> arrayBlockingQueue) {
        try {
            // Each student adds exactly one to sendcount, either on success or when given up. With
            // 4 students where one fails twice, 3 successes plus 1 give-up reach 4 and end the
            // loop.
            while (sendcount != studentList.size()) {
                // The queue can be briefly empty while a failed send has not yet been re-queued. A
                // null result just loops back to re-check the count.
                Student student = arrayBlockingQueue.poll(200, TimeUnit.MILLISECONDS);
                if (student == null) {
                    continue;
                }
                // The text is read from the field for every send, and the conversation target is
                // the student's account id.
                Message message = Message.obtain(String.valueOf(student.getAccount_id()), Conversation.ConversationType.PRIVATE, new TextMessage(editText.getText().toString()));
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                        sendcount++;
                        // Percent of students finished, plus the count not given up. With 3 of 4
                        // sent and none failed this gives 3 / 4 * 100 = 75 and 4.
                        sendCodeDialogFragment.setProgress((int) (sendcount / studentList.size() * 100), studentList.size() - failcount);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // drop the failed message and queue the student again for one more try
                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                        // add returns false when the student is already in the set, meaning this
                        // failure was the retry, so the student is given up. On a first failure
                        // the student is added to the set and re-queued below.
                        if (!retried.add(student)) {
                            failcount++;
                            sendcount++;
                            sendCodeDialogFragment.setProgress((int) (sendcount / studentList.size() * 100), studentList.size() - failcount);
                            return;
                        }
                        try {
                            arrayBlockingQueue.put(student);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Spaces consecutive sends 200 ms apart.
                Thread.sleep(200);
            }
        } catch (InterruptedException e) {
            // An interrupt during poll or sleep ends the loop early.
            e.printStackTrace();
        }
    }
}
