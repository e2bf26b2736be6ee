// Stands in for Firebase Realtime Database: a local JSON tree in this process, one per database
// URL, starting empty. Writes go to the tree at once; value listeners get the current value when
// added and again whenever it changes, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    /** The tree: maps of String to node, with Long, Double, Boolean and String leaves; null when empty. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        Object lastValue;
        boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = instances.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return toJava(node);
    }

    synchronized void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            root = put(root, entry.getKey(), 0, normalize(entry.getValue()));
        }
        for (Registration registration : registrations) {
            deliver(registration, false);
        }
    }

    synchronized void transaction(List<String> path, Transaction.Handler handler) {
        MutableData data = new MutableData(read(path));
        Transaction.Result result = handler.doTransaction(data);
        if (result.success) {
            Map<List<String>, Object> values = new HashMap<>();
            values.put(path, result.data.getValue());
            write(values);
        }
        DataSnapshot snapshot = new DataSnapshot(key(path), read(path));
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(null, result.success, snapshot));
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener);
        if (!once) {
            registrations.add(registration);
        }
        deliver(registration, true);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private void deliver(Registration registration, boolean always) {
        Object value = read(registration.path);
        if (!always && Objects.equals(value, registration.lastValue)) {
            return;
        }
        registration.lastValue = value;
        DataSnapshot snapshot = new DataSnapshot(key(registration.path), value);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registration.active) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    static String key(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object child = put(map.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            map.remove(path.get(index));
        } else {
            map.put(path.get(index), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Turns a written value into tree form: numbers as Long or Double, lists and objects as maps. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && Math.abs(number) < 9e15 ? (Object) ((Number) value).longValue() : (Object) number;
        } else if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        } else if (value instanceof Map) {
            if (ServerValue.TIMESTAMP.equals(value)) {
                // This stub uses the local clock at write time, while Firebase fills in the
                // server's time.
                return System.currentTimeMillis();
            }
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    // Non-String keys are turned into text here, while Firebase refuses to write a
                    // map whose keys are not Strings.
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        } else if (value instanceof Collection || value.getClass().isArray()) {
            Map<String, Object> map = new HashMap<>();
            if (value instanceof Collection) {
                int index = 0;
                for (Object element : (Collection<?>) value) {
                    map.put(String.valueOf(index++), element);
                }
            } else {
                for (int index = 0; index < Array.getLength(value); index++) {
                    map.put(String.valueOf(index), Array.get(value, index));
                }
            }
            return normalize(map);
        } else if (value instanceof JsonElement) {
            JsonElement json = (JsonElement) value;
            if (json.isJsonPrimitive()) {
                JsonPrimitive primitive = json.getAsJsonPrimitive();
                return normalize(primitive.isNumber() ? primitive.getAsNumber() : primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString());
            }
            return json.isJsonNull() ? null : normalize(new Gson().fromJson(json, Object.class));
        }
        // Any other object is written as its fields, as Firebase writes a bean.
        return normalize(new Gson().toJsonTree(value));
    }

    /** A copy of a tree node as Firebase reads it: maps whose keys are 0, 1, 2... come back as lists. */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        for (Object key : map.keySet()) {
            String text = key.toString();
            if (!text.matches("0|[1-9][0-9]{0,8}")) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, Integer.parseInt(text));
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int index = 0; index <= max; index++) {
                list.add(toJava(map.get(String.valueOf(index))));
            }
            return list;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put(entry.getKey().toString(), toJava(entry.getValue()));
        }
        return copy;
    }
}
