/*
 * Checks CharacterParser and PinyinComparator the way a city list uses them. Each name's sort
 * letter is the upper-cased first letter of getSelling, and the comparator orders cities by that
 * letter.
 */
package com.melvozo.teacher.common.pinyin;

import static org.junit.Assert.assertEquals;

import com.melvozo.teacher.main.teacher.model.City;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CharacterParserTest {

    /** AreaActivity's sort: the sort letter is the upper-cased first letter of getSelling. */
    @Test
    public void citiesSortByPinyinInitial() {
        CharacterParser parser = CharacterParser.getInstance();
        List<City> cities = new ArrayList<>();
        for (String name : new String[]{"浙江", "北京", "安徽", "广东", "新疆", "黑龙江"}) {
            City city = new City();
            city.setArea_name(name);
            city.setSortLetter(parser.getSelling(name).substring(0, 1).toUpperCase());
            cities.add(city);
        }
        Collections.sort(cities, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (City city : cities) {
            order.append(city.getSortLetter());
        }
        // Zhejiang, Beijing, Anhui, Guangdong, Xinjiang and Heilongjiang start with Z, B, A, G, X
        // and H, so the sorted letters read ABGHXZ.
        assertEquals("ABGHXZ", order.toString());
        // two "#" entries compare equal, so the sort keeps their order
        List<City> marks = new ArrayList<>();
        for (String name : new String[]{"不限区域", "其他"}) {
            City city = new City();
            city.setArea_name(name);
            city.setSortLetter("#");
            marks.add(city);
        }
        Collections.sort(marks, new PinyinComparator());
        assertEquals("不限区域", marks.get(0).getArea_name());
        // getSelling gives initials, as 北京 giving bj shows, and passes plain letters and digits
        // through unchanged.
        assertEquals("bj", parser.getSelling("北京"));
        assertEquals("a1", parser.getSelling("a1"));
    }
}
