// In-process stand-in for Firebase's DataSnapshot (the real package isn't served here).
// Holds its own copy of the data.
package com.google.firebase.database;

import com.google.firebase.StandInMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value; // TreeMap for a subtree, a leaf value, or null

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (value instanceof Map) for (Object c : ((Map<?, ?>) value).values()) list.add(new DataSnapshot(c));
        return list;
    }

    public DataSnapshot child(String path) {
        Object v = value;
        for (String k : path.split("/")) if (!k.isEmpty()) v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        return new DataSnapshot(v);
    }

    /** Leaf value, a Map for a subtree, or null. */
    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) StandInMapper.convert(value, type);
    }
}
