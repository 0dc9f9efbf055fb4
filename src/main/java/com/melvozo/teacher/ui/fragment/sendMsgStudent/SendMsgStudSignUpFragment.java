/*
 * Lists students with a selection checkbox on each row, tied to the shared static
 * SendMsgStudentFragment.checkedList, plus a line showing when each student pre-registered for the
 * school. The checkbox click listener does all the selection work: it enforces
 * CHECKEDLIST_MAX_SIZE and posts EventUpdateCount after each click. setParams tags the given
 * request params with this list's StudType.SUBSCRIBE key and calls initReq. The rows themselves
 * come from the list handed to setStudentList before initAdapter runs. Tapping a row, after a
 * login check, marks the student read and opens StudFileActivity.
 */
package com.melvozo.teacher.ui.fragment.sendMsgStudent;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.extend.listener.ItemClickListener;
import com.extend.http.RequestParams;
import com.extend.view.image.RoundedImageView;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.extend.view.recycler.decoration.SimpleDec;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.util.LoginChecker;
import com.melvozo.teacher.util.SpanUtils;
import com.melvozo.teacher.util.TimeFormatter;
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

public class SendMsgStudSignUpFragment extends BasePullRefreshFragment<Student> implements ParamsReceiver, ParamsAware {

    private QuickAdapter<Student> adapter;
    private RequestParams params;
    private List<Student> studentList;

    /**
     * Its key is sent as the "type" entry in setParams.
     */
    private static final StudType STUD_TYPE = StudType.SUBSCRIBE;

    @Override
    protected void owned() {
        getRecyclerView().getRecyclerView().addItemDecoration(new SimpleDec(getActivity(), R.color.rc_divider_color, R.dimen.dp_0_5, R.dimen.dp_15));
        getRecyclerView().setPullRefreshEnable(false);
        getRecyclerView().setPushRefreshEnable(false);
    }

    public static SendMsgStudSignUpFragment CreateBysendCode(String sendCode) {
        SendMsgStudSignUpFragment fragment = new SendMsgStudSignUpFragment();
        fragment.setTitle(sendCode);
        return fragment;
    }

    @Override
    protected QuickAdapter<Student> initAdapter() {
        // studentList is passed here, so it must be set through setStudentList before the adapter
        // is built.
        adapter = new QuickAdapter<Student>(R.layout.item_send_msg_stud_all, studentList) {

            @Override
            protected void convert(ViewHolder holder, final int position) {
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox1);
                // Cleared before the checked state is reset, so the recycled view carries no
                // listener from an earlier binding.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(false);
                // The checked state is recomputed on each bind by matching this row's student id
                // against checkedList.
                for (Student student : SendMsgStudentFragment.checkedList) {
                    if (getItem(position).getId() == student.getId()) {
                        checkBox.setChecked(true);
                        break;
                    }
                }
                // No checked-change listener is set in this adapter, so this click handler alone
                // keeps checkedList in step; when it runs, the box already shows its new state.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox.isChecked()) {
                            // With a cap of N and N students already chosen, ticking another one
                            // shows the limit toast, unticks the box, and leaves the list at N.
                            if (SendMsgStudentFragment.checkedList.size() >= SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE) {
                                ToastUtils.show("群发每次最多可选" + SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE + "人\n\n默认选中列表中前" + SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE + "人");
                                checkBox.setChecked(false);
                            } else {
                                SendMsgStudentFragment.checkedList.add(adapter.getItem(position));
                            }
                        } else {
                            // Unticking removes this row's student object from the shared list.
                            SendMsgStudentFragment.checkedList.remove(adapter.getItem(position));
                        }
                        // Posted after every click, including one the cap rejected.
                        EventBus.getDefault().post(new EventUpdateCount());
                    }
                });

                final Student item = getAdapter().getItem(position);
                ImageLoader.loadImage(getActivity(), item.getPicRealPath(), (RoundedImageView) holder.getView(R.id.image1));
                // getSex() must not be null; any value other than "1" gets the woman icon.
                holder.setImageResource(R.id.image2, item.getSex().equals("1") ? R.mipmap.man : R.mipmap.woman);
                holder.setText(R.id.text1, item.getName());
                {
                    StringBuffer userBaseInfo = new StringBuffer();

                    if (!TextUtils.isEmpty(item.getSubject())) {
                        userBaseInfo.append(item.getSubject());
                    }

                    if (!TextUtils.isEmpty(item.getProvince_name())) {
                        userBaseInfo.append("丨" + item.getProvince_name());
                    }
                    int fen = 0;
                    if (item.getGaokaofen() > 0) {
                        fen = item.getGaokaofen();
                    } else {
                        fen = item.getYugufen();
                    }
                    if (fen > 0) {
                        userBaseInfo.append("丨" + fen + "分");
                    }
                    if (item.getYears() > 0 && item.getYears() != 999) {
                        userBaseInfo.append("丨" + item.getYears() + "年考生");
                    }
                    // Drops a leading separator left when the subject is empty, for example
                    // 丨P丨580分 becomes P丨580分.
                    if (userBaseInfo.length() > 1 && "丨".equals(userBaseInfo.substring(0, 1))) {
                        userBaseInfo.deleteCharAt(0);
                    }
                    holder.setText(R.id.text3, userBaseInfo.toString());
                }

                //未读
                holder.setVisible(R.id.text4, item.getIs_read() == 0);

                // getRelate_time() is formatted by TimeFormatter into the date text shown at the
                // start of text5.
                String date = TimeFormatter.format(item.getRelate_time());
                holder.setVisible(R.id.text5, true);
                // The red span covers only characters 0 to date.length(), so the date is red and
                // the fixed text after it keeps the default colour.
                holder.setText(R.id.text5, SpanUtils.colorSpan(getActivity(), android.R.color.holo_red_light, date + "  预报名了本校", 0, date.length()));

                holder.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View view, int clickedPosition) {
                        if (!LoginChecker.getInstance().check(getActivity())) {
                            return;
                        }
                        Student student = getAdapter().getItem(clickedPosition);
                        // Marking the student read and rebinding the row hides the unread badge at
                        // once.
                        student.setIs_read(1);
                        getAdapter().notifyItemChanged(clickedPosition);
                        Intent intent = new Intent(getActivity(), StudFileActivity.class);
                        intent.putExtra("intent_account_id", String.valueOf(student.getAccount_id()));
                        // Started from the activity, so the result for request code 1001 reaches
                        // the host activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 1001);
                    }
                });
            }
        };
        return adapter;
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected void reqData(int page) {
    }

    /**
     * params must not be null; the "type" entry is added to the caller's object itself before
     * initReq is called.
     */
    @Override
    public void setParams(RequestParams params) {
        this.params = params;
        this.params.put("type", STUD_TYPE.getKey());

        initReq();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the adapter from initAdapter, or null if the adapter has not been built yet.
     */
    @Override
    public QuickAdapter getStudentListAdapter() {
        return adapter;
    }

    /**
     * Only stores the reference; it has to be called before initAdapter for these rows to be
     * shown.
     */
    public void setStudentList(List<Student> studentList) {
        this.studentList = studentList;
    }

}
