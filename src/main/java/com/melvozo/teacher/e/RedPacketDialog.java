/*
 * Dialog that shows an order's sender, goods and price, and asks the server to open the packet
 * when the open button is tapped. On success it hides the button, reveals the amount and marks the
 * order as opened. Dismissing the dialog calls the refresh listener only when the order is marked
 * opened, so the caller can update that row. The listener may be set at any time before dismissal.
 */
package com.melvozo.teacher.e;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.api.OrderApi;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.model.OrderInfo;

/**
 * 订单收入红包：点“开”在后台拆开后显示金额，关闭时通知列表刷新
 */
public class RedPacketDialog extends Dialog {

    public interface RefreshListener {
        void refresh(OrderInfo info);
    }

    private RefreshListener refreshListener;

    public RedPacketDialog(Context context, final OrderInfo info) {
        super(context, R.style.MyDialogStyleTop);
        setContentView(R.layout.widgets_dialog_red_packet);
        ((TextView) findViewById(R.id.widgets_packet_from)).setText(info.getCreate_user());
        ((TextView) findViewById(R.id.widgets_packet_goods)).setText(info.getGoods_name());
        final TextView amount = (TextView) findViewById(R.id.widgets_packet_amount);
        // The amount text is filled in now but shown only after a successful open.
        amount.setText(info.getPay_price() + "元");
        findViewById(R.id.widgets_packet_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // v is the tapped open button; it is hidden on success so it cannot be tapped
                // again.
                OrderApi.openRedPacket(String.valueOf(info.getId()), new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        v.setVisibility(View.GONE);
                        amount.setVisibility(View.VISIBLE);
                        // Changes the OrderInfo passed in, so both the dismiss check and the
                        // caller see the opened state.
                        info.setIs_open(1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                // An order that was already opened before the dialog was built (is_open 1) also
                // triggers a refresh on dismiss.
                if (info.getIs_open() == 1 && refreshListener != null) {
                    refreshListener.refresh(info);
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
