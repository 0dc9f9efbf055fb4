/*
 * Replaces a color's alpha byte with alpha scaled to 0–255, e.g. 0.5 and 0xFF336699 give
 * 0x7F336699.
 */
package com.melvozo.teacher.common.util.sys;

public class ColorUtils {
    public static int getAlphaColor(float  alpha, int color) {
        // 得到颜色的alpha值，先把0～1放大到0～255，再在第高位左移24个bit。
        int alphaInt = (int)(255 * alpha);
        alphaInt = alphaInt << 24;
        // 把颜色值和alpha值合起来 ，alpha值占高位，偏色占低位。
        return alphaInt | (color & 0x00ffffff);
    }
}
