// In-process stand-in for Firebase's Query (the real package isn't served here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each builder returns a new Query, and get() filters and sorts a copy of the stored documents
 * under the database lock, returning an already completed Task.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private final List<Object[]> filters; // {field, value}: equality filters
    private final String orderField;
    private final Direction direction;

    Query(FirebaseFirestore db, String collection, List<Object[]> filters, String orderField, Direction direction) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, FirebaseFirestore.copy(value)});
        return new Query(db, collection, f, orderField, direction);
    }

    /** Like the real one, also drops documents that lack the field. Ties go by document id. */
    public Query orderBy(String field, Direction direction) {
        return new Query(db, collection, filters, field, direction);
    }

    /** Matching documents, by id unless ordered. */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        synchronized (db) {
            for (Map.Entry<String, Map<String, Object>> e : db.docs(collection).entrySet()) {
                Map<String, Object> d = e.getValue();
                boolean ok = orderField == null || d.containsKey(orderField);
                for (Object[] f : filters) ok &= d.containsKey((String) f[0]) && same(d.get((String) f[0]), f[1]);
                if (ok) docs.add(new DocumentSnapshot(e.getKey(), FirebaseFirestore.copyMap(d)));
            }
        }
        if (orderField != null) {
            Comparator<DocumentSnapshot> c = (a, b) -> compare(a.get(orderField), b.get(orderField));
            c = c.thenComparing(DocumentSnapshot::getId);
            docs.sort(direction == Direction.DESCENDING ? c.reversed() : c);
        }
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(a, b);
    }

    // null < booleans < numbers (by value) < strings < anything else
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        if (r != 0) return r;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Lists, maps and other values ranked after strings all compare equal here, so only the
        // document id orders them, whereas Firestore orders them by type and by content.
        return a instanceof String || a instanceof Boolean ? ((Comparable<Object>) a).compareTo(b) : 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }
}
