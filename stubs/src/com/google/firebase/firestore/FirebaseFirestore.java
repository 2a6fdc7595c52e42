package com.google.firebase.firestore;

/** Stand-in for Firebase's Cloud Firestore, working on the data of StandInData. */
public class FirebaseFirestore {

    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore();
    }

    public Query collection(String collectionPath) {
        return new Query(collectionPath, null, Query.Direction.ASCENDING, null, null, Long.MAX_VALUE);
    }
}
