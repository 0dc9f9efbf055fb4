/*
 * Loads a properties file from the app's assets on each call and returns one key's value.
 */
package com.melvozo.teacher.common.util.sys;

import com.melvozo.teacher.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropUtil {

    /**
     * 读取 assets 下 properties 文件中 key 的值，文件或 key 不存在时返回 null
     */
    public static String readAssetsProp(String fileName, String key) {
        Properties props = new Properties();
        try {
            InputStream in = App.getInstance().getAssets().open(fileName);
            try {
                props.load(in);
            } finally {
                // finally closes the stream even when parsing fails.
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged; props stays empty, so the lookup below
            // returns null.
            e.printStackTrace();
        }
        return props.getProperty(key);
    }
}
