// Shared by the in-process stand-ins for Firebase's Realtime Database and Firestore (the real
// packages aren't served here): maps stored values onto the app's model classes.
package com.google.firebase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public final class StandInMapper {
    private StandInMapper() {
    }

    // Value -> type: numbers converted, a Map filled into a bean via public setters/fields.
    public static Object convert(Object v, Class<?> t) {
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
