// In-process stand-in for Firebase's DatabaseReference (the real package isn't served here).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class DatabaseReference extends Query {
    // Push-key alphabet, in ASCII order so keys compare like their numeric values.
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastTime;

    DatabaseReference(List<String> path) {
        super(path, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String s : pathString.split("/")) if (!s.isEmpty()) p.add(s);
        return new DatabaseReference(p);
    }

    /** A new child under a unique key; keys sort in creation order. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** Map = subtree (replacing what was there), other value = leaf, null = remove. */
    public Task<Void> setValue(Object value) {
        Object node = FirebaseDatabase.toNode(value);
        synchronized (FirebaseDatabase.TREE) {
            if (!path.isEmpty()) {
                put(FirebaseDatabase.TREE, 0, node);
            } else {
                FirebaseDatabase.TREE.clear();
                if (node instanceof Map) FirebaseDatabase.TREE.putAll(cast(node));
            }
        }
        return Tasks.forResult(null);
    }

    // Sets path[i..] under m to node; maps left empty are dropped.
    private void put(Map<String, Object> m, int i, Object node) {
        String k = path.get(i);
        if (i == path.size() - 1) {
            if (node == null) m.remove(k);
            else m.put(k, node);
            return;
        }
        Object c = m.get(k);
        if (!(c instanceof Map)) m.put(k, c = new TreeMap<String, Object>());
        put(cast(c), i + 1, node);
        if (((Map<?, ?>) c).isEmpty()) m.remove(k);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    // 8 chars of milliseconds + 12 random chars, incremented when the clock hasn't moved on.
    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now <= lastTime) {
            now = lastTime;
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i < 0) now++;
            else lastRandom[i]++;
        } else {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        }
        lastTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) key[i] = CHARS.charAt((int) (now % 64));
        for (int i = 0; i < 12; i++) key[8 + i] = CHARS.charAt(lastRandom[i]);
        return new String(key);
    }
}
