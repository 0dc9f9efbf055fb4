/*
 * Shows a paged list of students of the ALL type, one item_stud_all row per Student. Nothing loads
 * until setParams stores the request parameters and tags them with the type key. reqData then adds
 * the page number and sends the request through StudentApi. On success code 1 it posts a
 * StudListTitle event with the tab label and the server total, then passes the parsed rows to
 * updateStatus. Each row shows avatar, sex icon, name and a summary line, and a tap opens the
 * student's file after a login check.
 */
package com.melvozo.teacher.ui.fragment.student;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.extend.listener.ItemClickListener;
import com.extend.http.RequestParams;
import com.extend.util.JsonUtils;
import com.extend.view.image.RoundedImageView;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.extend.view.recycler.decoration.SimpleDec;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.util.LoginChecker;
import com.melvozo.teacher.callback.ParamsAware;
import com.melvozo.teacher.api.StudentApi;
import com.melvozo.teacher.constant.StudType;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.activity.StudFileActivity;
import com.melvozo.teacher.ui.basics.BasePullRefreshFragment;
import com.melvozo.teacher.ui.event.StudListTitle;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.Student;
import com.melvozo.teacher.util.ResultUtils;

import io.rong.eventbus.EventBus;

import java.util.List;

public class StudAllFragment extends BasePullRefreshFragment<Student> implements ParamsAware {

    /**
     * The key of this type is sent as the "type" request parameter and is also parsed with
     * Integer.parseInt for the title event, so it has to be a numeric string; otherwise every
     * successful response throws NumberFormatException.
     */
    private static final StudType STUD_TYPE = StudType.ALL;
    /**
     * Assigned only in setParams and null until then, so reqData does nothing before that call.
     */
    private RequestParams params;

    /*************************************    抽象方法      ***********************************/

    @Override
    protected void owned() {
        getRecyclerView().getRecyclerView().addItemDecoration(new SimpleDec(getActivity(), R.color.rc_divider_color, R.dimen.dp_0_5, R.dimen.dp_15));
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup parent) {
        return null;
    }

    @Override
    protected QuickAdapter<Student> initAdapter() {
        return new QuickAdapter<Student>(R.layout.item_stud_all) {

            @Override
            protected void convert(ViewHolder holder, final int position) {
                final Student student = getAdapter().getItem(position);
                ImageLoader.loadImage(getActivity(), student.getPicRealPath(),
                        (RoundedImageView) holder.getView(R.id.image1));

                // Only "1" selects the man icon; any other sex value shows the woman icon.
                holder.setImageResource(R.id.image2,
                        student.getSex().equals("1") ? R.mipmap.man : R.mipmap.woman);

                holder.setText(R.id.text1, student.getName());

                // The summary joins subject, province, score and exam year with "丨". Every part
                // after the subject is appended with a separator in front of it, so when the
                // subject is empty the buffer begins with a separator.
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(student.getSubject()))
                    sb.append(student.getSubject());
                if (!TextUtils.isEmpty(student.getProvince_name()))
                    sb.append("丨" + student.getProvince_name());
                int fen;
                // The gaokao score is preferred, and yugufen is used only when that score is zero
                // or negative; the chosen score is shown only if it is positive.
                if (student.getGaokaofen() > 0) {
                    fen = student.getGaokaofen();
                } else {
                    fen = student.getYugufen();
                }
                if (fen > 0)
                    sb.append("丨" + fen + "分");
                //年
                if (student.getYears() > 0 && student.getYears() != 999) {
                    sb.append("丨" + student.getYears() + "年考生");
                }
                // Removes that single leading separator. For example, an empty subject, province
                // "X", score 600 and no year give "丨X丨600分", which is shown as "X丨600分". An empty
                // buffer is left unchanged.
                if (sb.length() > 1 && "丨".equals(sb.substring(0, 1))) {
                    sb.deleteCharAt(0);
                }
                holder.setText(R.id.text3, sb.toString());

                holder.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View v, int clickedPosition) {
                        // The tap does nothing until the login check passes.
                        if (!LoginChecker.getInstance().check(getActivity()))
                            return;
                        // Reads the item at the position the listener passes in when clicked, not
                        // the one captured when the row was bound.
                        Student student1 = getAdapter().getItem(clickedPosition);
                        //打开学生档案
                        Intent intent = new Intent(getActivity(), StudFileActivity.class);
                        intent.putExtra("intent_account_id", String.valueOf(student1.getAccount_id()));
                        // The activity is started through the host activity, so the result for
                        // request code 1001 goes to that activity's onActivityResult and not to
                        // this fragment.
                        getActivity().startActivityForResult(intent, 1001);
                    }
                });
            }
        };
    }

    @Override
    protected void reqData(int page) {
        // Keeps paging from running before setParams has supplied parameters.
        if (params == null)
            return;

        // Writes the page into the same params object, replacing the previous page on each call;
        // the caller holding that object sees the change.
        params.put("page", String.valueOf(page));
        StudentApi.request(params, new HttpCallback(this) {
            @Override
            public void onSuccess(String json) {
                ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                if (apiModel.getCODE() == 1) {
                    int count = apiModel.getTotal();
                    // The event is posted before the list is parsed, so the tab title shows the
                    // server total even for an empty page, for example the label followed by "\n"
                    // and 37.
                    EventBus.getDefault().post(new StudListTitle(Integer.parseInt(STUD_TYPE.getKey()), STUD_TYPE.getValue() + "\n" + count));
                    List<Student> list = ResultUtils.parseList(json, Student.class);
                    // count is the server total, not the size of this page.
                    updateStatus(list, count);
                } else {
                    // For any code other than 1, the server message is shown and updateStatus is
                    // not called.
                    ToastUtils.show(apiModel.getMsg());
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /************************************       访问       ********************************/

    @Override
    public void setParams(RequestParams params) {
        // Keeps the caller's own object and adds "type" to it before the first request is started.
        this.params = params;
        this.params.put("type", STUD_TYPE.getKey());
        initReq();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
