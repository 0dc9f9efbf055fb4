/*
 * Shows a list of students in which each row's checkbox adds or removes that student from the
 * shared static SendMsgStudentFragment.checkedList. An EventUpdateCount is posted after each
 * change so other code can update the selected count. Rows are bound from the list given to
 * setStudentList, which has to be set before initAdapter runs because that list is passed to the
 * adapter constructor. Tapping a row, once the login check passes, marks the student as read and
 * opens StudFileActivity for that student's account.
 */
package com.melvozo.teacher.ui.fragment.sendMsgStudent;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.extend.listener.ItemClickListener;
import com.extend.http.RequestParams;
import com.extend.view.image.RoundedImageView;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.extend.view.recycler.decoration.SimpleDec;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.util.LoginChecker;
import com.melvozo.teacher.callback.ParamsReceiver;
import com.melvozo.teacher.callback.ParamsAware;
import com.melvozo.teacher.constant.StudType;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.activity.StudFileActivity;
import com.melvozo.teacher.ui.basics.BasePullRefreshFragment;
import com.melvozo.teacher.ui.event.EventUpdateCount;
import com.melvozo.teacher.ui.fragment.SendMsgStudentFragment;
import com.melvozo.teacher.ui.model.Student;

import io.rong.eventbus.EventBus;

import java.util.List;

public class SendMsgStudLookMeFragment extends BasePullRefreshFragment<Student> implements ParamsReceiver, ParamsAware {

    /**
     * Kept in a field so the listeners built in convert and getStudentListAdapter use the same
     * adapter instance.
     */
    private QuickAdapter<Student> adapter;
    private RequestParams params;
    private List<Student> studentList;

    private static final StudType STUD_TYPE = StudType.LOOK;


    /**
     * Adds a thin divider between rows and turns off both the pull and push refresh gestures on
     * the list.
     */
    @Override
    protected void owned() {
        getRecyclerView().getRecyclerView().addItemDecoration(new SimpleDec(getActivity(), R.color.rc_divider_color, R.dimen.dp_0_5, R.dimen.dp_15));
        getRecyclerView().setPullRefreshEnable(false);
        getRecyclerView().setPushRefreshEnable(false);
    }

    /**
     * Returns a new fragment with sendCode stored through setTitle; no students are set here, so
     * setStudentList is still needed before the adapter is built.
     */
    public static SendMsgStudLookMeFragment CreateBysendCode(String sendCode) {
        SendMsgStudLookMeFragment fragment = new SendMsgStudLookMeFragment();
        fragment.setTitle(sendCode);
        return fragment;
    }

    @Override
    protected QuickAdapter<Student> initAdapter() {
        adapter = new QuickAdapter<Student>(R.layout.item_send_msg_stud_all, studentList) {

            @Override
            protected void convert(ViewHolder holder, final int position) {
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox1);
                // Rows are recycled, so the old listener is cleared first; otherwise the
                // setChecked calls below would run the previous binding's listener and change
                // checkedList.
                checkBox.setOnCheckedChangeListener(null);
                // The checked state is rebuilt on every bind: false by default, true if any
                // student in checkedList has the same id as this row's student.
                checkBox.setChecked(false);
                for (Student student : SendMsgStudentFragment.checkedList) {
                    if (getItem(position).getId() == student.getId()) {
                        checkBox.setChecked(true);
                        break;
                    }
                }
                // Keeps checkedList in step with every state change of the box, including
                // setChecked calls made from code such as the cap handling in onClick.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            SendMsgStudentFragment.checkedList.add(adapter.getItem(position));
                        } else {
                            SendMsgStudentFragment.checkedList.remove(adapter.getItem(position));
                        }
                        EventBus.getDefault().post(new EventUpdateCount());
                    }
                });
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CompoundButton flips its checked state before calling the click
                        // listener, so isChecked() already holds the new state, and the
                        // checked-change listener has already added the student.
                        if (checkBox.isChecked()) {
                            // If checkedList now holds more than CHECKEDLIST_MAX_SIZE entries, a
                            // toast states the per-send maximum and the box is unticked; that
                            // setChecked(false) runs the checked-change listener, which removes
                            // this student and posts another count event.
                            if (SendMsgStudentFragment.checkedList.size() > SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE) {
                                ToastUtils.show("群发每次最多可选" + SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE + "人\n\n默认选中列表中前" + SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE + "人");
                                checkBox.setChecked(false);
                            } else {
                                SendMsgStudentFragment.checkedList.add(adapter.getItem(position));
                            }
                        } else {
                            SendMsgStudentFragment.checkedList.remove(adapter.getItem(position));
                        }
                        EventBus.getDefault().post(new EventUpdateCount());
                    }
                });

                final Student item = getAdapter().getItem(position);
                ImageLoader.loadImage(getActivity(), item.getPicRealPath(), (RoundedImageView) holder.getView(R.id.image1));
                // getSex() must not be null, since equals is called on it; any value other than
                // "1" gets the woman icon.
                holder.setImageResource(R.id.image2, item.getSex().equals("1") ? R.mipmap.man : R.mipmap.woman);
                holder.setText(R.id.text1, item.getName());
                {
                    // Builds the grey summary line from up to four optional segments, each after
                    // the first prefixed with the 丨 separator.
                    StringBuffer userBaseInfo = new StringBuffer();

                    if (!TextUtils.isEmpty(item.getSubject())) {
                        userBaseInfo.append(item.getSubject());
                    }

                    if (!TextUtils.isEmpty(item.getProvince_name())) {
                        userBaseInfo.append("丨" + item.getProvince_name());
                    }
                    // getGaokaofen() is used when positive, otherwise getYugufen(); the score
                    // segment is left out when the chosen value is not positive.
                    int fen = 0;
                    if (item.getGaokaofen() > 0) {
                        fen = item.getGaokaofen();
                    } else {
                        fen = item.getYugufen();
                    }
                    if (fen > 0) {
                        userBaseInfo.append("丨" + fen + "分");
                    }
                    // Years of zero or less and the value 999 are both left out.
                    if (item.getYears() > 0 && item.getYears() != 999) {
                        userBaseInfo.append("丨" + item.getYears() + "年考生");
                    }
                    // When the subject is empty, the string starts with a separator, which is
                    // dropped. Example: empty subject, province P, gaokaofen 0, yugufen 580, years
                    // 3 gives 丨P丨580分丨3年考生, which becomes P丨580分丨3年考生.
                    if (userBaseInfo.length() > 1 && "丨".equals(userBaseInfo.substring(0, 1))) {
                        userBaseInfo.deleteCharAt(0);
                    }
                    holder.setText(R.id.text3, userBaseInfo.toString());
                }

                //未读
                holder.setVisible(R.id.text4, item.getIs_read() == 0 ? true : false);

                holder.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View view, int clickedPosition) {
                        // If the login check fails, the click does nothing further.
                        if (!LoginChecker.getInstance().check(getActivity())) {
                            return;
                        }
                        Student student = getAdapter().getItem(clickedPosition);
                        // Marks the student read locally and rebinds the row, so the unread badge
                        // on text4 disappears at once.
                        student.setIs_read(1);
                        getAdapter().notifyItemChanged(clickedPosition);
                        Intent intent = new Intent(getActivity(), StudFileActivity.class);
                        intent.putExtra("intent_account_id", String.valueOf(student.getAccount_id()));
                        // The activity, not this fragment, starts the request, so request code
                        // 1001 comes back to the host activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 1001);
                    }
                });
            }
        };
        return adapter;
    }

    @Override
    public void setParams(RequestParams params) {
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected void reqData(int page) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the adapter built in initAdapter, or null before that has run.
     */
    @Override
    public QuickAdapter getStudentListAdapter() {
        return adapter;
    }

    /**
     * Only stores the reference; the adapter does not see a new list set after initAdapter has
     * run.
     */
    public void setStudentList(List<Student> studentList) {
        this.studentList = studentList;
    }
}
