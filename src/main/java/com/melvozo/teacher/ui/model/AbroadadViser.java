/*
 * LiteOrm model mapped to table abroad_adviser. It holds an int id, a name, a phone number in
 * telphone and an image path in picRealPath, each behind a plain getter and setter.
 */
package com.melvozo.teacher.ui.model;

import com.litesuits.orm.db.annotation.Table;

@Table("abroad_adviser")
public class AbroadadViser extends BaseModel {

    private int id;
    private String name;
    private String telphone;
    private String picRealPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getPicRealPath() {
        return picRealPath;
    }

    public void setPicRealPath(String picRealPath) {
        this.picRealPath = picRealPath;
    }

}
