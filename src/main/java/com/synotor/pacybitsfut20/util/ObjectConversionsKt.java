/*
 * Turns a loosely typed object into an int, float or boolean by checking its runtime type. For
 * null, unknown types or text that cannot be parsed, it returns 0, 0.0f or the supplied default
 * instead of throwing. getInt and toBoolean$default forward into these conversions.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.text.StringsKt;

public final class ObjectConversionsKt {
    /** toInt under the name the pack and catalog callers use. */
    public static final int getInt(Object obj) {
        return toInt(obj);
    }

    public static final int toInt(Object obj) {
        if (obj instanceof Integer) {
            return ((Number) obj).intValue();
        }
        if (obj instanceof Double) {
            // Narrowing truncates toward zero, so 2.9 gives 2 and -2.9 gives -2. Doubles beyond
            // the int range clamp to Integer.MIN_VALUE or MAX_VALUE.
            return (int) ((Number) obj).doubleValue();
        }
        if (obj instanceof Long) {
            // A long keeps only its low 32 bits, so values outside the int range wrap instead of
            // clamping.
            return (int) ((Number) obj).longValue();
        }
        if (obj instanceof Float) {
            return (int) ((Number) obj).floatValue();
        }
        if (obj instanceof String) {
            // Only whole-number text parses. "12" gives 12, while "12.5" or " 12" give null and
            // therefore 0.
            Integer parsed = StringsKt.toIntOrNull((String) obj);
            return parsed != null ? parsed.intValue() : 0;
        }
        return 0;
    }

    /**
     * This is the default-argument bridge. Bit 0 of the mask means the caller left out
     * defaultValue, so false is used.
     */
    public static boolean toBoolean$default(Object obj, boolean defaultValue, int i, Object marker) {
        if ((i & 1) != 0) {
            defaultValue = false;
        }
        return toBoolean(obj, defaultValue);
    }

    public static final boolean toBoolean(Object obj, boolean defaultValue) {
        // Only a real Boolean counts. The string "true" or the number 1 falls through to
        // defaultValue.
        Boolean bool = (Boolean) (!(obj instanceof Boolean) ? null : obj);
        return bool != null ? bool.booleanValue() : defaultValue;
    }

    public static final float toFloat(Object obj) {
        if (obj instanceof Integer) {
            // An int above 2^24 may lose precision when widened to float.
            return ((Number) obj).intValue();
        }
        if (obj instanceof Double) {
            return (float) ((Number) obj).doubleValue();
        }
        if (obj instanceof Long) {
            return (float) ((Number) obj).longValue();
        }
        if (obj instanceof Float) {
            return ((Number) obj).floatValue();
        }
        if (obj instanceof String) {
            Float parsed = StringsKt.toFloatOrNull((String) obj);
            return parsed != null ? parsed.floatValue() : 0.0f;
        }
        return 0.0f;
    }
}
