/*
 * Orders City objects by sort letter: "@" sorts ahead of any other letter, "#" after any other
 * letter, and the rest use plain string order.
 */
package com.melvozo.teacher.common.pinyin;

import com.melvozo.teacher.main.teacher.model.City;

import java.util.Comparator;

/**
 * 这里的比较器非常重要，继承Comparator接口，并且实现compara方法
 */
public class PinyinComparator implements Comparator<City> {

    public int compare(City o1, City o2) {
        if (o1.getSortLetter().equals(o2.getSortLetter())) {
            return 0;
        } else if (o1.getSortLetter().equals("@") || o2.getSortLetter().equals("#")) {
            return -1;
        } else if (o1.getSortLetter().equals("#") || o2.getSortLetter().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetter().compareTo(o2.getSortLetter());
        }
    }

}
