package com.melvozo.teacher.ui.model;

import com.a.a.a.a.i;
import com.a.a.a.c.a_2;

/**
 * 数据模型的基类
 * 继承此类，可以获得自增长的主键
 */
public class BaseModel {

	/**
	 * Subclasses inherit this key; it reads 0 until a value is assigned.
	 */
	@i(a = a_2.AUTO_INCREMENT)
	long key;

	public long getKey() {
		return key;
	}

	public void setKey(long key) {
		this.key = key;
	}

}
