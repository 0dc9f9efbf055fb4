/*
 * Mutable holder for two double amounts, clearing_price and income_price, each read and written
 * through its own getter and setter with no validation or derived values.
 */
package com.melvozo.teacher.ui.model;

public class AccountMoney {
    private double clearing_price;
    private double income_price;

    public double getClearing_price() {
        return clearing_price;
    }

    public void setClearing_price(double clearing_price) {
        this.clearing_price = clearing_price;
    }

    public double getIncome_price() {
        return income_price;
    }

    public void setIncome_price(double income_price) {
        this.income_price = income_price;
    }
}
