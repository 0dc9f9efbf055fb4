/*
 * Builds the province list from a string-array resource whose items have the form code:name.
 */
package com.melvozo.teacher.helper;

import android.content.Context;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.model.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份列表，第一项“全国”的编码为空
 */
public class AreaUtils {

    public static List<Province> getProvinces(Context context) {
        List<Province> list = new ArrayList<>();
        for (String item : context.getResources().getStringArray(R.array.widgets_provinces)) {
            // An item such as ":name" splits into an empty first element, which gives an empty
            // code. An item with no colon, or with an empty name, has no index 1 and throws
            // ArrayIndexOutOfBoundsException.
            String[] codeName = item.split(":");
            Province province = new Province();
            province.setArea_code(codeName[0]);
            province.setArea_name(codeName[1]);
            list.add(province);
        }
        return list;
    }
}
