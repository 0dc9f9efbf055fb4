/*
 * Shows one order to the teacher and lets them chat with the student, delete the order or complete
 * it. onCreate takes the order id from the intent and requests the detail, and the success
 * callback parses the JSON and passes it to show. show fills the header and builds label rows,
 * then picks which sections and actions are visible from the order's correlate status. It also
 * stores the detail in orderDetail, which onViewClicked reads, so the action buttons do nothing
 * until the reply has arrived. Delete and complete both report result code 1003 and close the
 * screen on success.
 */
package com.melvozo.teacher.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.util.ActivityNavigator;
import com.extend.view.image.RoundedImageView;
import com.extend.view.rating.RatingBar;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.extend.util.JsonUtils;
import com.melvozo.teacher.util.SpanUtils;
import com.melvozo.teacher.api.OrderApi;
import com.melvozo.teacher.mapper.ObjRelateMapper;
import com.melvozo.teacher.mapper.StatusMapper;
import com.melvozo.teacher.widget.ConfirmDialog;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.model.OrderDetail;
import com.melvozo.teacher.ui.model.OrderInfo;
import com.melvozo.teacher.util.ResultUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyOrderDetailActivity extends BaseBarActivity {

    @BindView(R.id.image1)
    RoundedImageView image1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text11)
    TextView text11;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.text8)
    TextView text8;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.text9)
    TextView text9;
    @BindView(R.id.text10)
    TextView text10;


    /**
     * Null until show receives a parsed detail; onViewClicked and both confirm listeners read it.
     */
    private OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        setTitle("订单详情");

        // A missing extra yields null, which getOrderDetail treats the same as an empty id.
        getOrderDetail(getIntent().getStringExtra("intent_order_id"));
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail(String orderId) {
        // Without an id there is nothing to load, so the screen closes at once instead of showing
        // empty fields.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        OrderApi.getOrderDetail(orderId, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // If parsing yields null, show returns at once and the screen stays unfilled.
                MyOrderDetailActivity.this.show(JsonUtils.fromJson(data, OrderDetail.class));
            }

            @Override
            public void onFailure(String code) {
                ToastUtils.show(code);
            }
        });
    }

    private void show(OrderDetail data) {
        if (data == null) {
            return;
        }

        this.orderDetail = data;
        OrderInfo info = data.getOrder();
        // Every visibility and row choice below follows this status; e.g. status 3 adds the paid
        // row, shows the chat and finish actions, and hides delete and the evaluation block.
        int status = info.getCorrelate_status();

        // Timestamps are read as epoch milliseconds and shown in the device's default time zone;
        // the pattern uses a full-width colon between hours and minutes.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日    HH：mm");
        ImageLoader.loadImage(getActivity(), info.getStaffPic(), image1);
        // For promotion orders the promoted price is shown in red and the regular sell price
        // beside it struck through; otherwise only the sell price appears and text11 is removed
        // from the layout.
        if (info.getPart_activity() == 1) {
            text1.setText(String.format(getString(R.string.goods_price), String.valueOf(info.getPromote_price())));
            text1.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
            text11.setText(String.format(getString(R.string.goods_price), String.valueOf(info.getPrice_sell())));
            // OR-ing the flag keeps the paint's existing flags instead of replacing them.
            text11.getPaint().setFlags(text11.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            text11.setVisibility(View.VISIBLE);
        } else {
            text1.setText(String.format(getString(R.string.goods_price), String.valueOf(info.getPrice_sell())));
            text11.setVisibility(View.GONE);
        }
        text2.setText(info.getGoods_name());
        text3.setText(info.getStaffName());
        text4.setText(ObjRelateMapper.getValueByCode(info.getGoods_obj_relate()));

        // Rows are appended to the containers, so each run of show adds a new set after whatever
        // the containers already hold.
        linear1.addView(getView(R.string.order_no, info.getOrder_no()));
        linear1.addView(getView(R.string.order_status, StatusMapper.getByStatus(status)));
        linear1.addView(getView(R.string.order_create_time, format1.format(new Date(info.getCreate_time()))));
        if (status > 1) {
            // Added only above status 1; the value joins the paid amount and the points used, e.g.
            // 20 and 5 give 20元+5积分 when both getters return whole numbers.
            linear1.addView(getView(R.string.order_pay, info.getPay_price() + "元+" + info.getIntegral() + "积分"));
        }

        if (status == 5 || status == 7) {
            // Statuses 5 and 7 show the detail's process time, not a field of the order, as the
            // handling time.
            linear1.addView(getView(R.string.order_handle_time, format1.format(new Date(data.getProcess_time()))));
        }

        linear2.addView(getView(R.string.order_stud_name, info.getCreate_user()));
        linear2.addView(getView(R.string.order_stud_phone, info.getPhone()));

        // Only status 7 reveals the evaluation block, and it reuses the same process time as the
        // evaluation time.
        if (status == 7) {
            linear3.setVisibility(View.VISIBLE);
            text7.setText(String.format(getString(R.string.order_evaluate_time), format1.format(new Date(data.getProcess_time()))));
            // With no review text, a score above 4 shows the default good-review message and any
            // lower score shows the no-content message; e.g. 5 gives the former, 4 the latter.
            text8.setText(TextUtils.isEmpty(data.getEvaluate_content()) ? (data.getEvaluate_score() > 4f) ? "用户默认给出了好评" : "暂无评价内容" : data.getEvaluate_content());
            ratingBar.setStar(data.getEvaluate_score());
            text10.setText(String.format(getString(R.string.account_score), String.valueOf(data.getEvaluate_score())));
        } else {
            linear3.setVisibility(View.GONE);
        }

        // The actions split by status: chat below 6, delete at 6 and above, and finish only at 3,
        // so chat and delete are never visible together.
        text5.setVisibility(status < 6 ? View.VISIBLE : View.GONE);
        text6.setVisibility(status > 5 ? View.VISIBLE : View.GONE);
        text9.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.text5, R.id.text6, R.id.text9})
    public void onViewClicked(View view) {
        // Taps that arrive before the detail has loaded are ignored.
        if (orderDetail == null) {
            return;
        }

        OrderInfo info = orderDetail.getOrder();

        switch (view.getId()) {
            case R.id.text5:
                // Opens the chat with the student, passing the order's creator (the value shown as
                // the student name) and the account id as a string under the key ChatPrivateAttr.
                ActivityNavigator.start(getActivity(), ChatPrivateActivity.class, "ChatPrivateAttr",
                        new ChatPrivateAttr(info.getCreate_user(), String.valueOf(info.getAccount_id())));

                break;
            case R.id.text6:
                // Deletion is sent only after the user confirms in this dialog.
                ConfirmDialog deleteDialog = new ConfirmDialog(getActivity());
                deleteDialog.setMessage("已删除的订单将无法找回\n确认删除订单吗？");
                deleteDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a body accepted by ResultUtils.isSuccess closes the screen. Any other
                        // reply leaves it open with no message.
                        OrderApi.deleteOrder(String.valueOf(MyOrderDetailActivity.this.orderDetail.getOrder().getId()), new HttpCallback() {
                            @Override
                            public void onSuccess(String data) {
                                if(ResultUtils.isSuccess(data)){
                                    ToastUtils.show("删除成功");

                                    // The finish path sends the same result code 1003, so the
                                    // caller receives one code for both kinds of change.
                                    MyOrderDetailActivity.this.setResult(1003);
                                    MyOrderDetailActivity.this.finish();
                                }
                            }

                            @Override
                            public void onFailure(String code) {
                                ToastUtils.show(code);
                            }
                        });
                    }
                });
                deleteDialog.setCancelText("取消");
                deleteDialog.setConfirmText("删除");
                deleteDialog.show();
                break;
            case R.id.text9:
                // Completing also asks for confirmation first. Unlike delete, it shows no toast on
                // success, and a reply that ResultUtils rejects leaves the screen open with no
                // message.
                ConfirmDialog finishDialog = new ConfirmDialog(getActivity());
                finishDialog.setMessage("已经和学生充分沟通了吗？\n为了减少投诉量，请尽量和学生充分沟通后再完成订单。");
                finishDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderApi.finishOrder(String.valueOf(MyOrderDetailActivity.this.orderDetail.getOrder().getId()), new HttpCallback() {
                            @Override
                            public void onSuccess(String data) {
                                if(ResultUtils.isSuccess(data)){
                                    MyOrderDetailActivity.this.setResult(1003);
                                    MyOrderDetailActivity.this.finish();
                                }
                            }

                            @Override
                            public void onFailure(String code) {
                                ToastUtils.show(code);
                            }
                        });
                    }
                });
                finishDialog.setCancelText("再沟通一下");
                finishDialog.setConfirmText("完成订单");
                finishDialog.show();
                break;
        }
    }

    /**
     * Builds one label row by formatting the string resource with the value. It hands SpanUtils
     * the offset where the last value-length characters start, plus that length, for gray
     * coloring, so the colored part matches the value only when the format places it last. E.g. a
     * 10-character text with a 4-character value passes offset 6 and length 4. A null or empty
     * value passes the full text length and 0, and is never dereferenced.
     */
    private View getView(int title, String data) {
        String text = String.format(getString(title), data);
        TextView tx = (TextView) View.inflate(getActivity(), R.layout.item_order_detail, null);
        tx.setText(SpanUtils.colorSpan(getActivity(), R.color.gray, text, text.length() - (TextUtils.isEmpty(data) ? 0 : data.length()), TextUtils.isEmpty(data) ? 0 : data.length()));
        return tx;
    }
}
