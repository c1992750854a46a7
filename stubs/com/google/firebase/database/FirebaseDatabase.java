// In-process stand-in for Firebase's FirebaseDatabase (the real package isn't served here).
// Data lives in memory for the life of the process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // The whole tree: inner nodes are TreeMaps (children in key order),
    // leaves String/Boolean/Long/Double. Guarded by synchronized (TREE).
    static final TreeMap<String, Object> TREE = new TreeMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    // Deep copy in stored form; null (or an empty map) means "no data".
    static Object toNode(Object v) {
        if (v instanceof Map) {
            TreeMap<String, Object> m = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object c = toNode(e.getValue());
                if (c != null) m.put(String.valueOf(e.getKey()), c);
            }
            return m.isEmpty() ? null : m;
        }
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double) return v;
        throw new IllegalArgumentException("Unsupported value type: " + v.getClass().getName());
    }
}
