/*
 * Holds the single long primary key that subclasses such as ReplyInfo inherit.
 */
package com.melvozo.teacher.ui.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 数据模型的基类
 * 继承此类，可以获得自增长的主键
 */
public class BaseModel {

	@PrimaryKey(AssignType.AUTO_INCREMENT)
	long key;

	public long getKey() {
		return key;
	}

	public void setKey(long key) {
		this.key = key;
	}

}
