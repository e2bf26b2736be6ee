// Stands in for Firebase Realtime Database's DataSnapshot: a read value of the local tree (Long,
// Double, Boolean, String, HashMap or ArrayList).
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return FirebaseDatabase.toJava(value);
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }
}
