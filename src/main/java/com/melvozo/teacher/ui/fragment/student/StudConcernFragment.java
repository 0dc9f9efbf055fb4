/*
 * Shows a paged list of students of the CONCERN type, one item_stud_all row per Student. setParams
 * has to run first: it stores the request parameters, tags them with the type key and starts
 * loading. After that, reqData adds the page number and sends the request. On success code 1 it
 * posts a StudListTitle event with the label and server total, then passes the rows to
 * updateStatus. Each row adds an unread marker and a red time line ending in "关注了我". Tapping a row
 * marks it read locally, rebinds it, and opens the student's file.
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

public class StudConcernFragment extends BasePullRefreshFragment<Student> implements ParamsAware {

    /**
     * The key is sent as the "type" parameter and is also parsed with Integer.parseInt for the
     * title event, so it has to be a numeric string or each successful response throws.
     */
    private static final StudType STUD_TYPE = StudType.CONCERN;
    /**
     * Null until setParams is called; reqData returns early while it is null.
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

                // Any sex value other than "1" shows the woman icon.
                holder.setImageResource(R.id.image2, student.getSex().equals("1") ? R.mipmap.man : R.mipmap.woman);

                holder.setText(R.id.text1, student.getName());

                // Subject, province, score and year are joined with "丨", and every part after the
                // subject carries a separator in front of it.
                StringBuffer sb = new StringBuffer();

                if (!TextUtils.isEmpty(student.getSubject()))
                    sb.append(student.getSubject());
                if (!TextUtils.isEmpty(student.getProvince_name()))
                    sb.append("丨" + student.getProvince_name());
                int fen;
                // Uses yugufen only when the gaokao score is not positive, and shows a score only
                // if the chosen one is above zero.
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

                // When the subject is empty, the first separator is dropped, so "丨X丨2024年考生"
                // becomes "X丨2024年考生".
                if (sb.length() > 1 && "丨".equals(sb.substring(0, 1))) {
                    sb.deleteCharAt(0);
                }

                holder.setText(R.id.text3, sb.toString());


                // text4 is visible only while is_read is 0; any other value hides it.
                holder.setVisible(R.id.text4, student.getIs_read() == 0 ? true : false);

                // The formatted relate time begins the text5 line. The span range 0 to
                // time.length() covers just that prefix, so only the time is drawn in
                // holo_red_light. For example, a five-character time gives the range 0 to 5.
                String time = TimeFormatter.format(student.getRelate_time());

                holder.setVisible(R.id.text5, true);
                holder.setText(R.id.text5, SpanUtils.colorSpan(getActivity(), android.R.color.holo_red_light,
                        time + "  关注了我", 0, time.length()));

                holder.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View v, int clickedPosition) {
                        if (!LoginChecker.getInstance().check(getActivity()))
                            return;
                 Student student1 = getAdapter().getItem(clickedPosition);
                // Sets the in-memory item to read and rebinds the row so the marker hides before
                // the file opens; nothing is sent to the server here.
                student1.setIs_read(1);
                getAdapter().notifyItemChanged(clickedPosition);
                //打开学生档案
                Intent intent = new Intent(getActivity(), StudFileActivity.class);
                intent.putExtra("intent_account_id", String.valueOf(student1.getAccount_id()));
                // The result for request code 1001 is delivered to the host activity, because the
                // activity starts it rather than the fragment.
                getActivity().startActivityForResult(intent, 1001);
            }
        });
            }
        };
    }

    @Override
    protected void reqData(int page) {
        // Without parameters from setParams there is nothing to request.
        if (params == null)
            return;

        // Replaces the page on the shared params object on each call.
        params.put("page", String.valueOf(page));
        StudentApi.request(params, new HttpCallback(this) {
            @Override
            public void onSuccess(String json) {
                ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                if (apiModel.getCODE() == 1) {
                    int count = apiModel.getTotal();
                    // Posted before parsing, so the tab title carries the server total, for
                    // example the label, "\n", 12, whether or not this page has rows.
                    EventBus.getDefault().post(new StudListTitle(Integer.parseInt(STUD_TYPE.getKey()), STUD_TYPE.getValue() + "\n" + count));
                    List<Student> list = ResultUtils.parseList(json, Student.class);
                    // count is the server total, not the length of this page's list.
                    updateStatus(list, count);
                } else {
                    // For a code other than 1, the server message is shown and the list is not
                    // updated.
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
        // Adds "type" to the caller's own object, so that object is changed as well.
        this.params.put("type", STUD_TYPE.getKey());
        initReq();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
