/*
 * Lists the teacher's orders of one type, page by page, through BasePullRefreshFragment. reqData
 * fetches a page with OrderApi and passes the parsed list and total to updateStatus. Each row's
 * buttons depend on the order's status code: chat, details, complete and delete. Completing an
 * order, or a detail screen returning result 1003, calls initReq again, while deleting removes the
 * item from the adapter without a reload.
 */
package com.melvozo.teacher.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.extend.listener.ModelClickListener;
import com.extend.util.ActivityNavigator;
import com.extend.util.JsonUtils;
import com.extend.view.image.RoundedImageView;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.ResultUtils;
import com.melvozo.teacher.api.OrderApi;
import com.melvozo.teacher.mapper.ObjRelateMapper;
import com.melvozo.teacher.mapper.StatusMapper;
import com.melvozo.teacher.widget.ConfirmDialog;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.ui.activity.ChatPrivateActivity;
import com.melvozo.teacher.ui.activity.MyOrderDetailActivity;
import com.melvozo.teacher.ui.basics.BasePullRefreshFragment;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.OrderInfo;

import java.util.List;

/**
 * 订单
 */
public class OrderFragment extends BasePullRefreshFragment<OrderInfo> {
    /**
     * Argument key under which newInstance stores the order type and owned reads it back.
     */
    private static final String TYPE = "type";
    private String type;

    /**
     * The type goes into the fragment arguments, where owned reads it back; the title is set
     * directly on the instance.
     */
    public static OrderFragment newInstance(String title, String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        OrderFragment fragment = new OrderFragment();
        fragment.setTitle(title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void owned() {
        // The type must be read before initReq, because reqData sends it with every page request.
        type = getArguments().getString(TYPE);
        initReq();
    }

    @Override
    protected QuickAdapter initAdapter() {
        return new QuickAdapter<OrderInfo>(R.layout.item_order) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                OrderInfo order = getItem(position);
                // Status drives each button. For example, status 3 shows the pay info, chat and
                // complete buttons; status 1 shows chat only; status 6 hides the pay info and chat
                // and shows delete; status 7 shows the pay info and delete.
                int orderStatus = order.getCorrelate_status();
                holder.setText(R.id.text2, StatusMapper.getByStatus(orderStatus));
                Glide.with(getActivity())
                        .load(order.getStaffPic())
                        .asBitmap()
                        .into((RoundedImageView) holder.getView(R.id.image1));
                holder.setText(R.id.text3, String.format(getString(R.string.goods_price), String.valueOf(order.getPrice_sell())));
                holder.setText(R.id.text4, order.getGoods_name());
                holder.setText(R.id.text5, order.getStaffName());
                holder.setText(R.id.text6, ObjRelateMapper.getValueByCode(order.getGoods_obj_relate()));
                //状态大于2且不为6时显示消费和积分情况
                boolean showPayInfo = orderStatus > 2 && orderStatus != 6;
                // INVISIBLE keeps the line's space in the layout, unlike the buttons toggled with
                // setVisible.
                holder.getView(R.id.text7).setVisibility(showPayInfo ? View.VISIBLE : View.INVISIBLE);
                if (showPayInfo)
                    holder.setText(R.id.text7, String.format(getString(R.string.goods_pay), String.valueOf(order.getPay_price()), order.getIntegral()));
                //显示聊天入口
                boolean showService = orderStatus < 6;
                holder.setVisible(R.id.text8, showService);
                if (showService) {
                    // Opens the private chat, built from the order's creator and its account id as
                    // a string.
                    holder.setOnClickListener(R.id.text8, new ModelClickListener<OrderInfo>(order) {
                        @Override
                        public void onClick(View view, OrderInfo orderInfo) {
                            ActivityNavigator.startActivity(getActivity(), ChatPrivateActivity.class, "ChatPrivateAttr",
                                    new ChatPrivateAttr(orderInfo.getCreate_user(), String.valueOf(orderInfo.getAccount_id())));
                        }
                    });
                }
                //查看详情
                holder.setOnClickListener(R.id.text9, new ModelClickListener<OrderInfo>(order) {
                    @Override
                    public void onClick(View view, OrderInfo orderInfo) {
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        // The order id is sent as a string extra named "intent_order_id".
                        intent.putExtra("intent_order_id", String.valueOf(orderInfo.getId()));
                        // The activity starts the detail screen with request code 1001.
                        getActivity().startActivityForResult(intent, 1001);
                    }
                });
                //完成订单
                boolean showConfirm = orderStatus == 3;
                holder.setVisible(R.id.text10, showConfirm);
                if (showConfirm) {
                    holder.setOnClickListener(R.id.text10, new ModelClickListener<OrderInfo>(order) {
                        @Override
                        public void onClick(View view, OrderInfo order) {
                            confirmOrder(order);
                        }
                    });
                }
                //删除订单
                boolean showDelete = orderStatus > 5;
                holder.setVisible(R.id.text11, showDelete);
                if (showDelete) {
                    holder.setOnClickListener(R.id.text11, new ModelClickListener<OrderInfo>(order) {
                        @Override
                        public void onClick(View view, OrderInfo orderInfo) {
                            // Asks for confirmation first. On success the same item is removed
                            // from the adapter in place, a failure shows its message, and a reply
                            // that ResultUtils does not accept changes nothing.
                            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                            confirmDialog.setMessage("已删除的订单将无法找回\n确认删除订单吗？");
                            confirmDialog.setConfirmListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    OrderApi.deleteOrder(String.valueOf(orderInfo.getId()), new HttpCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if (ResultUtils.isSuccess(result)) {
                                                getAdapter().remove(orderInfo);
                                                ToastUtils.show("删除成功");
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            ToastUtils.show(msg);
                                        }
                                    });
                                }
                            });
                            confirmDialog.setCancelText("取消");
                            confirmDialog.setConfirmText("删除");
                            confirmDialog.show();
                        }
                    });
                }
            }
        };
    }

    /**
     * Asks for confirmation before completing. A successful reply calls initReq, so the list is
     * requested again and the order's new status appears.
     */
    private void confirmOrder(OrderInfo orderInfo) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("已经和学生充分沟通了吗？\n为了减少投诉量，请尽量和学生充分沟通后再完成订单。");
        confirmDialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                OrderApi.completeOrder(String.valueOf(orderInfo.getId()), new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (ResultUtils.isSuccess(result)) {
                            initReq();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
        confirmDialog.setCancelText("再沟通一下");
        confirmDialog.setConfirmText("完成订单");
        confirmDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen started with request code 1001 returns result code
        // 1003; other results leave the list unchanged.
        if (requestCode == 1001 && resultCode == 1003) {
            initReq();
        }
    }

    @Override
    protected void reqData(int page) {
        // Each page request sends the type read in owned and the page number from the base class.
        OrderApi.getOrderList(type, page, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ApiModel model = JsonUtils.fromJson(result, ApiModel.class);
                // CODE 1 means success: the total and the parsed list go to updateStatus, and any
                // other code shows the server's message.
                if (model.getCODE() == 1) {
                    int total = model.getTotal();
                    List<OrderInfo> list = ResultUtils.parseList(result, OrderInfo.class);
                    updateStatus(list, total);
                } else
                    ToastUtils.show(model.getMsg());
            }

            @Override
            public void onFailure(String msg) {
                // The spinner stops and the list stays as it is; the view is gone after unbind.
                if (getRecyclerView() != null) {
                    getRecyclerView().setPullLoadMoreCompleted();
                }
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup parent) {
        // Because a parent is passed, the layout is attached to it and the parent is returned, so
        // the text lookup searches the parent's views.
        View view = View.inflate(context, R.layout.empty_com, parent);
        TextView textView = (TextView) view.findViewById(R.id.text1);
        textView.setText("没有找到相关订单");
        return view;
    }
}
