/*
 * Converts text to pinyin initials by encoding each character in GB2312. Its two-byte code is
 * compared against the codes of the first character for each initial. Because level-1 GB2312
 * characters are ordered by pinyin, the initial is found by locating the last bound that is not
 * above the code. The bounds are computed once, in the lazily created shared instance.
 */
package com.melvozo.teacher.common.pinyin;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：GB2312 一级汉字按拼音排序，用每个声母首字的编码作分界
 */
public class CharacterParser {

    /** 各字母在 GB2312 一级汉字中的第一个字 */
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * Same length and order as FIRST_CHARS: LETTERS.charAt(j) is the initial whose range starts at
     * bounds[j]. There is no entry for i, u or v because no pinyin syllable starts with them.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /** 一级汉字之后的第一个编码 */
    private static final int LEVEL1_END = 0xD7FA;

    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser instance;

    /**
     * One code per entry of FIRST_CHARS, in ascending order; the downward scan in getSelling
     * depends on that order.
     */
    private final int[] bounds = new int[FIRST_CHARS.length()];

    private CharacterParser() {
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = code(FIRST_CHARS.charAt(i));
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 汉字换成拼音首字母（小写），其他字符不变，如 "北京" 得 "bj"
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            int code = code(c);
            char letter = c;
            // A character whose code is below the first bound, or at LEVEL1_END or above, is
            // copied unchanged.
            if (code >= bounds[0] && code < LEVEL1_END) {
                // Scans down from the last bound and stops at the first one that is not above the
                // code; the loop always ends because code is at least bounds[0]. For a code
                // between bounds[2] and bounds[3], j stops at 2 and the letter is 'c'.
                int j = bounds.length - 1;
                while (code < bounds[j]) {
                    j--;
                }
                letter = LETTERS.charAt(j);
            }
            sb.append(letter);
        }
        return sb.toString();
    }

    private static int code(char c) {
        byte[] b = String.valueOf(c).getBytes(GB2312);
        // Combines the two bytes high byte first, masking each to 0..255; a character that does
        // not encode to exactly two bytes, such as an ASCII letter, gets 0.
        return b.length == 2 ? ((b[0] & 0xff) << 8) | (b[1] & 0xff) : 0;
    }
}
