/*
 * Drives an account screen built on the pull-refresh base class: owned builds the header and month
 * picker, reqData fetches one page of orders for curYear and curMonth, and updateStatus hands each
 * page back to the base class. curYear, curMonth, calendar and viewHolder are shared by the
 * picker, the request and the row binding. owned must therefore set curYear and curMonth and
 * create viewHolder before initMonthChoose runs. Picking a month, or a refresh from a red packet
 * dialog, restarts loading through initReq, and onDestroy releases the header binding.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.extend.async.DataRunnable;
import com.extend.listener.ModelClickListener;
import com.extend.util.JsonUtils;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.extend.view.recycler.decoration.SimpleDec;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.SpanUtils;
import com.melvozo.teacher.api.OrderApi;
import com.melvozo.teacher.e.ListDialog;
import com.melvozo.teacher.e.RedPacketDialog;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BasePullRefreshActivity;
import com.melvozo.teacher.ui.model.AccountMoney;
import com.melvozo.teacher.ui.model.AccountOrder;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Lists account orders for the chosen month (the current one or one of the three before it). The
 * header shows income and clearing totals, and offers a month picker.
 */
public class MyAccountActivity extends BasePullRefreshActivity<OrderInfo> {

    /**
     * The header is inflated and bound here, and creating HeadHolder also stores the unbinder that
     * onDestroy uses. The month picker is built last because initMonthChoose reads curMonth and
     * viewHolder and moves calendar.
     */
    @Override
    protected void owned() {
        setTitle("我的账户");
        calendar = Calendar.getInstance();
        curYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1, so March gives "3". Months are kept as
        // unpadded strings, which the picker's highlight comparison relies on.
        curMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        viewHolder = new HeadHolder(View.inflate(getActivity(), R.layout.head_my_account, null));
        getBarLayout().addView(viewHolder.view);
        getRecyclerView().getRecyclerView().addItemDecoration(new SimpleDec(getActivity(), R.color.rc_divider_color, R.dimen.dp_0_5));
        viewHolder.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listDialog is created in initMonthChoose, which runs right after this listener
                // is set, so it exists before any click can arrive.
                listDialog.show();
            }
        });
        initMonthChoose();
    }

    @Override
    protected QuickAdapter<OrderInfo> initAdapter() {
        return new QuickAdapter<OrderInfo>(R.layout.item_account) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                OrderInfo info = getItem(position);
                // Rows with is_open 1 show linear1. Any other value shows image1, whose click
                // opens a RedPacketDialog for that order; the dialog reloads the list through
                // refreshListener.
                boolean isOpen = info.getIs_open() == 1;
                holder.setVisible(R.id.linear1, isOpen);
                holder.setVisible(R.id.image1, !isOpen);
                if (!isOpen) {
                    holder.setOnClickListener(R.id.image1,new ModelClickListener<OrderInfo>(info) {
                        @Override
                        public void onClick(View view,OrderInfo data) {
                            redPacketDialog = new RedPacketDialog(getActivity(),data);
                            redPacketDialog.setRefreshListener(refreshListener);
                            redPacketDialog.show();
                        }
                    });
                }
                holder.setText(R.id.text1, info.getPay_price() + "元");
                // clearing_status 1 shows the pending label, and any other value shows the settled
                // one.
                holder.setText(R.id.text2, info.getClearing_status() == 1 ? "待结算" : "已结算");
                // A null or empty creator becomes "", so name.length() below cannot throw and the
                // span covers no characters.
                String name = TextUtils.isEmpty(info.getCreate_user()) ? "" : info.getCreate_user();
                String text = String.format(getString(R.string.account_for), name);
                // The span starts at character 4 of the formatted text and covers as many
                // characters as the name has.
                holder.setText(R.id.text4, SpanUtils.colorSpan(getActivity(), R.color.colorTheme, text, 4, name.length()));
                // create_time is taken as milliseconds since the epoch.
                holder.setText(R.id.text5, simpleDateFormat.format(new Date(info.getCreate_time())));
            }
        };
    }

    /**
     * Requests the given page for the month and year currently picked. On CODE 1 the data field is
     * parsed into an AccountOrder; if that parse gives null, nothing further happens for this
     * response.
     */
    @Override
    protected void reqData(int page) {
        OrderApi.getAccountOrders(curYear, curMonth, page, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ApiModel model = JsonUtils.fromJson(result, ApiModel.class);
                if (model.getCODE() == 1) {
                    AccountOrder order = JsonUtils.fromJson(model.getData(), AccountOrder.class);
                    if (order != null) {
                        // Header totals are rewritten only when getCurIndex() reports 1, so
                        // loading later pages leaves them as they are.
                        if (getCurIndex() == 1) {
                            runOnUiThread(new DataRunnable<AccountMoney>(order.getIncome()) {
                                @Override
                                public void run(AccountMoney data) {
                                    // A null income shows "0元" for both totals. The null checks
                                    // skip views that unbind has already cleared, since this runs
                                    // after the response arrives.
                                    if (data == null) {
                                        if (viewHolder.text1 != null) {
                                            viewHolder.text1.setText("0元");
                                        }
                                        if (viewHolder.text2 != null) {
                                            viewHolder.text2.setText("0元");
                                        }
                                    } else {
                                        if (viewHolder.text1 != null) {
                                            viewHolder.text1.setText(data.getIncome_price() + "元");
                                        }
                                        if (viewHolder.text2 != null) {
                                            viewHolder.text2.setText(data.getClearing_price() + "元");
                                        }
                                    }
                                }
                            });
                        }
                        // The page's orders and the server's total go to the base class, which
                        // manages the list and paging.
                        updateStatus(order.getOrderList(), model.getTotal());
                    }
                } else {
                    // Any CODE other than 1 only shows the server message, and the list stays as
                    // it is.
                    ToastUtils.show(model.getMsg());
                }
            }

            // On failure the spinner stops, the message is shown, and the current list stays as it
            // is; the view is gone after unbind.
            @Override
            public void onFailure(String message) {
                if (getRecyclerView() != null) {
                    getRecyclerView().setPullLoadMoreCompleted();
                }
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup parent) {
        // With a non-null parent, inflate attaches the layout and returns parent itself, so the
        // lookup below searches parent's whole tree.
        View emptyView = View.inflate(context, R.layout.empty_com, parent);
        TextView text1 = (TextView) emptyView.findViewById(R.id.text1);
        text1.setText("您本月没有相关的账户记录");
        return emptyView;
    }

    /**
     * Its fields are filled by the generated binding. view is the inflated header root that owned
     * adds to the bar layout.
     */
    class HeadHolder {
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.item1)
        TextView item1;
        @BindView(R.id.item2)
        ImageView item2;
        @BindView(R.id.linear1)
        RelativeLayout linear1;
        private View view;

        HeadHolder(View view) {
            this.view = view;
            // The binding is kept in this screen's unbinder, and onDestroy releases it.
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * Starts at the current time. initMonthChoose leaves it three months back, and the picker's
     * year rule depends on that position.
     */
    private Calendar calendar = null;

    /**
     * Labels the header with the current month, then fills the picker with the current month and
     * the three before it. For example, with the current month 2 the items are "2", "1", "12",
     * "11".
     */
    private void initMonthChoose() {
        viewHolder.item1.setText(String.format(getString(R.string.account_mingxi), curMonth));
        listDialog = new ListDialog<>(getActivity());
        listDialog.setAdapter(new QuickAdapter<String>(R.layout.item_account_year) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                final String data = getItem(position);
                holder.setText(R.id.item1, String.format(getString(R.string.account_mingxi), data));
                // Both sides are unpadded month strings, so the comparison matches the picked
                // month exactly.
                if (data.equals(curMonth)) {
                    holder.setTextColor(R.id.item1, Color.parseColor("#00bd9f"));
                } else {
                    holder.setTextColor(R.id.item1, ContextCompat.getColor(getActivity(), android.R.color.black));
                }
                holder.setOnItemClickListener(new ModelClickListener<String>(data) {
                    @Override
                    public void onClick(View view,String data) {
                        // curMonth and curYear must be updated before notifyDataSetChanged and
                        // initReq, so the highlight and the new request both use the picked month.
                        // calendar stands three months back: a picked month below its month falls in
                        // the year after it (with the current month 2, "2" and "1" are a year after
                        // "12" and "11").
                        viewHolder.item1.setText(String.format(getString(R.string.account_mingxi), data));
                        curMonth = data;
                        int year = calendar.get(Calendar.YEAR);
                        curYear = String.valueOf(Integer.parseInt(data) < calendar.get(Calendar.MONTH) + 1 ? year + 1 : year);
                        notifyDataSetChanged();
                        initReq();
                        listDialog.dismiss();
                    }
                });
            }
        });
        // Each add rolls the year back when it passes January, so month3 is correct across a year
        // boundary.
        calendar.add(Calendar.MONTH, -1);
        String month1 = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        calendar.add(Calendar.MONTH, -1);
        String month2 = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        calendar.add(Calendar.MONTH, -1);
        String month3 = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        // Items are listed newest first, starting with the month curMonth holds at setup.
        listDialog.setItems(Arrays.asList(curMonth, month1, month2, month3));
    }

    private HeadHolder viewHolder;
    private String curYear;
    private String curMonth;
    private ListDialog<String> listDialog = null;
    /**
     * The Chinese characters are not pattern letters, so SimpleDateFormat copies them literally
     * after the time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm 评价");

    private RedPacketDialog redPacketDialog = null;
    /**
     * Reloads the list from the start once the red packet dialog reports a change.
     */
    RedPacketDialog.RefreshListener refreshListener = new RedPacketDialog.RefreshListener() {
        @Override
        public void refresh(OrderInfo info) {
            initReq();
        }
    };


    private Unbinder unbinder;

    /**
     * unbinder is null only if HeadHolder was never created. After unbind the header fields are
     * null, which the checks in reqData allow for.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
