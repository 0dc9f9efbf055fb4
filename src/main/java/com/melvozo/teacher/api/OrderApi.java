/*
 * Static wrappers for order requests posted through ApiClient, each also carrying the current
 * account_id. Only the detail call goes through postData and so receives just the data field; the
 * others get the full response.
 */
package com.melvozo.teacher.api;

import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.config.Api;

/**
 * 订单接口
 */
public class OrderApi {

    public static void getOrderList(String type, int page, HttpCallback callback) {
        // The page number is sent as a decimal string alongside the order type.
        ApiClient.post(Api.order_list, ApiClient.params("type", type, "page", String.valueOf(page)), callback);
    }

    public static void getOrderDetail(String id, HttpCallback callback) {
        ApiClient.postData(Api.order_detail, ApiClient.params("id", id), callback);
    }

    public static void deleteOrder(String id, HttpCallback callback) {
        ApiClient.post(Api.order_delete, ApiClient.params("id", id), callback);
    }

    public static void finishOrder(String id, HttpCallback callback) {
        ApiClient.post(Api.order_finish, ApiClient.params("id", id), callback);
    }

    /**
     * Same request as finishOrder.
     */
    public static void completeOrder(String id, HttpCallback callback) {
        finishOrder(id, callback);
    }

    public static void openRedPacket(String id, HttpCallback callback) {
        ApiClient.post(Api.order_open, ApiClient.params("id", id), callback);
    }

    public static void getAccountOrders(String year, String month, int page, HttpCallback callback) {
        ApiClient.post(Api.order_account, ApiClient.params("year", year, "month", month,
                "page", String.valueOf(page)), callback);
    }
}
