// In-process stand-in for Firebase's DataSnapshot (the real package isn't served here).
// Holds its own copy of the data.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
        return (T) convert(value, type);
    }

    // Value -> type: numbers converted, a Map filled into a bean via public setters/fields.
    private static Object convert(Object v, Class<?> t) {
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == float.class || t == Float.class) return n.floatValue();
        }
        if (v == null || t.isInstance(v) || t == boolean.class && v instanceof Boolean) return v;
        if (!(v instanceof Map)) throw new IllegalArgumentException("Can't convert " + v + " to " + t.getName());
        try {
            Object bean = t.getConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                String k = (String) e.getKey(), s = "set" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                Method m = null;
                for (Method x : t.getMethods()) if (x.getName().equals(s) && x.getParameterCount() == 1) m = x;
                if (m != null) m.invoke(bean, convert(e.getValue(), m.getParameterTypes()[0]));
                else for (Field f : t.getFields()) if (f.getName().equals(k)) f.set(bean, convert(e.getValue(), f.getType()));
            } // keys without a setter or field are skipped
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't map to " + t.getName(), e);
        }
    }
}
