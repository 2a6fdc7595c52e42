package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseError. The stand-in database reports none: its data is local. */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
