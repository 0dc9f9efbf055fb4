/*
 * Holds one order record as flat fields with getters and setters and no logic of its own. The
 * fields cover identifiers (id, order_no, account_id), the creating user and phone, a creation
 * time as a long, goods name and goods_obj_relate, staff name and picture, four int codes, three
 * prices as double and an int integral. Nothing here checks or links the fields, so keeping prices
 * and statuses consistent is up to whoever fills the object.
 */
package com.melvozo.teacher.ui.model;

public class OrderInfo {

    /**
     * Only the implicit default constructor exists, so unset int, long and double fields read as 0
     * and unset strings as null.
     */
    private int id;
    private String order_no;
    private int account_id;
    private String create_user;
    private String phone;
    private long create_time;
    private String goods_name;
    private String goods_obj_relate;
    private String staffName;
    private String staffPic;
    /**
     * These int codes have no constants or range checks in this class; any value passed to a
     * setter is kept as is.
     */
    private int correlate_status;
    private int part_activity;
    /**
     * The prices are doubles, so sums or comparisons of them carry binary floating-point rounding;
     * this class fixes no scale.
     */
    private double promote_price;
    private double price_sell;
    private double pay_price;
    private int integral;
    private int is_open;
    private int clearing_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_obj_relate() {
        return goods_obj_relate;
    }

    public void setGoods_obj_relate(String goods_obj_relate) {
        this.goods_obj_relate = goods_obj_relate;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffPic() {
        return staffPic;
    }

    public void setStaffPic(String staffPic) {
        this.staffPic = staffPic;
    }

    public int getCorrelate_status() {
        return correlate_status;
    }

    public void setCorrelate_status(int correlate_status) {
        this.correlate_status = correlate_status;
    }

    public int getPart_activity() {
        return part_activity;
    }

    public void setPart_activity(int part_activity) {
        this.part_activity = part_activity;
    }

    public double getPromote_price() {
        return promote_price;
    }

    public void setPromote_price(double promote_price) {
        this.promote_price = promote_price;
    }

    public double getPrice_sell() {
        return price_sell;
    }

    public void setPrice_sell(double price_sell) {
        this.price_sell = price_sell;
    }

    public double getPay_price() {
        return pay_price;
    }

    public void setPay_price(double pay_price) {
        this.pay_price = pay_price;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getClearing_status() {
        return clearing_status;
    }

    public void setClearing_status(int clearing_status) {
        this.clearing_status = clearing_status;
    }

}
