/*
 * Abstract base for LiteOrm-stored models, holding an auto-increment primary key that the ORM
 * assigns and subclasses inherit with its getter and setter.
 */
package com.melvozo.teacher.main.common.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public abstract class BaseUser {

    /**
     * bean prototype
     * auto primary key
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    long key;

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

}
