package com.google.firebase.database;

import java.util.Collections;

/** Stand-in for Firebase's Realtime Database, working on the data of StandInData. */
public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }
}
