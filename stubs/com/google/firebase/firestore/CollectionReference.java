// In-process stand-in for Firebase's CollectionReference (the real package isn't served here).
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path, new ArrayList<>(), null, null);
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(db, collection, documentId);
    }
}
