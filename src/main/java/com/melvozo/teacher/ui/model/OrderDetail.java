/*
 * Groups one OrderInfo with its evaluation text, a float evaluation score and a long process_time.
 * Every field is plain get/set state, with no checks and no derived values.
 */
package com.melvozo.teacher.ui.model;

public class OrderDetail {
    /**
     * Null until setOrder is called, so callers of getOrder must handle null.
     */
    private OrderInfo order;
    private String evaluate_content;
    private float evaluate_score;
    private long process_time;

    public long getProcess_time() {
        return process_time;
    }

    public void setProcess_time(long process_time) {
        this.process_time = process_time;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public float getEvaluate_score() {
        return evaluate_score;
    }

    public void setEvaluate_score(float evaluate_score) {
        this.evaluate_score = evaluate_score;
    }
}
