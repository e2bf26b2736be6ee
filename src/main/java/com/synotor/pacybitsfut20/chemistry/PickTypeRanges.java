/*
 * Holds a map from pick-type name to a (start, end) percentage pair, filled with four fixed
 * entries when it is constructed. The typed overrides send each Map call through a helper that
 * takes a String key or a Pair value. A key or value of any other type gets false, null or the
 * supplied default without the map being consulted. PlayerPicker reads each pair as percent cut
 * points into a position's cached player list, so lower numbers select players nearer the front of
 * that list.
 */
package com.synotor.pacybitsfut20.chemistry;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

// Percentile range (start, end) of a position's player list for each pick type
public final class PickTypeRanges extends HashMap {
    public boolean hasKey(String key) {
        return super.containsKey(key);
    }

    public boolean hasValue(Pair value) {
        return super.containsValue(value);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value instanceof Pair) {
            return this.hasValue((Pair) value);
        }
        return false;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (key instanceof String) {
            return this.hasKey((String) key);
        }
        return false;
    }

    public Set getEntries() {
        return super.entrySet();
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public final Set<Map.Entry<String, Pair<Integer, Integer>>> entrySet() {
        return this.getEntries();
    }

    public Set getKeys() {
        return super.keySet();
    }

    public Pair getRange(String key) {
        return (Pair) super.get(key);
    }

    @Override
    public final Object get(Object key) {
        if (key instanceof String) {
            return this.getRange((String) key);
        }
        return null;
    }

    public Pair getOrDefaultRange(String key, Pair defaultValue) {
        return (Pair) super.getOrDefault(key, defaultValue);
    }

    /**
     * A String key forwards to HashMap.getOrDefault with the default cast to Pair; any other key
     * returns the default as given.
     */
    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (key instanceof String) {
            return this.getOrDefaultRange((String) key, (Pair) defaultValue);
        }
        return defaultValue;
    }

    @Override
    public final Set<String> keySet() {
        return this.getKeys();
    }

    public Pair removeRange(String key) {
        return (Pair) super.remove(key);
    }

    /**
     * Follows Map.remove(key, value): the entry is removed only while the key currently maps to an
     * equal pair.
     */
    public boolean removeIfMapped(String key, Pair value) {
        return super.remove(key, value);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (key instanceof String && value instanceof Pair) {
            return this.removeIfMapped((String) key, (Pair) value);
        }
        return false;
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    public Collection getValues() {
        return super.values();
    }

    @Override
    public final Collection<Pair<Integer, Integer>> values() {
        return this.getValues();
    }

    /**
     * Only String keys are removed; any other key leaves the map unchanged and yields null.
     */
    @Override
    public final Object remove(Object key) {
        if (key instanceof String) {
            return this.removeRange((String) key);
        }
        return null;
    }

    /**
     * Adjacent ranges share one percent at their edge (best ends at 10, good starts at 9, and so
     * on), so players at a boundary can land in two pick types. For example, with 200 players best
     * covers indices 0 to 19 and good covers 18 to 39. "silver" has no entry here because
     * PlayerPicker draws it from a separate cache.
     */
    PickTypeRanges() {
        this.put("bad", new Pair<>(59, 100));
        this.put("normal", new Pair<>(19, 60));
        this.put("good", new Pair<>(9, 20));
        this.put("best", new Pair<>(0, 10));
    }
}
