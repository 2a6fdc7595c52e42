package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseException. */
public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
