// In-process stand-in for Firebase's DocumentSnapshot (the real package isn't served here).
// Holds its own copy of the fields; a missing document has none.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data; // null if the document doesn't exist

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public Double getDouble(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.doubleValue();
    }

    /** A stored double is truncated. */
    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    @SuppressWarnings("unchecked")
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : (T) convert(data, valueType);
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
            } // fields without a setter or field are skipped
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't map to " + t.getName(), e);
        }
    }
}
