package com.google.firebase.database;

import com.google.firebase.StandInData;

import org.json.JSONObject;

import java.util.List;

/** Stand-in for Firebase's DataSnapshot: the value found at a path of the stand-in Realtime Database. */
public class DataSnapshot {

    private final List<String> path;
    private final Object value;

    DataSnapshot(List<String> path, Object value) {
        this.path = path;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public <T> T getValue(Class<T> valueType) {
        return StandInData.toObject(value, valueType);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    /** The value of a child as text, for ordering and equality; null where there is none. */
    String child(String name) {
        Object child = name != null && value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
        return child == null ? null : String.valueOf(child);
    }
}
