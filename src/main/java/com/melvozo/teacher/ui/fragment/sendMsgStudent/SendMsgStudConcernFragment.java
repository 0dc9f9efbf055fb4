/*
 * Picker list like the all-students one: the same row layout, the shared checkedList selection
 * with its cap, EventUpdateCount posts and opening of the student file. Rows come from
 * setStudentList, since refresh is off and reqData is empty. On top of that, each row shows an
 * unread marker and the formatted getRelate_time, and a tap clears the marker locally. setParams
 * adds this list's StudType key under "type" before loading.
 */
package com.melvozo.teacher.ui.fragment.sendMsgStudent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melvozo.teacher.callback.ParamsAware;
import com.melvozo.teacher.callback.ParamsReceiver;
import com.melvozo.teacher.constant.StudType;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.activity.StudFileActivity;
import com.melvozo.teacher.ui.basics.BasePullRefreshFragment;
import com.melvozo.teacher.ui.event.EventUpdateCount;
import com.melvozo.teacher.ui.fragment.SendMsgStudentFragment;
import com.melvozo.teacher.ui.model.Student;

import io.rong.eventbus.EventBus;

import java.util.List;

/*关注我的*/
public class SendMsgStudConcernFragment extends BasePullRefreshFragment<Student> implements ParamsReceiver, ParamsAware {

    /**
     * Its key goes into the "type" param in setParams.
     */
    private static final StudType STUD_TYPE = StudType.CONCERN;

    private RequestParams params;

    private QuickAdapter<Student> adapter;

    private List<Student> studentList;


    @Override
    protected void owned() {
        getRecyclerView().getRecyclerView().addItemDecoration(new SimpleDec(getActivity(),
                R.color.rc_divider_color, R.dimen.dp_0_5, R.dimen.dp_15));

        //不支持下拉和上拉
        getRecyclerView().setPullRefreshEnable(false);
        getRecyclerView().setPushRefreshEnable(false);
    }

    public static SendMsgStudConcernFragment CreateBysendCode(String code){
        // Besides the title, a "sendCode" argument of true is attached; this class itself does not
        // read it.
        SendMsgStudConcernFragment fragment = new SendMsgStudConcernFragment();
        fragment.setTitle(code);

        Bundle bundle = new Bundle();
        bundle.putBoolean("sendCode",true);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected QuickAdapter<Student> initAdapter() {
        // The adapter gets whatever studentList holds at this point; later setStudentList calls do
        // not reach it.
        adapter = new QuickAdapter<Student>(R.layout.item_send_msg_stud_all, studentList) {
            @Override
            protected void convert(ViewHolder holder, final int position) {
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox1);    //设置监听前设置为null

                // Rows are recycled, so the old listener is cleared and the box is unchecked
                // before its state is restored by matching ids against the shared checkedList.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
                for (Student student : SendMsgStudentFragment.checkedList) {
                    if (getItem(position).getId() == student.getId()) {
                        checkBox.setChecked(true);
                        break;
                    }
                }
                // isChecked already shows the toggled state. At CHECKEDLIST_MAX_SIZE a new check
                // is undone with a toast. Unchecking removes the row's student. EventUpdateCount
                // is posted even when a check is refused.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox.isChecked()) {
                            if (SendMsgStudentFragment.checkedList.size() >= SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE) {
                                ToastUtils.show("群发每次最多可选"+SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE + "人\n\n默认选中列表中前" + SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE + "人");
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

                Student item = getAdapter().getItem(position);

                ImageLoader.loadImage(getActivity(), item.getPicRealPath(), (RoundedImageView) holder.getView(R.id.image1));
                holder.setImageResource(R.id.image2, item.getSex().equals("1") ? R.mipmap.man : R.mipmap.woman);
                holder.setText(R.id.text1, item.getName());

                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(item.getSubject())) {
                    sb.append(item.getSubject());
                }
                if (!TextUtils.isEmpty(item.getProvince_name())) {
                    sb.append("丨" + item.getProvince_name());
                }
                // getGaokaofen is used when positive, otherwise getYugufen; when neither is
                // positive the score part is left out.
                int score = item.getGaokaofen() > 0 ? item.getGaokaofen() : item.getYugufen();
                if (score > 0) {
                    sb.append("丨" + score + "分");
                }
                // Years of 0 or less, and 999, are not shown.
                if (item.getYears() > 0 && item.getYears() != 999) {
                    sb.append("丨" + item.getYears() + "年考生");
                }
                // Drops the separator left in front when the subject is empty, e.g. "丨P丨520分"
                // becomes "P丨520分".
                if (sb.length() > 1 && "丨".equals(sb.substring(0, 1))) {
                    sb.deleteCharAt(0);
                }
                holder.setText(R.id.text3, sb.toString());

                // text4 is shown only while getIs_read is 0; any other value hides it.
                holder.setVisible(R.id.text4, item.getIs_read() == 0);

                // Only characters 0 to time.length(), the formatted time, get the red span; the
                // fixed text after it keeps the default color. text5 is set visible on every bind
                // because holders are reused.
                String time = TimeFormatter.format(item.getRelate_time());
                holder.setVisible(R.id.text5, true);
                holder.setText(R.id.text5, SpanUtils.colorSpan(getActivity(), android.R.color.holo_red_light,
                        time + "  关注了我", 0, time.length()));

                holder.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View view, int position) {
                        // If LoginChecker's check returns false, the tap changes nothing, not even
                        // the read flag.
                        if (!LoginChecker.getInstance().check(getActivity())) {
                            return;
                        }

                        Student item = getAdapter().getItem(position);
                        // Marks the student read in memory and rebinds only this row, so text4
                        // hides at once before StudFileActivity opens.
                        item.setIs_read(1);
                        getAdapter().notifyItemChanged(position);

                        Intent intent = new Intent(getActivity(), StudFileActivity.class);
                        intent.putExtra("intent_account_id", String.valueOf(item.getAccount_id()));
                        getActivity().startActivityForResult(intent, 1001);
                    }
                });
            }
        };
        return adapter;
    }

    @Override
    public void setParams(RequestParams params) {
        // Adds the CONCERN key under "type" to the received params before initReq starts loading.
        this.params = params;
        this.params.put("type", STUD_TYPE.getKey());

        initReq();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void reqData(int pageNum) {
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup parent) {
        return null;
    }

    @Override
    public QuickAdapter getStudentListAdapter() {
        return adapter;
    }

    public void setStudentList(List<Student> studentList) {
        this.studentList = studentList;
    }
}
