// In-process stand-in for Firebase's FirebaseFirestoreException (the real package isn't served here).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
