/*
 * Stores and reads app settings in the SharedPreferences returned by Prefs.Companion.getPrefs(),
 * always under the Base64 form of a PrefKey name or a plain string name. Values use one of two
 * formats. putValue and putValueByName write Gson JSON wrapped in Base64, read back by getInt,
 * getBoolean, getDouble and getJsonString. putRaw and putRawByName write cipher text of
 * toString(), read back by getStoredInt, getIntFromRaw and getRaw. A key must be read with the
 * reader of the format it was written in. The outer class's static methods all forward to one
 * shared, stateless accessor.
 */
package com.synotor.pacybitsfut20.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Preference access where keys are Base64-encoded and values are stored either as
 * Base64-encoded JSON or as cipher-encoded text.
 */
public final class PrefsStore {
    /**
     * Companion and INSTANCE refer to this same object, so all three names share one accessor.
     */
    public static final PrefsAccessor instance = new PrefsAccessor(null);
    /** The same accessor under the names the Java callers reach it by. */
    public static final PrefsAccessor Companion = instance;
    public static final PrefsAccessor INSTANCE = instance;

    /** The accessor's calls in the static form Kotlin callers write (PrefsStore.getBoolean(key)). */
    public static boolean getBoolean(PrefKey prefKey) { return instance.getBoolean(prefKey); }
    public static int getInt(PrefKey prefKey) { return instance.getInt(prefKey); }
    public static void putValue(Object obj, PrefKey prefKey) { instance.putValue(obj, prefKey); }
    public static void set(Object obj, PrefKey prefKey) { instance.putValue(obj, prefKey); }
    public static void save(Object obj, PrefKey prefKey) { instance.putValue(obj, prefKey); }
    public static void setValue(Object obj, PrefKey prefKey) { instance.putValue(obj, prefKey); }
    public static boolean contains(PrefKey prefKey) { return instance.contains(prefKey); }
    /**
     * This returns the Gson-parsed text, not the raw decoded JSON that getDecodedString gives.
     */
    public static String getString(PrefKey prefKey) { return instance.getJsonString(prefKey); }

    /**
     * The accessor holds no fields; every call fetches the preferences again.
     */
    public static final class PrefsAccessor {
        private PrefsAccessor() {
        }

        /**
         * The marker argument is ignored; it only distinguishes this constructor from the private
         * one.
         */
        public PrefsAccessor(DefaultConstructorMarker marker) {
            this();
        }

        // The callers' other names: save is putValue, increment is incrementInt, load is
        // getDecodedString, and setDefault/registerDefault are putIfAbsent.
        public final void save(Object obj, PrefKey prefKey) { putValue(obj, prefKey); }
        public final void increment(int i, PrefKey prefKey) { incrementInt(i, prefKey); }
        public final String load(PrefKey prefKey) { return getDecodedString(prefKey); }
        public final void setDefault(Object obj, PrefKey prefKey) { putIfAbsent(obj, prefKey); }
        public final void registerDefault(Object obj, PrefKey prefKey) { putIfAbsent(obj, prefKey); }

        /**
         * Bit value 2 in the mask means the caller left out the default, so 0 is used instead of
         * i.
         */
        public static int getInt$default(PrefsAccessor prefsAccessor, PrefKey prefKey, int i, int i2, Object obj) {
            return prefsAccessor.getInt(prefKey, (i2 & 2) != 0 ? 0 : i);
        }

        /**
         * The stored value is Base64-decoded and parsed by Gson as an Integer. A stored JSON 5
         * returns 5, and a missing key returns i.
         */
        public final int getInt(PrefKey prefKey, int i) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(prefKey.name()), null);
            if (string != null) {
                PrefsAccessor prefsAccessor = this;
                String fromBase64 = StringUtilsKt.fromBase64(string);
                Object parsed = new Gson().fromJson(fromBase64, (Class) Integer.class);
                return ((Number) parsed).intValue();
            }
            return i;
        }

        public final int getInt(PrefKey prefKey) {
            return getInt(prefKey, 0);
        }

        /**
         * Works like getInt, but the key is built from the plain string, and a missing key returns
         * 0.
         */
        public final int getIntByName(String str) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(str), null);
            if (string != null) {
                PrefsAccessor prefsAccessor = this;
                String fromBase64 = StringUtilsKt.fromBase64(string);
                Object parsed = new Gson().fromJson(fromBase64, (Class) Integer.class);
                return ((Number) parsed).intValue();
            }
            return 0;
        }

        /**
         * No Gson parsing happens here, so a string stored through putValue comes back with its
         * JSON quotes. Storing abc gives the text "abc", including the quotes.
         */
        public final String getDecodedString(PrefKey prefKey) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(prefKey.name()), null);
            if (string != null) {
                String fromBase64 = StringUtilsKt.fromBase64(string);
                if (fromBase64 != null) {
                    return fromBase64;
                }
            }
            return null;
        }

        /**
         * Reads the JSON-format int (0 if absent), adds i and writes it back. Stored 3 plus i = 2
         * leaves 5.
         */
        public final void incrementInt(int i, PrefKey prefKey) {
            PrefsAccessor prefsAccessor = this;
            prefsAccessor.putValue(Integer.valueOf(getInt$default(prefsAccessor, prefKey, 0, 2, null) + i), prefKey);
        }

        /**
         * Uses the cipher format on both sides, so a name changed here must only be read through
         * getIntFromRaw.
         */
        public final void incrementIntByName(int i, String str) {
            PrefsAccessor prefsAccessor = this;
            prefsAccessor.putRawByName(Integer.valueOf(prefsAccessor.getIntFromRaw(str) + i), str);
        }

        /**
         * Serialises obj to JSON, wraps it in Base64 and stores it under the Base64 key. The
         * Integer 5 is stored as the Base64 of the JSON text 5.
         */
        public final void putValue(Object obj, PrefKey prefKey) {
            String str;
            SharedPreferences.Editor edit = Prefs.Companion.getPrefs().edit();
            String base64 = StringUtilsKt.toBase64(prefKey.name());
            if (obj != null) {
                PrefsAccessor prefsAccessor = PrefsStore.instance;
                String json = new Gson().toJson(obj, (Type) Object.class);
                str = StringUtilsKt.toBase64(json);
            } else {
                str = null;
            }
            // A null str passed to putString removes the key, so a later read returns the getter's
            // default and contains reports false.
            edit.putString(base64, str);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so reads right after this call already see the new value.
            edit.apply();
        }

        /**
         * Has no null branch, so a null obj is serialised instead of removing the key.
         */
        public final void putValueByName(Object obj, String str) {
            SharedPreferences.Editor edit = Prefs.Companion.getPrefs().edit();
            String base64 = StringUtilsKt.toBase64(str);
            PrefsAccessor prefsAccessor = PrefsStore.instance;
            String json = new Gson().toJson(obj, (Type) Object.class);
            edit.putString(base64, StringUtilsKt.toBase64(json));
            edit.apply();
        }

        /**
         * Reverses putValue for strings: the stored JSON "abc" (with quotes) is parsed back to
         * abc. A missing key gives null.
         */
        public final String getJsonString(PrefKey prefKey) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(prefKey.name()), null);
            if (string != null) {
                PrefsAccessor prefsAccessor = this;
                String fromBase64 = StringUtilsKt.fromBase64(string);
                Object parsed = new Gson().fromJson(fromBase64, (Class) String.class);
                return (String) parsed;
            }
            return null;
        }

        public final String getJsonStringByName(String str) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(str), null);
            if (string != null) {
                PrefsAccessor prefsAccessor = this;
                String fromBase64 = StringUtilsKt.fromBase64(string);
                Object parsed = new Gson().fromJson(fromBase64, (Class) String.class);
                return (String) parsed;
            }
            return null;
        }

        /**
         * The cipher-format counterpart of incrementInt: it reads with getStoredInt and writes
         * with putRaw.
         */
        public final void incrementStoredInt(int i, PrefKey prefKey) {
            PrefsAccessor prefsAccessor = this;
            prefsAccessor.putRaw(Integer.valueOf(prefsAccessor.getStoredInt(prefKey) + i), prefKey);
        }

        /**
         * Only the key's presence is checked, so an existing value is kept even if it was written
         * in the cipher format.
         */
        public final void putIfAbsent(Object obj, PrefKey prefKey) {
            if (!Prefs.Companion.getPrefs().contains(StringUtilsKt.toBase64(prefKey.name()))) {
                putValue(obj, prefKey);
            }
        }

        public final void putRawByName(Object obj, String str) {
            SharedPreferences.Editor edit = Prefs.Companion.getPrefs().edit();
            edit.putString(StringUtilsKt.toBase64(str), StringUtilsKt.encodeWithCipher(obj.toString()));
            edit.apply();
        }

        /**
         * Stores the cipher text of obj.toString() with no JSON step. An Integer 7 is stored as
         * the encrypted text 7 and read back by getStoredInt. obj must not be null.
         */
        public final void putRaw(Object obj, PrefKey prefKey) {
            SharedPreferences.Editor edit = Prefs.Companion.getPrefs().edit();
            edit.putString(StringUtilsKt.toBase64(prefKey.name()), StringUtilsKt.encodeWithCipher(obj.toString()));
            edit.apply();
        }

        /**
         * A missing key gives false.
         */
        public final boolean getBoolean(PrefKey prefKey) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(prefKey.name()), null);
            if (string != null) {
                PrefsAccessor prefsAccessor = this;
                String fromBase64 = StringUtilsKt.fromBase64(string);
                Object parsed = new Gson().fromJson(fromBase64, (Class) Boolean.class);
                return ((Boolean) parsed).booleanValue();
            }
            return false;
        }

        public final boolean getBooleanByName(String str) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(str), null);
            if (string != null) {
                PrefsAccessor prefsAccessor = this;
                String fromBase64 = StringUtilsKt.fromBase64(string);
                Object parsed = new Gson().fromJson(fromBase64, (Class) Boolean.class);
                return ((Boolean) parsed).booleanValue();
            }
            return false;
        }

        /**
         * A missing key gives 0.0.
         */
        public final double getDouble(PrefKey prefKey) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(prefKey.name()), null);
            if (string != null) {
                PrefsAccessor prefsAccessor = this;
                String fromBase64 = StringUtilsKt.fromBase64(string);
                Object parsed = new Gson().fromJson(fromBase64, (Class) Double.class);
                return ((Number) parsed).doubleValue();
            }
            return 0.0d;
        }

        public final boolean containsName(String str) {
            return Prefs.Companion.getPrefs().contains(StringUtilsKt.toBase64(str));
        }

        /**
         * Decrypts the value, then converts it with ObjectConversionsKt.toInt. A missing key, a
         * null decryption result or non-numeric text all give 0.
         */
        public final int getIntFromRaw(String str) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(str), null);
            if (string != null) {
                String decodeWithCipher = StringUtilsKt.decodeWithCipher(string);
                if (decodeWithCipher != null) {
                    return ObjectConversionsKt.toInt(decodeWithCipher);
                }
                return 0;
            }
            return 0;
        }

        public final boolean contains(PrefKey prefKey) {
            return Prefs.Companion.getPrefs().contains(StringUtilsKt.toBase64(prefKey.name()));
        }

        /** The names callers give putValue and getJsonString. */
        public final void set(Object obj, PrefKey prefKey) { putValue(obj, prefKey); }
        public final void setValue(Object obj, PrefKey prefKey) { putValue(obj, prefKey); }
        public final void put(Object obj, PrefKey prefKey) { putValue(obj, prefKey); }
        public final String getString(PrefKey prefKey) { return getJsonString(prefKey); }

        /**
         * Deletes the entry, so contains is false afterwards and the getters fall back to their
         * defaults.
         */
        public final void remove2(PrefKey prefKey) {
            Prefs.Companion.getPrefs().edit().remove(StringUtilsKt.toBase64(prefKey.name())).apply();
        }

        public final int getStoredInt(PrefKey prefKey) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(prefKey.name()), null);
            if (string != null) {
                String decodeWithCipher = StringUtilsKt.decodeWithCipher(string);
                if (decodeWithCipher != null) {
                    return ObjectConversionsKt.toInt(decodeWithCipher);
                }
                return 0;
            }
            return 0;
        }

        /**
         * Returns the decrypted text, or null when the key is absent.
         */
        public final String getRaw(PrefKey prefKey) {
            String string = Prefs.Companion.getPrefs().getString(StringUtilsKt.toBase64(prefKey.name()), null);
            return string != null ? StringUtilsKt.decodeWithCipher(string) : null;
        }
    }
}
