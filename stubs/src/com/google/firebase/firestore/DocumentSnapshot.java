package com.google.firebase.firestore;

import com.google.firebase.StandInData;

import org.json.JSONObject;

/** Stand-in for Firestore's DocumentSnapshot: one stored document of the stand-in Firestore. */
public class DocumentSnapshot {

    final String id;
    final JSONObject data;

    DocumentSnapshot(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public <T> T toObject(Class<T> valueType) {
        return StandInData.toObject(data, valueType);
    }
}
