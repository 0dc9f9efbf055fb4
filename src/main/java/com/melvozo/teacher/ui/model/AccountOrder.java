/*
 * Pairs one income summary with a list of orders; both fields stay null until they are set.
 */
package com.melvozo.teacher.ui.model;

import java.util.List;

public class AccountOrder {

    private AccountMoney income;
    private List<OrderInfo> orderList;

    public AccountMoney getIncome() {
        return income;
    }

    public void setIncome(AccountMoney income) {
        this.income = income;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }

}
