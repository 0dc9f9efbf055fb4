/*
 * Wraps one String, entire, with a getter and setter; it stays null until set.
 */
package com.melvozo.teacher.ui.model;

public class GoodsServiceName {
    private String entire;

    public String getEntire() {
        return entire;
    }

    public void setEntire(String entire) {
        this.entire = entire;
    }
}
