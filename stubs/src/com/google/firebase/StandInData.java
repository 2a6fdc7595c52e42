package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in, not part of Firebase: the data behind the stand-in Realtime Database and Firestore.
 * Both are read from one JSON file, named by the system property "firebase.data" (default
 * stubs/firebase-data.json), whose "database" object is the Realtime Database tree and whose
 * "firestore" object maps each collection to its documents by id. The file is read at each
 * query, so a changed file is seen by the next one.
 */
public final class StandInData {

    private StandInData() {
    }

    public static JSONObject read(String part) {
        try {
            String path = System.getProperty("firebase.data", "stubs/firebase-data.json");
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            return data.has(part) ? data.getJSONObject(part) : new JSONObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the stand-in Firebase data", e);
        }
    }

    /** A stored object becomes an instance of the type through its no-argument constructor and its fields. */
    public static <T> T toObject(Object value, Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return type.cast(value);
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (((JSONObject) value).has(field.getName())) {
                    field.setAccessible(true);
                    field.set(object, ((JSONObject) value).get(field.getName()));
                }
            }
            return object;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot map the data to " + type.getName(), e);
        }
    }

    /** Firebase calls listeners on the main thread, after the call that added them has returned. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
