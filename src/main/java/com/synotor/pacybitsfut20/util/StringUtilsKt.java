/*
 * String helpers built on platform and app services: UTF-8 Base64 used for preference keys and
 * values, resource-id lookup by name, colour parsing, regex clean-up, substring checks against
 * AppUtils word lists, cipher calls to EncryptionProvider, email validation and name shortening.
 * The resource lookups go through the MyApplication instance and Resources.getIdentifier, which
 * returns 0 when no resource has that name. The trailing aliases only forward to these lookups.
 */
package com.synotor.pacybitsfut20.util;

import android.graphics.Color;
import android.util.Base64;
import android.util.Patterns;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.EncryptionProvider;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringUtilsKt {
    public static final String toBase64(String str) {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        // Flag 2 is Base64.NO_WRAP, so the result has no line breaks, even for long input.
        String encodeToString = Base64.encodeToString(bytes, 2);
        return encodeToString;
    }

    public static final String pluralize(String str, int i) {
        // Only counts above 1 add "s": ("card", 0) and ("card", 1) both give "card", while
        // ("card", 2) gives "cards".
        return i > 1 ? str + "s" : str;
    }

    public static final String fromBase64(String str) {
        // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        byte[] decode = Base64.decode(str, 0);
        return new String(decode, Charsets.UTF_8);
    }

    public static final int getDrawableResId(String str) {
        return MyApplication.Companion.getInstance().getResources().getIdentifier(str, "drawable", MyApplication.Companion.getInstance().getPackageName());
    }

    public static final int resolveDrawableId(String str) {
        return getDrawableResId(str);
    }

    public static final int getIdResourceId(String str) {
        return MyApplication.Companion.getInstance().getResources().getIdentifier(str, "id", MyApplication.Companion.getInstance().getPackageName());
    }

    public static final int getRawResourceId(String str) {
        return MyApplication.Companion.getInstance().getResources().getIdentifier(str, "raw", MyApplication.Companion.getInstance().getPackageName());
    }

    public static final int getColorResourceId(String str) {
        return MyApplication.Companion.getInstance().getResources().getIdentifier(str, "color", MyApplication.Companion.getInstance().getPackageName());
    }

    public static final int parseColor(String str) {
        // Accepts forms such as #RRGGBB and #AARRGGBB, and throws IllegalArgumentException for
        // text it cannot parse.
        return Color.parseColor(str);
    }

    public static final String collapseWhitespace(String str) {
        // Each run of whitespace becomes one space, so "a \n\t b" gives "a b". Leading and
        // trailing runs are shortened but not removed.
        return new Regex("\\s+").replace(str, " ");
    }

    /**
     * The match is case-sensitive and works on substrings, so a listed word inside a longer word
     * counts. An empty list returns false, and the first hit stops the loop.
     */
    public static final boolean containsAnyOfFirstList(String str) {
        Iterable<String> bannedWords = AppUtils.instance.getBannedWords();
        if (!(bannedWords instanceof Collection) || !((Collection) bannedWords).isEmpty()) {
            for (String str2 : bannedWords) {
                if (StringsKt.contains(str, str2, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same substring and case rules as containsAnyOfFirstList, but against the contact
     * word list.
     */
    public static final boolean containsAnyOfSecondList(String str) {
        Iterable<String> contactWords = AppUtils.instance.getContactWords();
        if (!(contactWords instanceof Collection) || !((Collection) contactWords).isEmpty()) {
            for (String str2 : contactWords) {
                if (StringsKt.contains(str, str2, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The result is what the encryption from EncryptionProvider returns; decodeWithCipher is its
     * reverse.
     */
    public static final String encodeWithCipher(String str) {
        return EncryptionProvider.INSTANCE.getEncryption().encrypt(str);
    }

    public static final String decodeWithCipher(String str) {
        return EncryptionProvider.INSTANCE.getEncryption().decrypt(str);
    }

    /**
     * Non-numeric text gives 0 instead of throwing.
     */
    public static final int parseIntValue(String str) {
        return ObjectConversionsKt.toInt(str);
    }

    public static final String stripNonDigits(String str) {
        // Removes every character that is not an ASCII digit, so "a1b2-3" gives "123".
        return new Regex("[^0-9]").replace(str, "");
    }

    public static final boolean isValidEmail(String str) {
        // The whole string must match the email pattern; an address inside other text fails.
        return Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    // Long multi-part names become the first initial followed by the last part.
    public static final String abbreviateName(String str) {
        List parts = StringsKt.split(str, new String[]{" ", "-"}, false, 0);
        // Spaces and hyphens both split parts. "Jean-Luc Smith" (14 characters) gives "J. Smith",
        // while "Ana Li" (6 characters) is returned unchanged.
        return (parts.size() == 1 || str.length() <= 10) ? str : ((String) CollectionsKt.first(parts)).charAt(0) + ". " + ((String) CollectionsKt.last(parts));
    }

    // Other names Java callers use for the lookups above.
    public static final int resolveViewId(String str) { return getIdResourceId(str); }
    public static final int getViewId(String str) { return getIdResourceId(str); }
    public static final int toViewId(String str) { return getIdResourceId(str); }
    public static final int toColorInt(String str) { return parseColor(str); }
    public static final int getToDrawableResId(String str) { return getDrawableResId(str); }
}
