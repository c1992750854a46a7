// In-process stand-in for Firebase's Query (the real package isn't served here).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.TreeMap;

public class Query {
    final List<String> path;
    private final int limit; // 0 = no limit

    Query(List<String> path, int limit) {
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        return new Query(path, limit);
    }

    /** Reads now; the listener is called later on the main thread, like the real client. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = read();
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    DataSnapshot read() {
        Object v;
        synchronized (FirebaseDatabase.TREE) {
            v = FirebaseDatabase.TREE;
            for (String k : path) v = v instanceof TreeMap ? ((TreeMap<?, ?>) v).get(k) : null;
            v = FirebaseDatabase.toNode(v);
        }
        if (limit > 0 && v instanceof TreeMap) {
            TreeMap<?, ?> m = (TreeMap<?, ?>) v;
            while (m.size() > limit) m.pollFirstEntry();
        }
        return new DataSnapshot(v);
    }
}
