// In-process stand-in for Firebase's DocumentReference (the real package isn't served here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore db;
    final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the document with a copy of the given Map (the only data form supported here). */
    public Task<Void> set(Object data) {
        if (!(data instanceof Map)) throw new IllegalArgumentException("This stand-in only stores a Map");
        Map<String, Object> copy = FirebaseFirestore.copyMap((Map<?, ?>) data);
        synchronized (db) {
            db.docs(collection).put(id, copy);
        }
        return Tasks.forResult(null);
    }

    /** Removes the document. */
    public Task<Void> delete() {
        synchronized (db) {
            db.docs(collection).remove(id);
        }
        return Tasks.forResult(null);
    }

    // The live stored fields, or null if there is no such document.
    Map<String, Object> stored() {
        synchronized (db) {
            return db.docs(collection).get(id);
        }
    }
}
