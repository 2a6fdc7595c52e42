package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (no registry serves Firebase). There is nothing to set up:
 * the stand-in databases read their data through StandInData.
 */
public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
