// In-process stand-in for Firebase's DatabaseError (the real package isn't served here).
// Nothing in the stand-in fails, so it is never created here.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
