/*
 * Lists students in four tabs and lets the teacher pick recipients for a group message, then opens
 * the message editor with them. Views are bound and click handlers set in initView; a delayed
 * childInit builds the request parameters (default province, or the filter chosen in
 * ConditionActivity) and getData fetches all four lists in one call, storing the returned
 * SendMsgStudentModel. That model holds the selection cap, the weekly send count and whether
 * sending is open, and the select-all checkbox and the next button both read it. The chosen
 * students live in the static checkedList, which the checkbox adds to and removes from and each
 * successful load clears.
 */
package com.melvozo.teacher.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.http.RequestParams;
import com.extend.util.JsonUtils;
import com.melvozo.teacher.R;
import com.melvozo.teacher.adapter.FragmentAdapter;
import com.melvozo.teacher.api.StudentApi;
import com.melvozo.teacher.callback.ParamsAware;
import com.melvozo.teacher.callback.ParamsReceiver;
import com.melvozo.teacher.entity.StudListAttr;
import com.melvozo.teacher.constant.StudentListType;
import com.melvozo.teacher.constant.StudType;
import com.melvozo.teacher.ui.activity.ConditionActivity;
import com.melvozo.teacher.ui.activity.EditMsgActivity;
import com.melvozo.teacher.ui.basics.BaseFragment;
import com.melvozo.teacher.ui.basics.LazyLoadFragment;
import com.melvozo.teacher.ui.event.EventUpdateCount;
import com.melvozo.teacher.ui.event.StudListTitle;
import com.melvozo.teacher.ui.fragment.sendMsgStudent.SendMsgStudAllFragment;
import com.melvozo.teacher.ui.fragment.sendMsgStudent.SendMsgStudConcernFragment;
import com.melvozo.teacher.ui.fragment.sendMsgStudent.SendMsgStudLookMeFragment;
import com.melvozo.teacher.ui.fragment.sendMsgStudent.SendMsgStudSignUpFragment;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.SendMsgStudentModel;
import com.melvozo.teacher.ui.model.Student;
import com.melvozo.teacher.ui.view.dialog.PopupDialog;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.SpanUtils;
import com.melvozo.teacher.common.ui.dialog.DialogUtils;
import com.melvozo.teacher.util.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Must be registered with EventBus while its view exists: initView registers it and onDestroyView
 * unregisters it, and the two onEventMainThread methods are the receivers.
 */
public class SendMsgStudentFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.tips)
    TextView tips;

    /**
     * Holds the four tab fragments in tab order: all, look, concern and sign-up. The tab index is
     * used as the position in this list.
     */
    private ArrayList<LazyLoadFragment> fragments = null;//fragment容器
    private SendMsgStudAllFragment fragment1;
    private SendMsgStudLookMeFragment fragment2;
    private SendMsgStudConcernFragment fragment3;
    private SendMsgStudSignUpFragment fragment4;
    /**
     * Null until the condition screen returns a filter; childInit sends only the current province
     * while it is null.
     */
    private StudListAttr studListAttr = null;//筛选属性参数
    /**
     * Rebuilt by childInit on each reload and read by getData, which does nothing while it is
     * null.
     */
    private RequestParams params;//接口传参

    /**
     * 单次发送消息最多筛选的学生集合
     */
    public static Set<Student> checkedList = new HashSet<Student>();

    /**
     * 选中的学生最大人数
     */
    public static int CHECKEDLIST_MAX_SIZE = 50;
    /**
     * Null until the first successful load. Until then the checkbox applies no cap and the next
     * button does nothing.
     */
    private SendMsgStudentModel studentModel; // 学生发送消息对象

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_msg_student;
    }

    @Override
    protected void initView() {
        /** 初始化 */
        fragments = new ArrayList<>();
        params = new RequestParams();
        // Loading dialog shown by getData and dismissed on every outcome of the request.
        dialog = new DialogUtils(getContext());
        // Each child is created with its student-type value, and the add order below fixes which
        // tab index maps to which fragment.
        fragment1 = SendMsgStudAllFragment.CreateBysendCode(StudType.ALL.getValue());
        fragment2 = SendMsgStudLookMeFragment.CreateBysendCode(StudType.LOOK.getValue());
        fragment3 = SendMsgStudConcernFragment.CreateBysendCode(StudType.CONCERN.getValue());
        fragment4 = SendMsgStudSignUpFragment.CreateBysendCode(StudType.SUBSCRIBE.getValue());

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        /*check事件 */
        checkbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkbox1.isChecked();
                // index follows the selected page, so select-all acts only on the tab on screen.
                // Every child is cast to ParamsReceiver to reach its adapter.
                ParamsReceiver fragment = (ParamsReceiver) fragments.get(index);

                List<Student> studentList = fragment.getStudentListAdapter().getData();
                for (Student student : studentList) {
                    // Unchecking removes only the visible tab's students and keeps selections made
                    // on other tabs.
                    if (!isChecked) {
                        checkedList.remove(student);
                    } else {
                        // Before the first load studentModel is null and no cap applies;
                        // afterwards students are added in list order until mass_count is reached.
                        if (studentModel == null || checkedList.size() < studentModel.getMass_count()) {
                            checkedList.add(student);
                        } else {
                            // With a cap of 50 and 30 students already picked, the first 20 not
                            // yet chosen are added and then this toast stops the loop. The count
                            // is the set's size, so a student already in the set adds nothing.
                            ToastUtils.show("群发每次最多可选"+studentModel.getMass_count() + "人\n\n"+ "默认选中列表中前"+studentModel.getMass_count() + "人");
                            break;
                        }
                    }

                }
                // The adapter is refreshed so each row's check state matches the set, and the next
                // button's count is redrawn.
                fragment.getStudentListAdapter().notifyDataSetChanged();
                updataStudentCount();
            }
        });

        // Posted to the view's queue so the pager is wired after the current layout pass. The
        // listener keeps index and the tab titles in step with the page.
        getView().post(() -> {
            viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
            viewpager.setOffscreenPageLimit(1);
            tabLayout.setupWithViewPager(viewpager);
            viewpager.addOnPageChangeListener(pageChangeListener);
        });
        EventBus.getDefault().register(this);

        // Delays the first load by one second on the main thread. childInit returns early if the
        // fragment is not visible or no tab is selected by then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> childInit(), 1000);

        next.setOnClickListener(v -> {
            // Does nothing until the first successful load has set studentModel.
            if (studentModel == null) {
                return;
            }
            if (studentModel.isSendOpen()) {
                Intent intent = new Intent(getActivity(), EditMsgActivity.class);
                // The set is copied into an ArrayList so it can be passed as a parcelable list
                // extra, and the text-length limit from the server goes with it.
                intent.putParcelableArrayListExtra("list", new ArrayList<>(checkedList));
                intent.putExtra("Textlength", studentModel.getText_length());
                startActivity(intent);
            } else {
                ToastUtils.show("群发消息每周仅可群发"+ studentModel.getWeeks_count() + "次，当前已使用");
            }

        });

    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            index = position;
            checkbox1.setChecked(false);
            ParamsReceiver fragment = (ParamsReceiver) fragments.get(index);
            // Starts at 1, so the first tab's title is never changed here. The selected tab shows
            // its type name and, on a second line, its list size; every other tab gets its plain
            // name back.
            for (int i = 1, length = tabLayout.getTabCount(); i < length; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    if (position == i) {
                        tabAt.setText(StudType.getValueByKey(String.valueOf(position)) + "\n" + fragment.getStudentListAdapter().getData().size());
                    } else {
                        tabAt.setText(StudType.getValueByKey(String.valueOf(i)));
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private int index = 0;//被选中的index
    private DialogUtils dialog;

    private void childInit() {
        if (!isVisible() || fragments == null || tabLayout == null) return;
        // getSelectedTabPosition returns -1 when no tab is selected. Otherwise the position
        // indexes straight into fragments.
        LazyLoadFragment childFragment = tabLayout.getSelectedTabPosition() == -1 ? null : fragments.get(tabLayout.getSelectedTabPosition());
        if (childFragment == null) return;

        // Parameters are built only if the selected child implements ParamsAware. The single
        // request still refills all four tabs.
        if (childFragment instanceof ParamsAware) {
            RequestParams params = RequestParams.create();
            params.put("account_id", UserSession.getAccountId());
            params.put("item_id", UserSession.getItemId());

            if (studListAttr == null) {
                params.put("province", UserSession.getCurrentProvince().getArea_code());
            } else {
                // The filter replaces the session's current province with its own province code,
                // and adds the score range, student type, study-abroad intention key and exam
                // year.
                params.put("startScore", studListAttr.getMinScore())
                        .put("endScore", studListAttr.getMaxScore())
                        .put("studentType", studListAttr.getScienceKey())
                        .put("province", studListAttr.getProvinceCode())
                        .put("target_abroad", String.valueOf(studListAttr.getType().getKey()))
                        .put("user_year", studListAttr.getYear());
            }
            this.params = params;

            getData();
        }
    }

    @OnClick(R.id.linear2)
    public void onViewClicked() {

        Intent intent = new Intent(getActivity(), ConditionActivity.class);
        intent.putExtra("StudListAttr", studListAttr);
        getActivity().startActivityForResult(intent, REQ_CONDITION);
    }

    private final static int REQ_CONDITION = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1003 with request code REQ_CONDITION and non-null data is handled;
        // anything else leaves the filter and list unchanged.
        if (resultCode != 1003) {
            return;
        }
        if (requestCode != REQ_CONDITION || data == null) {
            return;
        }

        studListAttr = data.getParcelableExtra("StudListAttr");

        // Builds a summary of the filter with each active part prefixed by "+". Province, score,
        // grade, intention and year are each added only when they differ from their default.
        StringBuffer stringBuffer = new StringBuffer();

        //Province
        if (!TextUtils.isEmpty(studListAttr.getProvinceCode())) {
            stringBuffer.append(studListAttr.getProvinceName());
        }

        //SCORE
        if (!("0".equals(studListAttr.getMinScore())) || !("750".equals(studListAttr.getMaxScore()))) {
            stringBuffer.append("+" + studListAttr.getMinScore());
            stringBuffer.append("-" + studListAttr.getMaxScore() + "分");
        }

        // 学生分级
        if (!"0".equals(studListAttr.getScienceKey())) {
            stringBuffer.append("+" + studListAttr.getScienceName());
        }

        //留学意向
        if (!"不限".equals(studListAttr.getType().getValue())) {
            // The "no intention" type uses its own label; any other non-default type is wrapped as
            // an intention phrase.
            if (StudentListType.NO_INTENTION.equals(studListAttr.getType())) {
                stringBuffer.append("+" + StudentListType.NO_INTENTION.getValue());
            } else {
                stringBuffer.append("+有" + studListAttr.getType().getValue() + "留学意向");
            }
        }

        //高考
        if (!"0".equals(studListAttr.getYear())) {
            stringBuffer.append("+" + studListAttr.getYear() + "年高考");
        }

        // Drops the leading "+" when the first part added was not the province. For example,
        // "+500-600分" becomes "500-600分".
        if (stringBuffer.length() > 1 && "+".equals(stringBuffer.substring(0, 1))) {
            stringBuffer.deleteCharAt(0);
        }

        if (stringBuffer.length() > 0) {
            stringBuffer.insert(0, "已为您筛选 ");
            stringBuffer.append("的生源如下：");
            // The prefix inserted above is 6 characters and the appended suffix is 6 more, so 6
            // and length minus 12 match the start and length of the filter text between them. With
            // a 2-character description the text is 14 characters and the values are 6 and 2.
            text1.setText(SpanUtils.colorSpan(getActivity(), R.color.colorTheme, stringBuffer.toString(), 6, stringBuffer.length() - 12));
            text1.setVisibility(View.VISIBLE);
            image1.setImageResource(R.mipmap.filter_filling);
        } else {
            text1.setVisibility(View.GONE);
            image1.setImageResource(R.mipmap.filter);
        }

        // Reloads at once with the new filter, unlike the first load, which waits one second.
        childInit();
    }


    /**
     * Replaces the title of the tab at the event's position with the event's text and resets the
     * others to plain names. As in onPageSelected, tab 0 is skipped.
     */
    public void onEventMainThread(StudListTitle studListTitle) {
        if (tabLayout == null) return;

        int selectPosition = studListTitle.getPosition();//被选中的

        for (int i = 1, length = tabLayout.getTabCount(); i < length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                if (selectPosition == i && i != 0) {
                    tabAt.setText(studListTitle.getTitle());
                } else {
                    tabAt.setText(StudType.getValueByKey(String.valueOf(i)));
                }
            }
        }
    }


    /**
     * Lets other components ask for the selected-count label to be redrawn after they change
     * checkedList.
     */
    public void onEventMainThread(EventUpdateCount eventUpdateCount) {
        updataStudentCount();
    }

    @Override
    public void onDestroyView() {
        // Must balance the register call in initView; a view that is gone would otherwise still
        // get events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void updataStudentCount() {
        next.setText("下一步(" + checkedList.size() + ")");
    }

    private void updatatips(int weeksCount) {
        tips.setText("群发消息每周仅可群发" + weeksCount + "次，请合理使用");
    }

    /* 获取数据 */
    public void getData() {
        // params is only set by childInit, so nothing is requested before the first childInit
        // call.
        if (params == null) return;
        dialog.show();
        StudentApi.loadStudents(params, new HttpCallback(SendMsgStudentFragment.this) {
            @Override
            public void onSuccess(String result) {
                ApiModel apiModel = JsonUtils.fromJson(result, ApiModel.class);
                // A CODE of 1 counts as success. The selection is cleared before the new lists
                // arrive, so the counter reads 0 until the user chooses again.
                if (apiModel.getCODE() == 1) {
                    dialog.dismiss();
                    checkedList.clear();
                    updataStudentCount();

                    // The same response text is parsed twice: once for the status and once into
                    // the full model.
                    SendMsgStudentModel sendMsgStudentModel = JsonUtils.fromJson(result, SendMsgStudentModel.class);
                    if(sendMsgStudentModel == null) return;
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //回退
                            getActivity().finish();
                        }
                    };
                    // When sending is closed, the popup's only button finishes the host activity.
                    // The lists are still loaded behind it.
                    if (!sendMsgStudentModel.isSendOpen()) {
                        PopupDialog.create(getContext(), null, "群发消息每周仅可群发"+ sendMsgStudentModel.getWeeks_count() + "次，当前已使用", "确定", onClickListener, "", null, false, false, false).show();
                    }
                    studentModel = sendMsgStudentModel;
                    updatatips(studentModel.getWeeks_count());
                    if (sendMsgStudentModel.getList() != null) {
                        fragment1.setStudentList(sendMsgStudentModel.getList());
                        // Each tab gets the list through setStudentList, and its adapter is
                        // refilled only when it already exists. A null list in the response leaves
                        // that tab's current data as it was.
                        if (fragment1.getStudentListAdapter() != null) {
                            fragment1.getStudentListAdapter().clear();
                            fragment1.getStudentListAdapter().addAll(sendMsgStudentModel.getList());
                        }
                    }
                    if (sendMsgStudentModel.getLookList() != null) {
                        fragment2.setStudentList(sendMsgStudentModel.getLookList());
                        if (fragment2.getStudentListAdapter() != null) {
                            fragment2.getStudentListAdapter().clear();
                            fragment2.getStudentListAdapter().addAll(sendMsgStudentModel.getLookList());
                        }
                    }
                    if (sendMsgStudentModel.getWatchList() != null) {
                        fragment3.setStudentList(sendMsgStudentModel.getWatchList());
                        if (fragment3.getStudentListAdapter() != null) {
                            fragment3.getStudentListAdapter().clear();
                            fragment3.getStudentListAdapter().addAll(sendMsgStudentModel.getWatchList());
                        }
                    }
                    if (sendMsgStudentModel.getApplyList() != null) {
                        fragment4.setStudentList(sendMsgStudentModel.getApplyList());
                        if (fragment4.getStudentListAdapter() != null) {
                            fragment4.getStudentListAdapter().clear();
                            fragment4.getStudentListAdapter().addAll(sendMsgStudentModel.getApplyList());
                        }
                    }


                } else {
                    // On a non-success code or a network failure the dialog is dismissed and the
                    // message shown; the existing lists and selection stay as they were.
                    dialog.dismiss();
                    ToastUtils.show(apiModel.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                dialog.dismiss();
                ToastUtils.show(msg);
            }

        });
    }
}
