/*
 * Staff record with id, name, phone, department, group name and a photo path, with getters and
 * setters only; it extends BaseModel and is mapped to a LiteOrm table.
 */
package com.melvozo.teacher.ui.model;

import com.litesuits.orm.db.annotation.Table;

/**
 * The ORM reads and writes rows under this table name, so renaming it points saves and queries at
 * a different table.
 */
@Table("recruit_staff")
public class RecruitStaff extends BaseModel {

    private int id;
    private String name;
    private String phone;
    private String department;
    private String group_name;
    private String photoRealPath;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getPhotoRealPath() {
        return photoRealPath;
    }

    public void setPhotoRealPath(String photoRealPath) {
        this.photoRealPath = photoRealPath;
    }

}
