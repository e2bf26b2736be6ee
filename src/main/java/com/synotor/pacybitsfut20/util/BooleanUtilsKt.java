/*
 * Maps true to 1 and false to 0.
 */
package com.synotor.pacybitsfut20.util;

public final class BooleanUtilsKt {
    public static final int booleanToInt(boolean z) {
        return z ? 1 : 0;
    }
}
