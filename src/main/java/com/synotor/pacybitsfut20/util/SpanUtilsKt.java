/*
 * Colours the first case-sensitive occurrence of word within source, and does nothing when word is
 * not found.
 */
package com.synotor.pacybitsfut20.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import kotlin.text.StringsKt;

public final class SpanUtilsKt {
    public static final void setColorSpan(SpannableString spannableString, String source, String word, int color) {
        int start = StringsKt.indexOf(source, word, 0, false);
        if (start == -1) {
            return;
        }
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The offsets are taken from source, so source must
        // hold the span's text. With source "Hello world" and word "world", the span covers 6 to
        // 11.
        spannableString.setSpan(new ForegroundColorSpan(color), start, word.length() + start, 33);
    }
}
