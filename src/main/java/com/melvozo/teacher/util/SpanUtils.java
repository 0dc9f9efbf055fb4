/*
 * Wraps a string in a SpannableString with one foreground colour span, resolved from a colour
 * resource.
 */
package com.melvozo.teacher.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字着色
 */
public class SpanUtils {

    /**
     * text 中从 start 起 length 个字符用 colorRes 着色
     */
    public static SpannableString colorSpan(Context context, int colorRes, String text, int start, int length) {
        SpannableString span = new SpannableString(text);
        // The span covers [start, start + length); start 2 and length 3 colour characters 2 to 4.
        // A range past the end of the text makes setSpan throw.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, start + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
