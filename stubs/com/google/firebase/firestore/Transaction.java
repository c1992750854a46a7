// In-process stand-in for Firebase's Transaction (the real package isn't served here).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final List<Object[]> updates = new ArrayList<>(); // {document, field, value}

    Transaction() {
    }

    public DocumentSnapshot get(DocumentReference document) throws FirebaseFirestoreException {
        Map<String, Object> d = document.stored();
        return new DocumentSnapshot(document.getId(), d == null ? null : FirebaseFirestore.copyMap(d));
    }

    /** Queued; applied when the transaction function returns. */
    public Transaction update(DocumentReference document, String field, Object value) {
        updates.add(new Object[]{document, field, FirebaseFirestore.copy(value)});
        return this;
    }

    // Called with the lock held. All or nothing: fails if any updated document is missing.
    void commit() throws FirebaseFirestoreException {
        for (Object[] u : updates) {
            if (((DocumentReference) u[0]).stored() == null) {
                throw new FirebaseFirestoreException("No document to update: " + ((DocumentReference) u[0]).getId());
            }
        }
        for (Object[] u : updates) ((DocumentReference) u[0]).stored().put((String) u[1], u[2]);
    }
}
