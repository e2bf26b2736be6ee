// Stands in for Firebase Realtime Database's MutableData: the value a transaction handler reads and
// replaces.
package com.google.firebase.database;

import com.google.gson.Gson;

public class MutableData {
    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }

    public void setValue(Object value) {
        this.value = FirebaseDatabase.toJava(FirebaseDatabase.normalize(value));
    }
}
