package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's DatabaseReference: a path in the stand-in Realtime Database. */
public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, null, 0);
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(childPath);
    }
}
