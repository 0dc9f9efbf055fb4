/*
 * Shows a paged list of students of the SUBSCRIBE type, one item_stud_all row per Student. Loading
 * needs setParams first: it stores the parameters, tags them with the type key and starts the
 * request. reqData then adds the page and calls StudentApi. On success code 1 it posts a
 * StudListTitle event with the label and server total and passes the parsed rows to updateStatus.
 * Rows show an unread marker and a time line ending in "预报名了本校" with the time in red. A tap, after
 * a login check, marks the row read, rebinds it and opens the student's file.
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
import com.melvozo.teacher.util.SpanUtils;
import com.melvozo.teacher.util.TimeFormatter;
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

public class StudSignUpFragment extends BasePullRefreshFragment<Student> implements ParamsAware {

    /**
     * The key is sent as the "type" parameter and is also parsed with Integer.parseInt for the
     * title event, so it must be a numeric string or every successful response throws.
     */
    private static final StudType STUD_TYPE = StudType.SUBSCRIBE;
    /**
     * Stays null until setParams, and while it is null reqData returns without sending anything.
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
                ImageLoader.loadImage(getActivity(), student.getPicRealPath(), (RoundedImageView) holder.getView(R.id.image1));

                // The man icon appears only for "1"; any other sex value gets the woman icon.
                holder.setImageResource(R.id.image2, student.getSex().equals("1") ? R.mipmap.man : R.mipmap.woman);

                holder.setText(R.id.text1, student.getName());

                // Parts after the subject are each appended with a leading "丨", so an empty
                // subject leaves a separator at the very start of the buffer.
                StringBuffer sb = new StringBuffer();

                if (!TextUtils.isEmpty(student.getSubject()))
                    sb.append(student.getSubject());
                if (!TextUtils.isEmpty(student.getProvince_name()))
                    sb.append("丨" + student.getProvince_name());
                int fen;
                // yugufen replaces the gaokao score only when that score is not positive, and
                // nothing is appended unless the chosen score is above zero.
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

                // Removes the leading separator in that case, for example turning
                // "丨X丨620分丨2024年考生" into "X丨620分丨2024年考生".
                if (sb.length() > 1 && "丨".equals(sb.substring(0, 1))) {
                    sb.deleteCharAt(0);
                }

                holder.setText(R.id.text3, sb.toString());

                // The unread marker text4 shows only while is_read is 0.
                holder.setVisible(R.id.text4, student.getIs_read() == 0 ? true : false);

                // The formatted relate time starts the text5 line. The span range passed is 0 to
                // time.length(), so only the time is colored holo_red_light and the suffix is not.
                // For example, a 16-character time gives the range 0 to 16.
                String time = TimeFormatter.format(student.getRelate_time());

                holder.setVisible(R.id.text5, true);
                holder.setText(R.id.text5, SpanUtils.colorSpan(getActivity(), android.R.color.holo_red_light,
                        time + "  预报名了本校", 0, time.length()));

                holder.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View v, int clickedPosition) {
                        if (!LoginChecker.getInstance().check(getActivity()))
                            return;
                 Student student1 = getAdapter().getItem(clickedPosition);
                // Sets the item to read in memory and rebinds its row so the marker hides at once;
                // nothing is sent to the server here.
                student1.setIs_read(1);
                getAdapter().notifyItemChanged(clickedPosition);
                //打开学生档案
                Intent intent = new Intent(getActivity(), StudFileActivity.class);
                intent.putExtra("intent_account_id", String.valueOf(student1.getAccount_id()));
                // Because the host activity starts the screen, the result for code 1001 goes to
                // the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1001);
            }
        });
            }
        };
    }

    @Override
    protected void reqData(int page) {
        // No page can be requested before setParams has stored parameters.
        if (params == null)
            return;

        // The page value on the shared params object is replaced on each call.
        params.put("page", String.valueOf(page));
        StudentApi.request(params, new HttpCallback(this) {
            @Override
            public void onSuccess(String json) {
                ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                if (apiModel.getCODE() == 1) {
                    int count = apiModel.getTotal();
                    // The title event goes out before parsing, so it carries the server total, for
                    // example the label, "\n", 5, even when this page returns no rows.
                    EventBus.getDefault().post(new StudListTitle(Integer.parseInt(STUD_TYPE.getKey()), 
                            STUD_TYPE.getValue() + "\n" + count));
                    List<Student> list = ResultUtils.parseList(json, Student.class);
                    // count is the server total, not the number of rows on this page.
                    updateStatus(list, count);
                } else {
                    // For a code other than 1, only the server message is shown and the list is
                    // left as it was.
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
        this.params = params;
        // The stored reference is the caller's object, so adding "type" changes that object as
        // well.
        this.params.put("type", STUD_TYPE.getKey());
        initReq();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
